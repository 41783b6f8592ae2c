/*
 * Ties an IMainAtView presenter to its activity through BasePresenter and adds no behaviour of its
 * own.
 */
package com.nk.huzhushe.fywechat.ui.presenter;

import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;
import com.nk.huzhushe.fywechat.ui.view.IMainAtView;

public class MainAtPresenter extends BasePresenter<IMainAtView> {
    public MainAtPresenter(BaseActivity context) {
        super(context);
    }
}
