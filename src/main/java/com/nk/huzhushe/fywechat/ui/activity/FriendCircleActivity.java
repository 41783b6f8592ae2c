/*
 * Ties a screen to a FriendCircleAtPresenter; the activity implements IFriendCircleAtView, passes
 * itself to the presenter, and reports 0 as its content layout id.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.presenter.FriendCircleAtPresenter;
import com.nk.huzhushe.fywechat.ui.view.IFriendCircleAtView;

public class FriendCircleActivity extends BaseActivity<IFriendCircleAtView, FriendCircleAtPresenter> implements IFriendCircleAtView {
    @Override
    public int provideContentViewId() {
        return 0;
    }

    @Override
    public FriendCircleAtPresenter createPresenter() {

        // Each call builds a new presenter bound to this activity.
        return new FriendCircleAtPresenter(this);
    }


}
