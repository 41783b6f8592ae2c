/*
 * Template for chat screens: onCreate fixes the call order for subclasses, and onDestroy undoes
 * the waiting dialog, the presenter and the view binding. Subclasses supply createPresenter and
 * provideContentViewId and override the empty hooks they need; the helpers cover the toolbar, a
 * modal waiting dialog and starting activities.
 */
package com.nk.huzhushe.fywechat.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.fywechat.widget.CustomDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP base of the chat screens: sets the layout from provideContentViewId(), binds the views,
 * attaches the presenter from createPresenter() (may be null), then runs init, initView and
 * initListener. A Toolbar with id "toolbar" in the layout, if any, becomes the action bar.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {
    protected P mPresenter;
    private CustomDialog mDialogWaiting;
    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made before setContentView and initView, so createPresenter cannot use
        // views, but any Intent data it reads is ready for initView.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        // With 0 no layout is set, so the toolbar lookup below finds nothing and no action bar is
        // installed from it.
        if (provideContentViewId() != 0) {
            setContentView(provideContentViewId());
        }
        mUnbinder = ButterKnife.bind(this);
        View toolbar = findViewById(R.id.toolbar);
        // instanceof also rejects a missing view, so layouts without a toolbar still work.
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
            // Subclasses turn the back arrow off by overriding isToolbarCanBack; a tap on it
            // arrives as android.R.id.home and finishes the screen below.
            getSupportActionBar().setDisplayHomeAsUpEnabled(isToolbarCanBack());
        }
        initImmersionBar();
        init();
        initView();
        initListener();
    }

    @Override
    public void onDestroy() {
        // The dialog is closed before the activity goes, so its window does not outlive it.
        hideWaitingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    public void init() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    /**
     * Whether the toolbar shows a back arrow that closes the screen.
     */
    public boolean isToolbarCanBack() {
        return true;
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public void setToolbarSubTitle(String subTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subTitle);
        }
    }

    /**
     * Shows a modal waiting dialog with tip; a previous one is closed first.
     */
    public void showWaitingDialog(String tip) {
        hideWaitingDialog();
        View view = View.inflate(this, R.layout.dialog_waiting, null);
        TextView tvTip = view.findViewById(R.id.tvTip);
        // An empty tip keeps the layout's default text.
        if (tvTip != null && !TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }
        mDialogWaiting = new CustomDialog(this, view, R.style.MyDialog);
        mDialogWaiting.show();
        // With cancelable off, neither the back key nor an outside touch dismisses it; only
        // hideWaitingDialog or onDestroy does.
        mDialogWaiting.setCancelable(false);
    }

    public void hideWaitingDialog() {
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            // Clearing the field makes a second hide call do nothing.
            mDialogWaiting = null;
        }
    }

    public void jumpToActivity(Intent intent) {
        startActivity(intent);
    }

    public abstract P createPresenter();

    public abstract int provideContentViewId();
}
