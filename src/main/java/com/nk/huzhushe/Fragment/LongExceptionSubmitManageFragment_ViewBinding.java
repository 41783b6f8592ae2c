/*
 * Connects the three @BindView fields of LongExceptionSubmitManageFragment to their views and
 * later clears them. The constructor looks each id up in source and assigns it as the field's
 * type, and fails if a view is missing or of another type. unbind nulls the fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;

public class LongExceptionSubmitManageFragment_ViewBinding implements Unbinder {
    private LongExceptionSubmitManageFragment target;

    public LongExceptionSubmitManageFragment_ViewBinding(LongExceptionSubmitManageFragment target, View source) {
        this.target = target;
        target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
        target.mytusun_listview = Utils.findRequiredViewAsType(source, R.id.mytusun_list, "field 'mytusun_listview'", RecyclerView.class);
        target.mytusun_null = Utils.findRequiredViewAsType(source, R.id.mytusun_null, "field 'mytusun_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LongExceptionSubmitManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLaout = null;
        target.mytusun_listview = null;
        target.mytusun_null = null;
    }
}
