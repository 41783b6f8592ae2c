/*
 * Binds AddressAddActivity's view fields to layout views by id and sends clicks on txt_address and
 * address_add to its viewClick method through debouncing listeners. It keeps those two views so
 * unbind can detach their listeners and clear every bound field.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class AddressAddActivity_ViewBinding implements Unbinder {
    private AddressAddActivity target;

    private View viewTxtAddress;

    private View viewAddressAdd;

    public AddressAddActivity_ViewBinding(AddressAddActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
        this.target = target;
        View view;
        // The required lookup throws when the id is missing from the layout or the view is not of
        // the stated type.
        target.mEditConsignee = Utils.findRequiredViewAsType(source, R.id.edittxt_consignee, "field 'mEditConsignee'", ClearEditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'mEditPhone'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.txt_address, "field 'mTxtAddress' and method 'viewClick'");
        target.mTxtAddress = Utils.castView(view, R.id.txt_address, "field 'mTxtAddress'", TextView.class);
        viewTxtAddress = view;

        // The debouncing listener passes on only the first of several rapid clicks before
        // forwarding to viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });

        target.mEditAddr = Utils.findRequiredViewAsType(source, R.id.edittxt_add, "field 'mEditAddr'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.address_add, "field 'address_add' and method 'viewClick'");
        target.address_add = Utils.castView(view, R.id.address_add, "field 'address_add'", Button.class);
        viewAddressAdd = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.viewClick(clickedView);
            }
        });

        target.switchMsg = Utils.findRequiredViewAsType(source, R.id.switchMsg, "field 'switchMsg'", Switch.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    }

    @Override
    public void unbind() {
        AddressAddActivity target = this.target;
        // Unbinding is allowed once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEditConsignee = null;
        target.mEditPhone = null;
        target.mTxtAddress = null;
        target.mEditAddr = null;
        target.address_add = null;
        target.switchMsg = null;
        target.mToolBar = null;
        // Clearing the click listeners releases the anonymous listeners that hold the activity.
        viewTxtAddress.setOnClickListener(null);
        viewTxtAddress = null;
        viewAddressAdd.setOnClickListener(null);
        viewAddressAdd = null;
    }

}
