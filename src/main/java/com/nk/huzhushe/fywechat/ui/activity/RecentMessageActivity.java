/*
 * Shows one recent-message fragment in a ViewPager and styles the status and navigation bars
 * around it. The ViewPager field is assigned by RecentMessageActivity_ViewBinding, so that binding
 * must run before initView dereferences mVpContent.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.fywechat.ui.adapter.CommonFragmentPagerAdapter;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BaseFragment;
import com.nk.huzhushe.fywechat.ui.fragment.FragmentFactory;
import com.nk.huzhushe.fywechat.ui.presenter.MainAtPresenter;
import com.nk.huzhushe.fywechat.ui.view.IMainAtView;

import java.util.ArrayList;
import java.util.List;

public class RecentMessageActivity extends BaseActivity<IMainAtView, MainAtPresenter> {
    @BindView(R.id.vpContent)
    public ViewPager mVpContent;

    /**
     * Filled only in initView, so each call to initView appends one more fragment to the pager's
     * list.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>(1);

    private void registerBR() {
    }

    private void unRegisterBR() {
    }

    @Override
    public int provideContentViewId() {
        return R.layout.activity_recent_message;
    }

    @Override
    public MainAtPresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBR();
    }



    @Override
    public void init() {
        registerBR();
    }

    @Override
    public void initView() {
        // Keeps up to three neighbouring pages alive; with the single page added below it changes
        // nothing visible.
        mVpContent.setOffscreenPageLimit(3);
        mFragmentList.add(FragmentFactory.getInstance().getRecentMessageFragment());

        mVpContent.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        // Pads the appBar view by the status bar height so the title sits below the status bar.
        bar.titleBar(R.id.appBar);
        bar.statusBarColor(R.color.base_bg_color);
        bar.fitsSystemWindows(false);
        // Requests dark status-bar icons; 0.2f is the darkening alpha applied where dark icons are
        // unsupported.
        bar.statusBarDarkFont(true, 0.2f);
        bar.navigationBarColor(R.color.colorPrimary);
        // None of the settings above take effect until init() is called.
        bar.init();
    }


}
