/*
 * Builds a one-tab pager screen. setFragments puts a single MethodDetailFragment into a
 * CommPagerAdapter, links the XTabLayout to the ViewPager and selects the first tab. A page-change
 * listener stores each selected index in the static curPage and posts a PauseVideoEvent on RxBus
 * for every selection. init runs setFragments, which dereferences viewPager and tabTitle, so those
 * bound fields must be filled before init.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseFragment;
import com.nk.huzhushe.rdrdtiktop.base.CommPagerAdapter;
import com.nk.huzhushe.rdrdtiktop.bean.PauseVideoEvent;
import com.nk.huzhushe.rdrdtiktop.utils.RxBus;

import java.util.ArrayList;

public class UseMethodFragment extends BaseFragment {


    /**
     * Because this field is static, the last selected page index is shared by every instance and
     * can be read from other classes. It starts at 1 before any selection.
     */
    public static int curPage = 1;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tab_title)
    public XTabLayout tabTitle;
    private String TAG = "UseMethodFragment ";

    private CommPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MethodDetailFragment currentLocationFragment;


    private void setFragments() {
        System.out.println(TAG + "setFragments start");
        currentLocationFragment=new MethodDetailFragment();
        fragments.add(currentLocationFragment);
        XTabLayout.Tab tab = tabTitle.newTab();
        tab.setText("使用教程");
        tabTitle.addTab(tab);

        // The title array lines up by index with fragments, so entry 0 labels the
        // MethodDetailFragment page.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"使用教程"});
        viewPager.setAdapter(pagerAdapter);
        tabTitle.setupWithViewPager(viewPager);
        tabTitle.getTabAt(0).select();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPage = position;
                // Page 1 posts PauseVideoEvent(true), and any other position, such as 0, posts
                // false.
                if (position == 1) {
                    RxBus.getDefault().post(new PauseVideoEvent(true));
                } else {
                    RxBus.getDefault().post(new PauseVideoEvent(false));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_usemethod_tiktop;
    }

    @Override
    public void init() {
        setFragments();

        System.out.println(TAG+"setFragments finish");
    }
}
