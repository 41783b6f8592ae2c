/*
 * Connects the order list screen's toolbar, RecyclerView and refresh layout fields to the views
 * with matching ids, and on unbind sets them back to null.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class MyOrdersActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which makes a second unbind throw.
     */
    private MyOrdersActivity target;

    public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or has the wrong
        // view type.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
        target.mRecyclerviewWares = Utils.findRequiredViewAsType(source, R.id.recyclerview_wares, "field 'mRecyclerviewWares'", RecyclerView.class);
        target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyOrdersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, then the three fields are reset, so the binding no longer
        // holds the activity.
        this.target = null;

        target.mToolBar = null;
        target.mRecyclerviewWares = null;
        target.mRefreshLaout = null;
    }
}
