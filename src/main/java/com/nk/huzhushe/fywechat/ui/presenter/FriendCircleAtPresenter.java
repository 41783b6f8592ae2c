/*
 * Ties an IFriendCircleAtView presenter to its activity through BasePresenter and adds no
 * behaviour of its own.
 */
package com.nk.huzhushe.fywechat.ui.presenter;

import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;
import com.nk.huzhushe.fywechat.ui.view.IFriendCircleAtView;

public class FriendCircleAtPresenter extends BasePresenter<IFriendCircleAtView> {
    public FriendCircleAtPresenter(BaseActivity context) {
        super(context);
    }
}
