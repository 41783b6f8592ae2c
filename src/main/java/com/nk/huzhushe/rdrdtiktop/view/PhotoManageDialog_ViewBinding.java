/*
 * Connects PhotoManageDialog's annotated view fields to the views of an inflated layout, and later
 * clears them. The constructor looks up each id in the source view and casts the view to the
 * field's type. A missing view or wrong type fails with a message naming the field. unbind nulls
 * the same fields and can succeed only once per binding.
 */
package com.nk.huzhushe.rdrdtiktop.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class PhotoManageDialog_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the bindings as already cleared.
     */
    private PhotoManageDialog target;

    public PhotoManageDialog_ViewBinding(PhotoManageDialog target, View source) {
        this.target = target;

        // Each lookup uses the id from the matching @BindView annotation. The quoted field name
        // appears only in the error raised when the view is missing or of the wrong type.
        target.photo_manage_img = Utils.findRequiredViewAsType(source, R.id.photo_manage_img, "field 'photo_manage_img'", ImageView.class);
        target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", TextView.class);
        target.img_name = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'img_name'", TextView.class);
        target.img_nowprice = Utils.findRequiredViewAsType(source, R.id.img_nowprice, "field 'img_nowprice'", TextView.class);
        target.img_collectionnum = Utils.findRequiredViewAsType(source, R.id.img_collectionnum, "field 'img_collectionnum'", TextView.class);
        target.img_starnum = Utils.findRequiredViewAsType(source, R.id.img_starnum, "field 'img_starnum'", TextView.class);
        target.img_sharenum = Utils.findRequiredViewAsType(source, R.id.img_sharenum, "field 'img_sharenum'", TextView.class);
        target.img_salenum = Utils.findRequiredViewAsType(source, R.id.img_salenum, "field 'img_salenum'", TextView.class);
        target.img_width = Utils.findRequiredViewAsType(source, R.id.img_width, "field 'img_width'", TextView.class);
        target.img_height = Utils.findRequiredViewAsType(source, R.id.img_height, "field 'img_height'", TextView.class);
        target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", Button.class);
        target.img_cancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'img_cancle'", Button.class);
        target.img_enable = Utils.findRequiredViewAsType(source, R.id.img_enable, "field 'img_enable'", Button.class);
    }

    @Override
    public void unbind() {
        PhotoManageDialog target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the dialog no longer holds references to the old
        // layout's views.
        target.photo_manage_img = null;
        target.img_category = null;
        target.img_name = null;
        target.img_nowprice = null;
        target.img_collectionnum = null;
        target.img_starnum = null;
        target.img_sharenum = null;
        target.img_salenum = null;
        target.img_width = null;
        target.img_height = null;
        target.img_delete = null;
        target.img_cancle = null;
        target.img_enable = null;
    }
}
