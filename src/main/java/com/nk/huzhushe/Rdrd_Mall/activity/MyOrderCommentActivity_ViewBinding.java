/*
 * Connects the comment screen's five bound view fields to the views with matching ids, and on
 * unbind sets them back to null.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;

public class MyOrderCommentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MyOrderCommentActivity target;

    /**
     * Looks the views up under the window's decor view, so the activity's content view must
     * already be set when this runs.
     */
    public MyOrderCommentActivity_ViewBinding(MyOrderCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderCommentActivity_ViewBinding(MyOrderCommentActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view is of
        // another type, so the layout must contain all five ids.
        target.iv_view = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'iv_view'", ImageView.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.et_goodscomment = Utils.findRequiredViewAsType(source, R.id.et_goodscomment, "field 'et_goodscomment'", EditText.class);
        target.mSingleTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.single_flow_layout, "field 'mSingleTagFlowLayout'", TagFlowLayout.class);
        target.submit_comment = Utils.findRequiredViewAsType(source, R.id.submit_comment, "field 'submit_comment'", Button.class);
    }

    @Override
    public void unbind() {
        MyOrderCommentActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so this binding holds no reference to the
        // activity afterwards.
        this.target = null;

        target.iv_view = null;
        target.text_title = null;
        target.et_goodscomment = null;
        target.mSingleTagFlowLayout = null;
        target.submit_comment = null;

    }
}
