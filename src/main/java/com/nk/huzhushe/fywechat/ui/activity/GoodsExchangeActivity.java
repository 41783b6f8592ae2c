/*
 * Shows a single shop fragment inside a ViewPager under a toolbar titled for free goods. The pager
 * field is filled by GoodsExchangeActivity_ViewBinding, and initView needs that to have happened
 * before it builds the fragment list and attaches the nested adapter. initImmersionBar styles the
 * status and navigation bars around the appBar view.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.fragment.ShopNewFragment;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.presenter.MainAtPresenter;
import com.nk.huzhushe.fywechat.ui.view.IMainAtView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class GoodsExchangeActivity extends BaseActivity<IMainAtView, MainAtPresenter> {
    /**
     * Assigned directly by GoodsExchangeActivity_ViewBinding, so it must not be private.
     */
    @BindView(R.id.vpContent)
    public ViewPager mVpContent;
    private List<Fragment> mFragmentList = new ArrayList<>(1);
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Settings are chained onto one ImmersionBar instance and applied by the init call at the
        // end, so any new setting belongs before that call.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.appBar);
        immersionBar.statusBarColor(R.color.base_bg_color);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }
    @Override
    public void init() {

    }

    @Override
    public void initView() {
        mVpContent.setOffscreenPageLimit(3);
        ShopNewFragment shopNewFragment = new ShopNewFragment();
        mFragmentList.add(shopNewFragment);
        mVpContent.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // This second call replaces the earlier one, leaving an offscreen limit of 2 for a list
        // that holds one page.
        mVpContent.setOffscreenPageLimit(2);
        mVpContent.setSelected(true);
        setToolbarTitle("商品免费拿");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int provideContentViewId() {
        // The layout must contain vpContent and appBar views, for the binding and the immersion
        // bar respectively.
        return R.layout.activity_recent_message;
    }
    @Override
    public MainAtPresenter createPresenter() {
        return null;
    }
    /**
     * An inner class so it reads the activity's mFragmentList directly; count and items come
     * straight from that list, so fragments are added before setAdapter.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager childManager) {
            super(childManager);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
    }
}
