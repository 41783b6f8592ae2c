/*
 * Shows the exception submissions as two swipeable pages, basic tasks and long-term tasks, under a
 * tab strip. The base class supplies the layout through getContentResourseId and then calls init.
 * init builds both fragments and their titles, passes them to FragmentAdapter and links the tab
 * strip to the ViewPager. fragmentChange dereferences the bound viewPager and tabTitle, so view
 * binding has to happen before init.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.LongExceptionSubmitManageFragment;
import com.nk.huzhushe.Fragment.NormalExceptionSubmitManageFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常提交处理界面
 */
public class ExceptionSubmitManageActivity extends BaseActivity{
    /**
     * 打印所用TAG
     */
    private String TAG = "TaskFragment ";
    /**
     * 配合TabLayout
     */
    private FragmentAdapter fragmentAdapter;
    /**
     * Pages and their tab titles are kept in the same order, so index 0 is the basic-task page and
     * index 1 the long-term page.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Set by ExceptionSubmitManageActivity_ViewBinding, which fails if the layout has no view with
     * this id of this type.
     */
    @BindView(R.id.view_mentorship)
    public ViewPager viewPager;
    @BindView(R.id.tab_mentorship)
    public XTabLayout tabTitle;

    /**
     * Kept as fields as well as in fragmentList; the adapter receives the list.
     */
    private NormalExceptionSubmitManageFragment NormalExcFragment;
    private LongExceptionSubmitManageFragment LongExcFragment;

    @Override
    public int getContentResourseId() {
        return R.layout.activity_exception_submit_manage;
    }
    @Override
    public void init() {
    fragmentChange();
    }
    private void initToolbar() {

    }
    private void fragmentChange() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        NormalExcFragment = new NormalExceptionSubmitManageFragment();
        LongExcFragment = new LongExceptionSubmitManageFragment();
        fragmentList.add(NormalExcFragment);
        fragmentList.add(LongExcFragment);
        titleList.add("基础任务");
        titleList.add("长期任务");
        tabTitle.addTab(tabTitle.newTab().setText(titleList.get(0)));
        tabTitle.addTab(tabTitle.newTab().setText(titleList.get(1)));
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList,
                titleList);
        viewPager.setAdapter(fragmentAdapter);
        tabTitle.setupWithViewPager(viewPager);
        // Starts on the first tab, so the basic-task page is shown when the screen opens.
        tabTitle.getTabAt(0).select();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }
}
