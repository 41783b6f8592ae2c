/*
 * Shows four ShowHeadImgFragment pages in a ViewPager linked to an XTabLayout, with titles from a
 * parallel titleList. init builds the fragments, tabs and adapter, then stores the current time in
 * the TimeCount singleton. fragmentChange uses the bound viewPager and tabTitle fields, so it must
 * run after the views are bound.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.Fragment.ShowHeadImgFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.adapter.FragmentAdapter;
import com.nk.huzhushe.Utils.TimeCount;

import java.util.ArrayList;
import java.util.List;


public class ShowImgActivity extends BaseActivity {
    private String TAG="TaskFragment ";

    @BindView(R.id.view_upload_img)
    public ViewPager viewPager;
    @BindView(R.id.tab_upload_img)
    public XTabLayout tabTitle;


    /**
     * titleList and fragmentList are parallel: entry i of each describes page i, and both go to
     * FragmentAdapter.
     */
    private List<String> titleList;//页卡标题集合
    private List<Fragment> fragmentList;//视图集合
    private FragmentAdapter fragmentAdapter;//适配器



    private ShowHeadImgFragment normalheadimg01;//普通头像
    private ShowHeadImgFragment normalheadimg02;//普通头像
    private ShowHeadImgFragment normalheadimg03;//普通头像
    private ShowHeadImgFragment normalheadimg04;//普通头像


    //fragment切换
    private void fragmentChange() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();


        // Four separate instances with no arguments, so each page starts from the fragment's
        // default state.
        normalheadimg01 = new ShowHeadImgFragment();
        normalheadimg02 = new ShowHeadImgFragment();
        normalheadimg03 = new ShowHeadImgFragment();
        normalheadimg04 = new ShowHeadImgFragment();


        //添加Fragment
        fragmentList.add(normalheadimg01);
        fragmentList.add(normalheadimg02);
        fragmentList.add(normalheadimg03);
        fragmentList.add(normalheadimg04);

        //添加页卡的标题
        titleList.add("头像");
        titleList.add("壁纸");
        titleList.add("CG图");
        titleList.add("美图");


        // Each tab is created with empty text and added before the pager is linked to the tab
        // layout.
        XTabLayout.Tab tab1 = tabTitle.newTab();
        tab1.setText("");
        tabTitle.addTab(tab1);
        XTabLayout.Tab tab2 = tabTitle.newTab();
        tab2.setText("");
        tabTitle.addTab(tab2);
        XTabLayout.Tab tab3 = tabTitle.newTab();
        tab3.setText("");
        tabTitle.addTab(tab3);
        XTabLayout.Tab tab4 = tabTitle.newTab();
        tab4.setText("");
        tabTitle.addTab(tab4);


        //设置Fragment适配器
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // The adapter is set before the tab layout is linked, so the link sees all four pages.
        viewPager.setAdapter(fragmentAdapter);

        //用TabLayout与ViewPager联动
        tabTitle.setupWithViewPager(viewPager);
        // Selects the first tab, "头像", so the screen opens on page 0.
        tabTitle.getTabAt(0).select();
    }

    @Override
    public void init() {

        fragmentChange();
        // Records the moment this screen was set up in the shared TimeCount instance.
        TimeCount.getInstance().setTime(System.currentTimeMillis());
    }


    @Override
    public int getContentResourseId() {
        return R.layout.activity_upload_img;
    }

}
