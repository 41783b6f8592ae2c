/*
 * Screen with two pager tabs, a free hall and activity news, and a pop-up menu of publishing and
 * task-management shortcuts. All setup happens in init, which BaseFragment calls once the fragment
 * is first visible and resumed. init builds the tabs and pager and wires the menu button. For a
 * logged-in user it also reads locally saved long-term and normal tasks from preferences. For each
 * task whose time window has not run out, it opens a reminder activity. Menu entries open screens
 * through jumpToActivity or through explicit Intents carrying a task type or username.
 */
package com.nk.huzhushe.Immersionbar.fragment.three;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.Fragment.ActivityNewsFragment;
import com.nk.huzhushe.Fragment.FragmentAdapter;
import com.nk.huzhushe.Fragment.FreeHallFragment;
import com.nk.huzhushe.Fragment.TestFragment;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.ActivityNewsPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.CustomPopupWindowMainPageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.ExceptionSubmitManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.FinishTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyPushTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.NormalUserHomeActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SuggentionPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.TextCopyWritingActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongLocal;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskMainInfo;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.Phone_info;
import com.nk.huzhushe.fywechat.ui.activity.WebViewActivity;
import com.nk.huzhushe.fywechat.util.PopupWindowUtils;
import com.nk.huzhushe.fywechat.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryThreeFragment extends BaseFragment {

    /**
     * Log prefix for the println calls below.
     */
    private String TAG = "CategoryThreeFragment";
    //ButterKnife
    @BindView(R.id.status_bar_view)
    public View mStatus_bar_view;
    /**
     * These fields are assigned by CategoryThreeFragment_ViewBinding during
     * BaseFragment.onViewCreated, before init runs, and are nulled again by unbind in onDestroy.
     */
    @BindView(R.id.tab_title_task)
    public XTabLayout tabTitle;
    @BindView(R.id.tvChatGroup)
    public TextView tvChatGroup;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;


    private TestFragment testFragment;
    private FreeHallFragment freehall_fragment;
    private ActivityNewsFragment activitynews_fragment;


    /**
     * Parallel lists: the fragment at index i is the page whose title is at index i of titleList.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private FragmentAdapter fragmentAdapter;

    /**
     * Reads the tab index from the clicked view's tag, which must hold an Integer or the cast
     * throws. Index 0 only shows a not-logged-in toast. Any other index selects that tab if it
     * exists.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (Integer) view.getTag();
            if (index == 0) {
                Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
            } else {
                XTabLayout.Tab tab = tabTitle.getTabAt(index);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_three_category_immersion;
    }

    /**
     * Left empty because this screen does its one-time setup in init.
     */
    @Override
    public void lazyInit() {

    }

    @Override
    public void init() {
        // Logs the device brand and model before any setup.
        System.out.println(TAG + "brand:" + Phone_info.getBrand() + "  model:" + Phone_info.getMODEL());

        //正经功能
        fragmentChange();


        // showActionMenu rejects users who are not logged in, so the listener is attached for
        // everyone.
        tvChatGroup.setOnClickListener(view -> {
            showActionMenu(view);
        });


        //检查是否存在长期任务本地，如果存在，提前提示为长任务
        if (EnjoyshopApplication.getInstance().getUser_2() == null) {
            // Guests skip the pending-task reminders; the tabs and menu button above are already
            // in place.
            return;
        }


        System.out.println(TAG + "test 00");
        // A non-empty stored string is treated as a saved long-term task and parsed as JSON into
        // TaskCenterLongLocal.
        String longtasklocalstring = PreferencesUtils.getString(getActivity(), "longtasklocal");
        if (!"".equals(longtasklocalstring)) {
            System.out.println(TAG + "test 01 longtasklocal:" + longtasklocalstring);
            TaskCenterLongLocal taskCenterLongLocal = JSON.parseObject(longtasklocalstring, TaskCenterLongLocal.class);
            long nowtime = System.currentTimeMillis();
            long timeapply = taskCenterLongLocal.getTaskApplytime().getTime();
            int timelimit = taskCenterLongLocal.getTaskTimelimit();
            // The limit is stored in minutes, and 60L makes the product long. Example: a 90-minute
            // limit gives 90 × 60 × 1000 = 5,400,000 ms after the apply time.
            long timeextraapply = timelimit * 60L * 1000;
            long endtime = timeapply + timeextraapply - nowtime;
            // A positive remainder means the window is still open. With an apply time 30 minutes
            // ago and a 90-minute limit, 3,600,000 ms remain, so the reminder opens.
            if (endtime > 0) {
                System.out.println(TAG + "test 02 longtasklocal:" + longtasklocalstring);
                Intent intent = new Intent(getActivity(), CustomPopupWindowMainPageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                bundle.putString("type", "locallongtask");
                bundle.putString("title", "长期任务");
                bundle.putString("content", "您存在未完成的长期任务，进入长期已接取任务版块，查看待提交信息，可继续完成任务");
                intent.putExtras(bundle);
                // Goes through BaseFragment's login check, which tests the same getUser_2 value
                // already checked above.
                startActivity(intent, true);
            }
        }
        // The two reminders are checked independently, so a user with both kinds of pending task
        // gets two reminder activities started in turn.
        System.out.println(TAG + "test 03");
        String normaltasklocalstring = PreferencesUtils.getString(getContext(), "nowtask");
        if (!"".equals(normaltasklocalstring)) {
            System.out.println(TAG + "test 04 nowtask:" + normaltasklocalstring);
            //存在查看任务是否超时
            TaskMainInfo taskMainInfo = JSON.parseObject(normaltasklocalstring, TaskMainInfo.class);
            long nowtime = System.currentTimeMillis();
            // Normal tasks have a fixed 15-minute window: 15 × 60 × 1000 = 900,000 ms, which fits
            // in an int before widening.
            long extractime = 15 * 60 * 1000;
            // Example: a task saved 10 minutes ago leaves 900,000 − 600,000 = 300,000 ms, so the
            // reminder opens. At 15 minutes or later the result is zero or negative, and nothing
            // happens.
            long endtime = taskMainInfo.getNowTime() + extractime - nowtime;
            if (endtime > 0) {
                //本地任务未超时
                System.out.println(TAG + "test 05 nowtask:" + normaltasklocalstring);
                System.out.println(TAG + "have normaltasklocal");
                //弹框提示
                Intent intent = new Intent(getActivity(), CustomPopupWindowMainPageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                bundle.putString("type", "localnormaltask");
                bundle.putString("title", "基础任务");
                bundle.putString("content", "您存在未完成的基础任务，进入已接取任务版块，查看待提交信息，可继续完成任务");
                intent.putExtras(bundle);
                startActivity(intent, true);
            }
        }
        System.out.println(TAG + "test 06 nowtask:");

    }


    /**
     * The order of the two lists sets the page order. The tabs created here are then tied to the
     * pager by setupWithViewPager, so swiping and tab taps stay in sync. Tab 0, the free hall, is
     * selected at start.
     */
    private void fragmentChange() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();

        freehall_fragment = new FreeHallFragment();
        activitynews_fragment = new ActivityNewsFragment();

        fragmentList.add(freehall_fragment);
        fragmentList.add(activitynews_fragment);

        titleList.add("自由大厅");
        titleList.add("活动线报");


        XTabLayout.Tab tab = tabTitle.newTab();
        tab.setText("自由大厅");
        tabTitle.addTab(tab);

        tab = tabTitle.newTab();
        tab.setText("活动线报");
        tabTitle.addTab(tab);

        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(fragmentAdapter);
        tabTitle.setupWithViewPager(mViewPager);

        tabTitle.getTabAt(0).select();
    }


    /* 新发布框 */
    private void showActionMenu(View v) {
        // The menu is only for logged-in users; guests get a toast and no popup.
        if (EnjoyshopApplication.getInstance().getUser_2() == null) {
            ToastUtils.showSafeToast(getActivity(), "请登录后使用");
            return;
        }

        View menuView = View.inflate(getActivity(), R.layout.menu_main,
                null);


        // Shown over the window's decor view from the top-right corner, offset by
        // UIUtils.dip2Px(5) and by the tab strip's height plus 30.
        final PopupWindow popupWindow = PopupWindowUtils
                .getPopupWindowAtLocation(menuView, getActivity().getWindow()
                                .getDecorView(), Gravity.TOP | Gravity.RIGHT,
                        UIUtils.dip2Px(5), tabTitle.getHeight() + 30);

        // Each entry opens its screen and then dismisses the popup. popupWindow is final so the
        // anonymous listeners can capture it.
        menuView.findViewById(R.id.tvHallDynamicRelease).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToActivity(TextCopyWritingActivity.class);
                        popupWindow.dismiss();
                    }
                });


        menuView.findViewById(R.id.tvHallDynamicManage).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the current user's home page, passing the trimmed username read
                        // from getUser_2 at click time.
                        Intent intent = new Intent(getActivity(), NormalUserHomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Bundle bundle = new Bundle();
                        bundle.putString("username", EnjoyshopApplication.getInstance().getUser_2().getUsername().trim());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });


        menuView.findViewById(R.id.tvHallNewsRelease).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToActivity(ActivityNewsPostActivity.class);
                        popupWindow.dismiss();
                    }
                });


        menuView.findViewById(R.id.tvHallSuggestionRelease).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToActivity(SuggentionPostActivity.class);
                        popupWindow.dismiss();
                    }
                });


        menuView.findViewById(R.id.tvNormalTaskManage).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToActivity(MyPushTaskActivity.class);
                        popupWindow.dismiss();
                    }
                });


        menuView.findViewById(R.id.tvNormalTaskJoin).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both "join" entries open FinishTaskManageActivity. The tasktype extra
                        // tells them apart: normal here, long in the long-task entry.
                        Intent intent = new Intent(getActivity(), FinishTaskManageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tasktype", "normal");
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);

                        popupWindow.dismiss();
                    }
                });

        menuView.findViewById(R.id.tvLongTaskRelese).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToActivity(LongTaskPostActivity.class);
                        popupWindow.dismiss();
                    }
                });


        menuView.findViewById(R.id.tvLongTaskManage).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToActivity(LongTaskManageActivity.class);
                        popupWindow.dismiss();
                    }
                });


        menuView.findViewById(R.id.tvLongTaskJoin).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FinishTaskManageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tasktype", "long");
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        popupWindow.dismiss();
                    }
                });


        menuView.findViewById(R.id.tvExcSubmitManage).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToActivity(ExceptionSubmitManageActivity.class);
                        popupWindow.dismiss();
                    }
                });

    }


    /**
     * Calls the plain one-argument startActivity, so no login check applies.
     */
    public void jumpToActivity(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }


    /**
     * Passes the address under the url extra for WebViewActivity to read.
     */
    public void jumpToWebViewActivity(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        jumpToActivity(intent);
    }

    public void jumpToActivity(Intent intent) {
        startActivity(intent);
    }
}
