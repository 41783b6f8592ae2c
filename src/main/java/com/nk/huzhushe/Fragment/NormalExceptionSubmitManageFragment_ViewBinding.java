/*
 * Binds the three @BindView fields of NormalExceptionSubmitManageFragment to views in a source
 * view and clears them again on unbind.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;

public class NormalExceptionSubmitManageFragment_ViewBinding implements Unbinder {
    private NormalExceptionSubmitManageFragment target;

    public NormalExceptionSubmitManageFragment_ViewBinding(NormalExceptionSubmitManageFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has the wrong
        // type.
        target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
        target.mytask_list = Utils.findRequiredViewAsType(source, R.id.mytask_list, "field 'mytask_list'", RecyclerView.class);
        target.mytask_null = Utils.findRequiredViewAsType(source, R.id.mytask_null, "field 'mytask_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NormalExceptionSubmitManageFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any later fragment code that uses
        // them fails.
        target.mRefreshLaout = null;
        target.mytask_list = null;
        target.mytask_null = null;
    }
}
