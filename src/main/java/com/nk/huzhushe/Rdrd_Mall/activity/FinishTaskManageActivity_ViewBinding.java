/*
 * Binds the five view fields of FinishTaskManageActivity to views found by id under a root view
 * and clears them on unbind. Each lookup fails with an error naming the field if the view is
 * absent or of another type. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class FinishTaskManageActivity_ViewBinding implements Unbinder {
    private FinishTaskManageActivity target;

    public FinishTaskManageActivity_ViewBinding(FinishTaskManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FinishTaskManageActivity_ViewBinding(FinishTaskManageActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.mytask_list = Utils.findRequiredViewAsType(source, R.id.mytask_list, "field 'mytask_list'", RecyclerView.class);
        target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
        target.mytask_null = Utils.findRequiredViewAsType(source, R.id.mytask_null, "field 'mytask_null'", LinearLayout.class);


    }

    @Override
    public void unbind() {
        FinishTaskManageActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected; target is set to null first so this binding keeps no
            // reference to the activity afterward.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolBar = null;
        target.tabLayout = null;
        target.mytask_list = null;
        target.mRefreshLaout = null;
        target.mytask_null = null;
    }
}
