/*
 * Shows the current user's finished task answers for normal or long tasks, split into eight status
 * tabs, with pull-to-refresh and paged load-more. Every fetch goes through getAnseweInfo, which
 * calls the endpoint chosen in init. The shared state field then decides whether the parsed JSON
 * replaces the main lists or fills the "more" lists. showAnswerData then builds a new adapter,
 * refills the existing one, or appends to it. A tab switch resets state and page before fetching,
 * and a broadcast can drop a single entry from the shown list; tasktype picks which list pair
 * every branch touches.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.Immersionbar.AppManager;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.FinishTaskManageAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.view.SimpleDividerItemDecoration;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.core.content.ContextCompat;
import com.cjj.MaterialRefreshListener;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Call;

/**
 * 我的已完成的任务列表
 */

public class FinishTaskManageActivity extends BaseActivity {

    private static final int STATE_NORMAL = 0;//原有状态
    private static final int STATE_REFREH = 1;//下拉刷新,刷新以后数据会从头开始
    private static final int STATE_MORE = 2;// 上拉加载更多

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.mytask_list)
    public RecyclerView mytask_list;
    @BindView(R.id.refresh_view)
    public MaterialRefreshLayout mRefreshLaout;
    @BindView(R.id.mytask_null)
    public LinearLayout mytask_null;

    private String TAG = "FinishTaskManageActivity ";

    /**
     * Read once when the activity object is built, so every request in this screen's life uses the
     * user held by the application at that moment.
     */
    private String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
    private String tasktype = "";
    /**
     * Main lists backing the first page for normal and long tasks; a refresh or first-page load
     * replaces them with freshly parsed JSON.
     */
    private List<TaskCenterAnswer> tca_list = new ArrayList<TaskCenterAnswer>();
    /**
     * Hold only the latest page parsed during load-more; they are cleared before each load-more
     * request and appended to the adapter, not merged into the main lists here.
     */
    private List<TaskCenterAnswer> tca_list_more = new ArrayList<TaskCenterAnswer>();
    private List<TaskCenterLongAnswer> tcl_list = new ArrayList<TaskCenterLongAnswer>();
    private List<TaskCenterLongAnswer> tcl_list_more = new ArrayList<TaskCenterLongAnswer>();

    /**
     * Set before a request and read again when its callback arrives, so it decides how that
     * response is shown.
     */
    private int state;// 加载刷新参数
    /**
     * Zero-based page index sent as curPage; load-more raises it before the request and an error
     * rolls it back.
     */
    private int currPage = 0;// 记录加载第几页
    private int pageSize = 10;// 设置一页显示数据的最大条数
    private String url = "";// 访问完成任务url
    private FinishTaskManageAdapter mAnswerSubmitReviewAdapter;
    /**
     * Status code of the selected tab, sent as answertype; "0" belongs to the first tab.
     */
    private String answertype = "0";
    /**
     * Non-null only while a tab-switch waiting dialog is up; both callbacks dismiss it and reset
     * it to null.
     */
    private CustomDialog mDialogWaiting;

    public FinishTaskManageActivity() {
        state = STATE_NORMAL;
    }

    /**
     * 向服务器申请需要接收的数据
     */
    private void getAnseweInfo(String ansewertype) {
        // Sends page, page size, status code and user name as parameters; exactly one of the two
        // callbacks below handles the outcome, each first closing any waiting dialog.
        OkHttpUtils.get().url(url)
                .addParams("curPage", String.valueOf(currPage))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("answertype", ansewertype)
                .addParams("username", username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "getAnseweInfo onError", true);
                if (mDialogWaiting != null) {
                    mDialogWaiting.dismiss();
                    mDialogWaiting = null;
                }
                // A failed load-more undoes the increment from loadMoreData, so the next pull asks
                // for the same page again: currPage 2 becomes 3 for the request and returns to 2
                // here.
                if (state == STATE_MORE) {
                    currPage = currPage - 1;
                    mRefreshLaout.finishRefreshLoadMore();
                }
                if (state == STATE_REFREH) {
                    mRefreshLaout.finishRefresh();
                }
                // Only the very first load can reach here with no adapter; showing the still-empty
                // lists creates one, which the tab listener and broadcast receiver use without a
                // null check.
                if (state == STATE_NORMAL && mAnswerSubmitReviewAdapter == null) {
                    showAnswerData(tca_list, tcl_list);
                }

            }

            @Override
            public void onResponse(final String response, int id) {
                LogUtil.d(TAG, "getAnseweInfo onResponse response:" + response, true);
                if (mDialogWaiting != null) {
                    mDialogWaiting.dismiss();
                    mDialogWaiting = null;
                }
                // The server answers the literal text "fail" instead of a JSON array; only a
                // first-page load swaps the list for the empty view, while refresh and load-more
                // leave view visibility as it was.
                if ("fail".equals(response.trim())) {

                    if (state == STATE_NORMAL) {//正常状态下刷新
                        mRefreshLaout.setVisibility(View.GONE);//隐藏滚动框
                        mytask_null.setVisibility(View.VISIBLE);//显示空
                    }

                } else {
                    mytask_null.setVisibility(View.GONE);//隐藏空
                    mRefreshLaout.setVisibility(View.VISIBLE);//现实滚动框
                    // The response is parsed into the list chosen by state and tasktype; load-more
                    // fills only the page buffer that showAnswerData appends, while refresh and
                    // first-page loads replace the main list.
                    if (state == STATE_MORE) {
                        if ("normal".equals(tasktype)) {
                            tca_list_more = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                        } else if ("long".equals(tasktype)) {
                            tcl_list_more = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                        }
                    } else if (state == STATE_REFREH) {
                        if ("normal".equals(tasktype)) {
                            tca_list = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                        } else if ("long".equals(tasktype)) {
                            tcl_list = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                        }
                    } else if (state == STATE_NORMAL) {
                        if ("normal".equals(tasktype)) {
                            tca_list = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                        } else if ("long".equals(tasktype)) {
                            tcl_list = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                        }
                    }

                }
                // Also runs on "fail", so the screen is rebuilt or refilled from whatever the main
                // lists already hold; after a refresh they were cleared in onRefresh.
                showAnswerData(tca_list, tcl_list);
            }
        });
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_finish_task_manage;
    }

    @Override
    public void init() {
        // Expects a "tasktype" extra of "normal" or "long"; any other value leaves url empty and
        // matches none of the type branches in this class.
        Bundle bundle = getIntent().getExtras();
        tasktype = bundle.getString("tasktype");
        if ("normal".equals(tasktype)) {
            url = EnjoyshopApplication.UsableUrl + "get_myanswer";
        } else if ("long".equals(tasktype)) {
            url = EnjoyshopApplication.UsableUrl + "LongTaskAnswerGet";
        }
        // Toolbar, refresh listener and tabs are set up before the first request; state is still
        // STATE_NORMAL from the constructor, so that response creates the adapter.
        initToolbar();
        AppManager.getInstance().addActivity(this);
        initRefreshLayout();//初始化加载更多
        initDateView();//初始化布局
        answertype = "0";//默认首页选项卡待提交
        getAnseweInfo("0");//从服务器获取数据并显示


        // Another screen reports a submitted answer by sending its task id in the "String" extra;
        // only the first entry with that id is removed from the list the adapter returns.
        BroadcastManager.getInstance(this).register("unfinished_answer_submit", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String mainid = intent.getStringExtra("String");
                System.out.println(TAG + "mainid:" + mainid);
                if ("normal".equals(tasktype)) {
                    List<TaskCenterAnswer> lists = mAnswerSubmitReviewAdapter.getNormalAnswerDatas();
                    for (int i = 0; i < lists.size(); i++) {
                        if (mainid.equals(lists.get(i).getTaskId())) {//删除掉对应的条目
                            lists.remove(i);
                            break;
                        }
                    }

                } else if ("long".equals(tasktype)) {
                    List<TaskCenterLongAnswer> lists = mAnswerSubmitReviewAdapter.getLongTaskAnswerDatas();
                    for (int i = 0; i < lists.size(); i++) {
                        if (mainid.equals(lists.get(i).getTaskId())) {
                            lists.remove(i);
                            break;
                        }
                    }
                }
                // Redraws the whole list, even when no entry matched the id.
                mAnswerSubmitReviewAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * 初始化状态栏
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarColor(R.color.base_bg_color);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    /**
     * 销毁当前页面
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        // Drops the receiver registered in init under the same action name, so it no longer
        // touches the adapter once the screen is gone.
        BroadcastManager.getInstance(this).unregister("unfinished_answer_submit");
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        mToolBar.setTitle("已参与记录");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * 初始化选项卡
     */
    private void initDateView() {
        // Tabs are added in display order; their labels are matched in the listener below to pick
        // the status code, so a label changed here must change there too.
        TabLayout.Tab tabx1 = tabLayout.newTab();
        tabx1.setText("待提交");
        tabLayout.addTab(tabx1);
        TabLayout.Tab tabx2 = tabLayout.newTab();
        tabx2.setText("审核中");
        tabLayout.addTab(tabx2);
        TabLayout.Tab tabx3 = tabLayout.newTab();
        tabx3.setText("未通过");
        tabLayout.addTab(tabx3);
        TabLayout.Tab tabx6 = tabLayout.newTab();
        tabx6.setText("通过");
        tabLayout.addTab(tabx6);
        TabLayout.Tab tabx4 = tabLayout.newTab();
        tabx4.setText("待仲裁");
        tabLayout.addTab(tabx4);
        TabLayout.Tab tabx5 = tabLayout.newTab();
        tabx5.setText("仲裁失败");
        tabLayout.addTab(tabx5);
        TabLayout.Tab tabx7 = tabLayout.newTab();
        tabx7.setText("仲裁成功");
        tabLayout.addTab(tabx7);
        TabLayout.Tab tabx8 = tabLayout.newTab();
        tabx8.setText("已完结");
        tabLayout.addTab(tabx8);


        // The listener is attached after all tabs are added, so TabLayout's automatic selection of
        // the first added tab fires no fetch; init requests code "0" itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {// 选项卡切换
                // Each tab switch is a fresh first-page load: the adapter's data is cleared, state
                // returns to STATE_NORMAL so the response builds a new adapter, and the page
                // restarts at 0.
                state = STATE_NORMAL;
                if ("normal".equals(tasktype)) {
                    mAnswerSubmitReviewAdapter.clearNormalAnswerData();
                } else if ("long".equals(tasktype)) {
                    mAnswerSubmitReviewAdapter.clearLongTaskAnswerData();
                }
                currPage = 0;// 重置页数为0
                // 选中的tab
                if (tab.getText().equals("待提交")) {
                    // Labels map to answertype codes "0", "1" and "4" through "9"; a label
                    // matching none of them sends no request.
                    answertype = "0";
                    tabSelect();
                } else if (tab.getText().equals("审核中")) {
                    answertype = "1";
                    tabSelect();
                } else if (tab.getText().equals("未通过")) {
                    answertype = "4";
                    tabSelect();
                } else if (tab.getText().equals("通过")) {
                    answertype = "5";
                    tabSelect();
                } else if (tab.getText().equals("待仲裁")) {
                    answertype = "6";
                    tabSelect();
                } else if (tab.getText().equals("仲裁失败")) {
                    answertype = "7";
                    tabSelect();
                } else if (tab.getText().equals("仲裁成功")) {
                    answertype = "8";
                    tabSelect();
                } else if (tab.getText().equals("已完结")) {
                    answertype = "9";
                    tabSelect();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * tab选项卡选择
     */
    private void tabSelect() {
        // The waiting dialog cannot be cancelled by the user; getAnseweInfo's callbacks dismiss it
        // once the server answers or the call fails.
        View dialogWaitingView = View.inflate(FinishTaskManageActivity.this, R.layout.dialog_waiting, null);
        mDialogWaiting = new CustomDialog(FinishTaskManageActivity.this, dialogWaitingView, R.style.MyDialog);
        mDialogWaiting.show();
        mDialogWaiting.setCancelable(false);
        this.getAnseweInfo(answertype);
    }

    /**
     * 初始化下拉和上拉加载更多
     */
    private void initRefreshLayout() {
        LogUtil.d(TAG, "initRefreshLayout start", true);
        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // When ClickUtil reports a repeat, the spinner stops at once and no request is
                // sent, leaving lists and page unchanged.
                if (ClickUtil.isFastClick_2s()) {
                    mRefreshLaout.finishRefresh();
                    return;
                }
                // Clearing all four lists first means a "fail" answer to the refresh shows an
                // empty list rather than stale rows.
                tca_list.clear();
                tca_list_more.clear();
                tcl_list.clear();
                tcl_list_more.clear();
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (ClickUtil.isFastClick_2s()) {
                    mRefreshLaout.finishRefreshLoadMore();
                    return;
                }
                // Only the page buffers are cleared, so a "fail" answer leaves them empty and
                // nothing gets appended.
                tca_list_more.clear();
                tcl_list_more.clear();
                loadMoreData();
            }
        });
    }

    /**
     * 刷新
     */
    private void refreshData() {
        LogUtil.d(TAG, "refreshData start", true);
        // A refresh always restarts at page 0, whatever page load-more had reached.
        state = STATE_REFREH;//设置状态参数
        currPage = 0;
        getAnseweInfo(answertype);
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        LogUtil.d(TAG, "loadMoreData start", true);
        state = STATE_MORE;//设置状态参数
        // From page 0 the first load-more sends curPage=1 with pageSize=10; a failure returns it
        // to 0.
        currPage = currPage + 1;
        getAnseweInfo(answertype);
    }

    /**
     * @param taskcenter      普通任务的数据
     * @param taskcenter_more 长任务的数据
     */
    private void showAnswerData(List<TaskCenterAnswer> taskcenter, List<TaskCenterLongAnswer> taskcenter_more) {
        switch (state) {
            // A new adapter wraps the given lists, so a first load or tab switch replaces the
            // previous adapter entirely.
            case STATE_NORMAL:
                //创建适配器匹配list数据源
                mAnswerSubmitReviewAdapter = new FinishTaskManageAdapter(taskcenter, taskcenter_more, tasktype, FinishTaskManageActivity.this);
                //绑定适配器
                mytask_list.setAdapter(mAnswerSubmitReviewAdapter);
                //显示列表
                mytask_list.setLayoutManager(new LinearLayoutManager(this));
                mytask_list.setItemAnimator(new DefaultItemAnimator());
                Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
                // This branch runs on every tab switch, but the divider is added only while none
                // exists, so dividers do not stack.
                if (mytask_list.getItemDecorationCount() == 0) {
                    mytask_list.addItemDecoration(new SimpleDividerItemDecoration(this, divider, 2));
                }
                break;
            case STATE_REFREH:
                //刷新列表
                if ("normal".equals(tasktype)) {
                    // Refresh keeps the current adapter, swaps its contents and scrolls back to
                    // the first row.
                    mAnswerSubmitReviewAdapter.clearNormalAnswerData();//清空数据
                    mAnswerSubmitReviewAdapter.addNormalAnswerData(taskcenter);//增加数据
                    mytask_list.scrollToPosition(0);
                } else if ("long".equals(tasktype)) {
                    mAnswerSubmitReviewAdapter.clearLongTaskAnswerData();//清空数据
                    mAnswerSubmitReviewAdapter.addLongTaskAnswerData(taskcenter_more);//增加数据
                    mytask_list.scrollToPosition(0);//滚动视图
                }
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                if ("normal".equals(tasktype)) {
                    // A non-empty page is appended at the current end index; with 10 rows shown
                    // and 10 new ones, they land at positions 10 to 19.
                    if (tca_list_more.size() != 0) {
                        mAnswerSubmitReviewAdapter.addNormalAnswerData(mAnswerSubmitReviewAdapter.getNormalAnswerDatas().size(), tca_list_more);//增加数据
                    }
                    // Scrolls using the row count after the append, so with 20 rows it asks for
                    // position 20; this runs even when nothing was appended.
                    mytask_list.scrollToPosition(mAnswerSubmitReviewAdapter.getNormalAnswerDatas().size());//滚动到新加的条目
                } else if ("long".equals(tasktype)) {
                    if (tcl_list_more.size() != 0) {
                        mAnswerSubmitReviewAdapter.addLongTaskAnswerData(mAnswerSubmitReviewAdapter.getLongTaskAnswerDatas().size(), tcl_list_more);//增加数据
                    }
                    mytask_list.scrollToPosition(mAnswerSubmitReviewAdapter.getLongTaskAnswerDatas().size());//滚动到新加的条目
                }
                // Stops the load-more spinner in every case, including an empty page.
                mRefreshLaout.finishRefreshLoadMore();
                break;

        }
    }
}
