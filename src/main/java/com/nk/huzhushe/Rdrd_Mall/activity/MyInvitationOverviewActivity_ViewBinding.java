/*
 * Binds six views of the invitation overview layout to fields of MyInvitationOverviewActivity by
 * id, and clears them again in unbind. Each lookup is required and typed, so an absent id or a
 * different widget class makes construction throw. No listeners are attached, so unbind only nulls
 * fields.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class MyInvitationOverviewActivity_ViewBinding implements Unbinder {
    private MyInvitationOverviewActivity target;

    public MyInvitationOverviewActivity_ViewBinding(MyInvitationOverviewActivity target) {
        // Searches the whole window from the decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyInvitationOverviewActivity_ViewBinding(MyInvitationOverviewActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.tVAvitenum30 = Utils.findRequiredViewAsType(source, R.id.tVAvitenum30, "field 'tVAvitenum30'", TextView.class);
        target.tVUnsettled = Utils.findRequiredViewAsType(source, R.id.tVUnsettled, "field 'tVUnsettled'", TextView.class);
        target.tVEstimatedIncome = Utils.findRequiredViewAsType(source, R.id.tVEstimatedIncome, "field 'tVEstimatedIncome'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
        target.ll_empty_task = Utils.findRequiredViewAsType(source, R.id.ll_empty_task, "field 'll_empty_task'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyInvitationOverviewActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tVAvitenum30 = null;
        target.tVUnsettled = null;
        target.tVEstimatedIncome = null;
        target.mToolBar = null;
        target.ll_empty_task = null;
    }
}
