/*
 * Binds and releases the views of a ShopNewFragment. The constructor finds the RecyclerView and
 * the edit FloatingActionButton inside the inflated source view and stores them in the fragment's
 * fields. unbind clears those fields so the fragment no longer holds its views, and it may run
 * only once.
 */
package com.nk.huzhushe.Rdrd_Mall.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nk.huzhushe.R;

import butterknife.internal.Utils;

public class ShopNewFragment_ViewBinding implements Unbinder {
    private ShopNewFragment target;

    public ShopNewFragment_ViewBinding(ShopNewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.float_btn_edit, "field 'mFloatingActionButton'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        ShopNewFragment target = this.target;
        // target doubles as the bound flag, so a second unbind fails here instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mFloatingActionButton = null;
    }
}
