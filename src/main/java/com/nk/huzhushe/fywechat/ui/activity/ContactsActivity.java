/*
 * Hosts the contacts fragment as the only page of a ViewPager, with a waiting dialog shown while
 * contacts load. init finds the pager and subscribes to the fetch_complete broadcast, whose
 * arrival closes that dialog; initView opens the dialog and fills the pager; onDestroy drops the
 * subscription. init must run before initListener and initView, since both use mVpContent. The
 * contacts fragment is looked up through FragmentFactory each time, and its quick index bar is
 * hidden whenever the pager is not idle.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nk.huzhushe.R;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.ui.adapter.CommonFragmentPagerAdapter;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BaseFragment;
import com.nk.huzhushe.fywechat.ui.fragment.FragmentFactory;
import com.nk.huzhushe.fywechat.ui.presenter.MainAtPresenter;
import com.nk.huzhushe.fywechat.ui.view.IMainAtView;
import com.nk.huzhushe.fywechat.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity<IMainAtView, MainAtPresenter> implements ViewPager.OnPageChangeListener, IMainAtView {
    private ViewPager mVpContent;
    /**
     * Capacity 1 matches the single contacts fragment added in initView; the adapter receives this
     * list itself.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>(1);

    /**
     * Reads the status_bar_height field of the platform's internal dimension class by reflection,
     * treats its value as a resource id and converts that dimension to pixels. Any exception along
     * the way is printed and yields -1, so a negative result means the height is unknown.
     */
    public static int getStatusHeight(Context context) {
        int statusHeight;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int temp = Integer
                    .parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = -1;
        } // 获取status_bar_height资源的ID
        return statusHeight;
    }


    private void registerBR() {
        // Keyed by the action name fetch_complete, which unRegisterBR must use as well; receiving
        // it only closes the waiting dialog opened in initView.
        BroadcastManager.getInstance(this).register("fetch_complete", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hideWaitingDialog();
            }
        });
    }

    private void unRegisterBR() {
        BroadcastManager.getInstance(this).unregister("fetch_complete");
    }

    @Override
    public boolean isToolbarCanBack() {
        return false;
    }
    @Override
    public void init() {
        mVpContent = (ViewPager) findViewById(R.id.vpContent);
        registerBR();
    }

    @Override
    public void initListener() {
        mVpContent.setOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        setToolbarTitle(UIUtils.getString(R.string.app_name));
        setToolbarSubTitle("互助社");

        // The dialog stays up until a fetch_complete broadcast arrives, since nothing else in this
        // class hides it.
        showWaitingDialog(UIUtils.getString(R.string.please_wait));
        // The index bar starts visible because no page scroll has happened yet.
        FragmentFactory.getInstance().getContactsFragment().showQuickIndexBar(true);
        mVpContent.setOffscreenPageLimit(3);
        mFragmentList.add(FragmentFactory.getInstance().getContactsFragment());
        mVpContent.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state other than idle, meaning dragging or settling, hides the index bar; returning
        // to idle shows it again.
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            FragmentFactory.getInstance().getContactsFragment().showQuickIndexBar(false);
        } else {
            FragmentFactory.getInstance().getContactsFragment().showQuickIndexBar(true);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the fetch_complete receiver registered in init; that anonymous receiver holds a
        // reference to this activity.
        unRegisterBR();
    }

    @Override
    public int provideContentViewId() {
        return R.layout.activity_contacts;
    }

    @Override
    public TextView getTvMessageCount() {
        return null;
    }

    @Override
    public MainAtPresenter createPresenter() {
        return new MainAtPresenter(this);
    }

}
