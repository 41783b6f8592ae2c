/*
 * Ties IScanAtView to BasePresenter, forwarding the activity to the base and adding no behavior of
 * its own.
 */
package com.nk.huzhushe.fywechat.ui.presenter;

import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;
import com.nk.huzhushe.fywechat.ui.view.IScanAtView;

public class ScanAtPresenter extends BasePresenter<IScanAtView> {
    public ScanAtPresenter(BaseActivity context) {
        super(context);
    }
}
