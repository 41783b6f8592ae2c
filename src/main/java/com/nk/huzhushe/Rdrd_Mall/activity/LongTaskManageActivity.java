/*
 * Shows the current user's own long-term tasks as a paged list, filtered by a row of task-state
 * tabs. Pages come from the LongTaskGetMe endpoint through OkHttpUtils, and fastjson parses each
 * JSON array answer. The state field records whether the request in flight is a first load, a
 * pull-to-refresh or a load-more, and showData reads it to choose between appending, replacing or
 * inserting at the end. Tab selection, refresh and load-more all go through getData or
 * getRefreshData with the filter held in taskstate. loadSeq tags requests so that answers arriving
 * after a newer tab switch are dropped, and tapping a row opens the detail screen with that task
 * serialized as JSON.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Immersionbar.AppManager;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyPushLongTaskAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 长期任务管理页面
 */
public class LongTaskManageActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    private String TAG = "LongTaskManageActivity ";
    private final static int STATE_NORMAL = 0;
    private final static int STATE_REFREH = 1;
    private final static int STATE_MORE = 2;
    /**
     * Load mode of the request in flight: STATE_NORMAL for the first load or a tab switch,
     * STATE_REFREH for pull-to-refresh, STATE_MORE for load-more. Callbacks read it when the
     * answer arrives, not when the request was sent.
     */
    private int state = STATE_NORMAL;
    /**
     * Request generation counter. getData increments it for every request that is not a load-more,
     * so a load-more shares the generation of the list it extends. For example, a load-more is
     * sent with seq 3, then a tab switch raises loadSeq to 4; the late load-more answer sees 3 !=
     * 4 and only stops its spinner.
     */
    private int loadSeq = 0;

    /**
     * Zero-based page index sent as curPage. loadMoreData increments it, and a load-more that
     * errors rolls it back.
     */
    private int currPage = 0;     //当前页面
    private int pageSize = 10;    //每页显示十条数据
    private MaterialRefreshLayout mRefreshLaout;
    private MyPushLongTaskAdapter mTaskAdapter;
    private LinearLayout mytask_null;
    private EnjoyshopToolBar mToolBar;
    private RecyclerView mytask_list;

    /**
     * Holds the last page from a first load or refresh. It is also the list the adapter is
     * constructed with in init.
     */
    private List<TaskCenterLong> tcm_list = new ArrayList<TaskCenterLong>();
    /**
     * Holds the last load-more page. It is cleared before each load-more, so an answer that parses
     * nothing leaves it empty and showData appends nothing.
     */
    private List<TaskCenterLong> tcm_listmore = new ArrayList<TaskCenterLong>();
    public String username;
    /**
     * Server filter code for the selected tab. Refresh and load-more reuse it, so they stay on the
     * same tab.
     */
    private String taskstate = "y";

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_task_manage;
    }

    public LongTaskManageActivity() {
        // Resolved once when the activity is constructed. If no user is stored, an empty username
        // is sent with every request.
        username = (EnjoyshopApplication.getInstance().getUser_2() == null) ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
    }


    /**
     * The parameter is the task-state filter and shadows the load-mode field, which is why the
     * field is read as LongTaskManageActivity.this.state.
     */
    private void getData(String state) {
        String url_requstaccepttask = EnjoyshopApplication.UsableUrl + "LongTaskGetMe?curPage=" + currPage + "&pageSize=" + 10;
        final int seq = LongTaskManageActivity.this.state != STATE_MORE ? ++loadSeq : loadSeq;
        // reqState keeps the mode as it was when the request was sent. A stale callback can then
        // still tell whether it owes a finishRefreshLoadMore, even if the field has changed since.
        final int reqState = LongTaskManageActivity.this.state;
        OkHttpUtils.get()
                .url(url_requstaccepttask)
                .addParams("taskstate", state)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getData onError", true);
                        // Stale answer: its data is ignored, but a load-more spinner is still
                        // stopped, since nothing else would stop it.
                        if (seq != loadSeq) {
                            if (reqState == STATE_MORE) {
                                mRefreshLaout.finishRefreshLoadMore();
                            }
                            return;
                        }
                        if (LongTaskManageActivity.this.state == STATE_MORE) {
                            // Undoes the increment made by loadMoreData, so the next load-more
                            // asks for the same page again.
                            currPage--;
                            mRefreshLaout.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getData response:" + response, true);
                        if (seq != loadSeq) {
                            if (reqState == STATE_MORE) {
                                mRefreshLaout.finishRefreshLoadMore();
                            }
                            return;
                        }
                        String str = response.trim();
                        // The server answers the literal text fail when there are no rows. A
                        // load-more that gets it leaves tcm_listmore empty, and a refresh or
                        // load-more keeps the current layout.
                        if ("fail".equals(str)) {
                            //正常加载时显示空布局
                            if (LongTaskManageActivity.this.state == STATE_NORMAL) {
                                mRefreshLaout.setVisibility(View.GONE);
                                mytask_null.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mytask_null.setVisibility(View.GONE);
                            mRefreshLaout.setVisibility(View.VISIBLE);
                            if (LongTaskManageActivity.this.state == STATE_MORE) {
                                tcm_listmore = JSON.parseArray(response.trim(), TaskCenterLong.class);
                            } else if (LongTaskManageActivity.this.state == STATE_REFREH) {
                                tcm_list = JSON.parseArray(response.trim(), TaskCenterLong.class);
                            } else if (LongTaskManageActivity.this.state == STATE_NORMAL) {
                                tcm_list = JSON.parseArray(response.trim(), TaskCenterLong.class);
                            }
                        }
                        // Runs for both fail and data answers, so the refresh or load-more spinner
                        // is finished inside showData.
                        showData();
                    }
                });
    }

    /**
     * Pull-to-refresh request: it always asks for page 0 and replaces the list. Unlike getData it
     * has no sequence check, so its answer is applied even if the tab changed meanwhile.
     */
    private void getRefreshData(String state) {
        String url = EnjoyshopApplication.UsableUrl + "LongTaskGetMe?curPage=" + 0 + "&pageSize=" + 10;
        OkHttpUtils.get()
                .url(url)
                .addParams("taskstate", state)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestTaskData onError", true);
                        if (LongTaskManageActivity.this.state == STATE_REFREH) {
                            mRefreshLaout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getTaskInfo onResponse response:" + response, true);
                        String str = response.trim();
                        // On fail the empty layout is shown in every mode and showData is skipped,
                        // so the spinners are finished here directly.
                        if ("fail".equals(str)) {
                            mRefreshLaout.setVisibility(View.GONE);
                            mytask_null.setVisibility(View.VISIBLE);
                            if (LongTaskManageActivity.this.state == STATE_REFREH) {
                                mRefreshLaout.finishRefresh();
                            }
                            if (LongTaskManageActivity.this.state == STATE_MORE) {
                                mRefreshLaout.finishRefreshLoadMore();
                            }
                            return;
                        }
                        mRefreshLaout.setVisibility(View.VISIBLE);
                        mytask_null.setVisibility(View.GONE);

                        tcm_list = JSON.parseArray(response.trim(), com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong.class);
                        showData();
                    }
                });
    }

    private void initData(int num) {
        getData(taskstate);
    }

    private void initDataView() {
        // The tabs are added before the listener is registered, so building them triggers no load;
        // init issues the first request itself.
        TabLayout tabMain = (TabLayout)findViewById(R.id.tabLayout);
        TabLayout.Tab mytab0=tabMain.newTab();
        TabLayout.Tab mytab1=tabMain.newTab();
        TabLayout.Tab mytab2=tabMain.newTab();
        TabLayout.Tab mytab3=tabMain.newTab();
        TabLayout.Tab mytab4=tabMain.newTab();
        TabLayout.Tab mytab5=tabMain.newTab();
        TabLayout.Tab mytab6=tabMain.newTab();
        TabLayout.Tab mytab7=tabMain.newTab();
        mytab0.setText("进行中");
        mytab1.setText("待处理");
        mytab2.setText("审核中");
        mytab3.setText("未通过");
        mytab4.setText("已停止");
        mytab5.setText("已取消");
        mytab6.setText("已完成");
        mytab7.setText("已暂停");
        tabMain.addTab(mytab0);
        tabMain.addTab(mytab1);
        tabMain.addTab(mytab2);
        tabMain.addTab(mytab3);
        tabMain.addTab(mytab4);
        tabMain.addTab(mytab5);
        tabMain.addTab(mytab6);
        tabMain.addTab(mytab7);

        tabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab switch starts over with page 0, first-load mode and an empty adapter. It
                // stores the tab's code in taskstate so later refresh and load-more use the new
                // filter, and getData's increment of loadSeq makes any in-flight answer for the
                // old tab stale.
                currPage = 0;
                state = STATE_NORMAL;
                mTaskAdapter.clearData();
                switch (tab.getPosition()) {
                    case 0:
                        taskstate = "y";
                        getData("y");
                        break;
                    case 1:
                        taskstate = "needreview";
                        getData("needreview");
                        break;
                    case 2:
                        taskstate = "n";
                        getData("n");
                        break;
                    case 3:
                        taskstate = "r";
                        getData("r");
                        break;
                    case 4:
                        taskstate = "s";
                        getData("s");
                        break;
                    case 5:
                        taskstate = "c";
                        getData("c");
                        break;
                    case 6:
                        taskstate = "f";
                        getData("f");
                        break;
                    case 7:
                        taskstate = "p";
                        getData("p");
                        break;
                    default:
                        taskstate = "y";
                        getData("");
                        break;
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

    private void initRefreshLayout() {
        LogUtil.d(TAG, "initRefreshLayout start", true);
        mRefreshLaout.setLoadMore(true);

        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // When ClickUtil.isFastClick_2s() reports a fast repeat, the pull is ignored, but
                // the spinner is still finished so it does not stay on screen.
                if (ClickUtil.isFastClick_2s()) {
                    mRefreshLaout.finishRefresh();
                    return;
                }
                // The adapter is emptied before the request goes out, so the list stays blank
                // until the answer arrives, or stays empty if the request errors.
                mTaskAdapter.clearData();
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (ClickUtil.isFastClick_2s()) {
                    mRefreshLaout.finishRefreshLoadMore();
                    return;
                }
                tcm_listmore.clear();
                loadMoreData();
            }
        });
    }


    private void initToolbar() {
        mToolBar.setTitle("发布的任务");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void loadMoreData() {
        LogUtil.d(TAG, "loadMoreData start", true);
        // state must be set before getData runs, so that the request captures STATE_MORE and
        // reuses the current loadSeq.
        state = STATE_MORE;
        currPage++;
        getData(taskstate);
    }

    private void refreshData() {
        state = STATE_REFREH;
        // Resets paging so a later load-more continues from page 1 of the refreshed list.
        currPage = 0;
        getRefreshData(taskstate);
    }

    private void showData() {
        // The branch is chosen by the mode current when the answer arrives.
        switch (state) {
            case STATE_NORMAL:
                // Appends rather than replaces, relying on the adapter being empty already, either
                // at start-up or after a tab switch cleared it.
                mTaskAdapter.addData(tcm_list);
                mTaskAdapter.notifyDataSetChanged();
                break;
            case STATE_REFREH:
                mTaskAdapter.clearData();
                mTaskAdapter.addData(tcm_list);
                mTaskAdapter.notifyDataSetChanged();
                mytask_list.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                if (tcm_listmore.size() != 0) {
                    // Inserts the new page after the existing rows and then scrolls to the end.
                    // For example, with 10 rows shown and 10 arriving, the new rows take positions
                    // 10 to 19.
                    mTaskAdapter.addData(mTaskAdapter.getDatas().size(), tcm_listmore);
                    mytask_list.scrollToPosition(mTaskAdapter.getDatas().size());
                }
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }
        // The listener is attached again after every load. It reads the row from the adapter at
        // click time, so it always sees the list currently shown.
        mTaskAdapter.setOnItemClickListener(new MyPushLongTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                System.out.println("mytask_list position:" + String.valueOf(pos));

                TaskCenterLong tcl = mTaskAdapter.getDatas().get(pos);
                System.out.println("TaskCenterLong getMainId:" + tcl.getTaskCreatuser() + "   getMainCreat" + tcl.getTaskTitle());
                Intent intent = new Intent(LongTaskManageActivity.this, MyPushLongTaskDetailActivity.class);
                // The detail screen receives the task as a JSON string under the key task.
                String taskstr = JSON.toJSONString(tcl);
                Bundle mybundle = new Bundle();
                mybundle.putString("task", taskstr);
                System.out.println("taskstr:" + taskstr);
                intent.putExtras(mybundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarView(R.id.view)
                .statusBarDarkFont(false)
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.colorPrimary)
                .init();

        // Views are looked up before initRefreshLayout and initDataView use them. The adapter is
        // set before the first getData because showData writes into it.
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        mRefreshLaout = (MaterialRefreshLayout) findViewById(R.id.refresh_view);
        mytask_list = (RecyclerView) findViewById(R.id.mypushtask_list);

        mytask_null = (LinearLayout) findViewById(R.id.mypushtask_null);
        AppManager.getInstance().addActivity(this);
        initRefreshLayout();
        initDataView();
        mTaskAdapter = new MyPushLongTaskAdapter(tcm_list, LongTaskManageActivity.this);
        mytask_list.setAdapter(mTaskAdapter);
        mytask_list.setLayoutManager(new LinearLayoutManager(this));
        mytask_list.setItemAnimator(new DefaultItemAnimator());
        mytask_list.addItemDecoration(new DividerItemDecoration(LongTaskManageActivity.this, DividerItemDecoration.HORIZONTAL));
        initToolbar();
        getData(taskstate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from AppManager, matching the addActivity call in init.
        AppManager.getInstance().removeActivity(this);
    }
}
