/*
 * Looks up MentorShipActivity's pager, tab layout and toolbar by id and assigns them to its
 * fields. unbind later sets those fields back to null.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class MentorShipActivity_ViewBinding implements Unbinder {
    private MentorShipActivity target;

    /**
     * Uses the window's decor view as the search root, so the content layout must already be set
     * when this constructor runs.
     */
    public MentorShipActivity_ViewBinding(MentorShipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MentorShipActivity_ViewBinding(MentorShipActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in the error message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_mentorship, "field 'viewPager'", ViewPager.class);
        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_mentorship, "field 'tabTitle'", XTabLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    }

    @Override
    public void unbind() {
        MentorShipActivity target = this.target;
        // Clearing target makes a second unbind throw, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabTitle = null;
        target.mToolBar = null;
    }
}
