/*
 * Shows two swipeable tabs, one holding a TuDiFragment and one a TuSunFragment, under a titled
 * toolbar. The three view fields are filled through their @BindView annotations before init runs.
 * init then builds the pager and tabs, sets the toolbar, and stores the current time in the
 * TimeCount singleton.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.TuDiFragment;
import com.nk.huzhushe.Fragment.TuSunFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.adapter.FragmentAdapter;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.TimeCount;

import java.util.ArrayList;
import java.util.List;

public class MentorShipActivity extends BaseActivity {
    private String TAG = "TaskFragment ";
    private TuDiFragment tudiFragment;
    private TuSunFragment tusunFragment;
    private List<Fragment> fragmentList;
    private List<String> titleList;

    private FragmentAdapter fragmentAdapter;

    /**
     * These fields stay non-private because the binding class in this package assigns them
     * directly, and making them private would break that assignment.
     */
    @BindView(R.id.view_mentorship)
    public ViewPager viewPager;
    @BindView(R.id.tab_mentorship)
    public XTabLayout tabTitle;
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    @Override
    public int getContentResourseId() {
        return R.layout.activity_mentor_ship;
    }


    /**
     * fragmentList and titleList are filled in the same order: index 0 is TuDiFragment with the
     * first title, and index 1 is TuSunFragment with the second. FragmentAdapter receives both
     * lists, so adding a page means appending to both at the same position.
     */
    private void fragmentChange() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        tudiFragment = new TuDiFragment();
        tusunFragment = new TuSunFragment();
        fragmentList.add(tudiFragment);
        fragmentList.add(tusunFragment);

        titleList.add("徒弟详情");
        titleList.add("徒孙详情");
        tabTitle.addTab(tabTitle.newTab().setText("徒弟详情"));
        tabTitle.addTab(tabTitle.newTab().setText("徒孙详情"));

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(fragmentAdapter);
        tabTitle.setupWithViewPager(viewPager);
        // Selects the first tab, so the pager opens on the TuDiFragment page.
        tabTitle.getTabAt(0).select();

    }


    private void initToolbar() {
        mToolBar.setTitle("师徒关系");
        // The right-button listener has an empty body, so tapping that button does nothing.
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public void init() {
        fragmentChange();
        initToolbar();

        // Records, in epoch milliseconds, the moment this screen was set up, in the shared
        // TimeCount instance.
        TimeCount.getInstance().setTime(System.currentTimeMillis());
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(true, 0.2f);
        bar.statusBarColor(R.color.colorPrimary);
        bar.init();
    }

}
