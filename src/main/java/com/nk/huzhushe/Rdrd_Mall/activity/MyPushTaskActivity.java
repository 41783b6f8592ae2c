/*
 * Lists the tasks the signed-in user has published, one tab per task state, with pull-down refresh
 * and pull-up paging from the get_mytask endpoint. Tab selection, refresh and load-more each set
 * the shared state and currPage fields before requesting. The reply callbacks then use state to
 * decide whether the parsed JSON array replaces tcm_list or fills tcm_listmore, and showData
 * applies it to the adapter and stops the matching spinner. A reply of "fail" counts as no rows
 * and can swap the list for an empty view. Tapping a row opens MyPushTaskDetailActivity with that
 * row as a JSON extra.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.Immersionbar.AppManager;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyPushTaskAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.cjj.MaterialRefreshListener;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Call;

public class MyPushTaskActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    private String TAG = "MyPushTaskActivity ";
    /**
     * Which kind of request is in flight: NORMAL for the first load and tab switches, REFREH for
     * pull-down, MORE for pull-up; callbacks read it only when the reply arrives.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    private EnjoyshopToolBar mToolBar;
    private MaterialRefreshLayout mRefreshLaout;
    private RecyclerView mytask_list;
    private LinearLayout mytask_null;
    private int state = STATE_NORMAL;
    /**
     * Zero-based page sent as curPage; load-more steps it up before fetching and back down on a
     * network error, while refresh and tab changes reset it to 0.
     */
    private int currPage = 0;
    private int pageSize = 10;
    private MyPushTaskAdapter mTaskAdapter;
    /**
     * Server state code of the selected tab, sent as the taskstate parameter; "y" matches the
     * first tab, which is the one selected when the screen opens.
     */
    private String taskstate = "y";
    private List<TaskCenterMain> tcm_list = new ArrayList<TaskCenterMain>();
    /**
     * Holds only the latest page from load-more; it is cleared before each load-more, so a "fail"
     * reply appends nothing.
     */
    private List<TaskCenterMain> tcm_listmore = new ArrayList<TaskCenterMain>();
    public String username;
    /**
     * Reads the user name once, at construction, trimmed; with no user it is the empty string and
     * is still sent as the username parameter.
     */
    public MyPushTaskActivity() {
        EnjoyshopApplication.getInstance();
        if(EnjoyshopApplication.getUser_2() == null){
            username = "";
        }else{
            EnjoyshopApplication.getInstance();
            username = EnjoyshopApplication.getUser_2().getUsername().trim();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_push_task;
    }

    @Override
    public void init() {
        super.init();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        mRefreshLaout = (MaterialRefreshLayout) findViewById(R.id.refresh_view);
        mytask_list = (RecyclerView) findViewById(R.id.mypushtask_list);
        mytask_null = (LinearLayout)findViewById(R.id.mypushtask_null);
        // Registered with AppManager here and removed in onDestroy, keeping the two calls paired.
        AppManager.getInstance().addActivity(this);
        initRefreshLayout();
        initDateView();
        // The listeners installed above use the adapter only in later callbacks, and it is created
        // here before the first fetch, so it exists before any reply or tab event reaches it.
        mTaskAdapter = new MyPushTaskAdapter(tcm_list, this);
        mytask_list.setAdapter(mTaskAdapter);
        mytask_list.setLayoutManager(new LinearLayoutManager(this));
        mytask_list.setItemAnimator(new DefaultItemAnimator());
        mytask_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        initToolbar();
        // The tab listener is attached after all tabs are added, so the first tab's automatic
        // selection sends no request; this call does the first load, with state NORMAL and page 0.
        getData(taskstate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    private void initData(int currPage) {
        getData(taskstate);
    }

    private void initRefreshLayout() {
        LogUtil.d(TAG, "initRefreshLayout start", true);
        // 下拉刷新
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // When ClickUtil reports a rapid repeat, the spinner is stopped at once and no
                // request is sent.
                if (ClickUtil.isFastClick_2s()) {
                    mRefreshLaout.finishRefresh();
                    return;
                }
                // Empties the list right away; showData clears it again in the REFREH case before
                // adding the fresh page.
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

    private void refreshData() {
        state = STATE_REFREH;
        // Refresh always reloads page 0 through getRefreshData, whose URL also has curPage fixed
        // at 0.
        currPage = 0;
        getRefreshData(taskstate);
    }

    private void loadMoreData() {
        LogUtil.d(TAG, "loadMoreData start", true);
        state = STATE_MORE;
        // Incremented before fetching: from page 0, the first load-more requests curPage=1, and
        // onError in getData undoes the step.
        ++currPage;
        getData(taskstate);
    }
    private void initDateView(){
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        TabLayout.Tab yi = tabLayout.newTab();
        yi.setText("进行中");
        tabLayout.addTab(yi);

        TabLayout.Tab nw = tabLayout.newTab();
        nw.setText("待处理");
        tabLayout.addTab(nw);

        TabLayout.Tab needreview = tabLayout.newTab();
        needreview.setText("审核中");
        tabLayout.addTab(needreview);

        TabLayout.Tab third = tabLayout.newTab();
        third.setText("未通过");
        tabLayout.addTab(third);

        TabLayout.Tab four = tabLayout.newTab();
        four.setText("已停止");
        tabLayout.addTab(four);

        TabLayout.Tab five = tabLayout.newTab();
        five.setText("已取消");
        tabLayout.addTab(five);

        TabLayout.Tab six = tabLayout.newTab();
        six.setText("已完成");
        tabLayout.addTab(six);

        TabLayout.Tab seven = tabLayout.newTab();
        seven.setText("已暂停");
        tabLayout.addTab(seven);

        TabLayout.OnTabSelectedListener changelistener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Page, state and adapter are reset before fetching, so the new tab's first page
                // is appended to an empty list through the NORMAL branch of showData.
                currPage = 0;
                state = STATE_NORMAL;
                mTaskAdapter.clearData();
                // Tab index picks the server state code: 0 y, 1 needreview, 2 n, 3 r, 4 s, 5 c, 6
                // f, 7 p; the taskstate field is updated too, so later refresh and load-more stay
                // on the same tab.
                if(tab.getPosition()==0){
                    taskstate = "y";
                    getData(taskstate);
                }else if(tab.getPosition()==1){
                    taskstate = "needreview";
                    getData(taskstate);
                }else if(tab.getPosition()==2){
                    taskstate = "n";
                    getData(taskstate);
                }else if(tab.getPosition()==3){
                    taskstate = "r";
                    getData(taskstate);
                }else if(tab.getPosition()==4){
                    taskstate = "s";
                    getData(taskstate);
                }else if(tab.getPosition()==5){
                    taskstate = "c";
                    getData("c");
                }
                else if(tab.getPosition()==6){
                    taskstate = "f";
                    getData("f");
                }else if(tab.getPosition()==7){
                    taskstate = "p";
                    getData("p");
                }else{
                    taskstate = "y";
                    getData("");
                }
            }
        };
        tabLayout.addOnTabSelectedListener(changelistener);
    }

    private void getData(String taskstate){
        // Paging goes into the URL query string, while taskstate and username are added as request
        // parameters; for example, page 2 of the first tab requests
        // get_mytask?curPage=2&pageSize=10 with taskstate y.
        String url = EnjoyshopApplication.UsableUrl+"get_mytask?curPage=" + currPage + "&pageSize=" + pageSize;
        OkHttpUtils.get().url(url).addParams("taskstate",taskstate).addParams("username", username).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getData onError", true);
                        // Only load-more has a spinner to stop here, and its page is stepped back.
                        // A failed first load or tab fetch changes nothing on screen.
                        if (state == STATE_MORE) {
                            currPage--;
                            mRefreshLaout.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getData response:"+response, true);
                        // The literal reply "fail" is treated as no rows; only a NORMAL load swaps
                        // in the empty view, so a failed load-more keeps the current list.
                        if ("fail".equals(response.trim())) {
                            if (state == STATE_NORMAL) {
                                mRefreshLaout.setVisibility(View.GONE);
                                mytask_null.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mytask_null.setVisibility(View.GONE);
                            mRefreshLaout.setVisibility(View.VISIBLE);
                            // The parsed array goes into tcm_listmore for paging and replaces
                            // tcm_list otherwise; showData reads whichever list matches state.
                            if (state == STATE_MORE) {
                                tcm_listmore = JSON.parseArray(response.trim(), TaskCenterMain.class);
                            } else if (state == STATE_REFREH) {
                                tcm_list = JSON.parseArray(response.trim(), TaskCenterMain.class);
                            } else if (state == STATE_NORMAL) {
                                tcm_list = JSON.parseArray(response.trim(), TaskCenterMain.class);
                            }
                        }
                        // Called on both branches, so a "fail" during load-more still reaches
                        // finishRefreshLoadMore in showData, with the empty tcm_listmore.
                        showData();
                    }

                });
    }

    private void getRefreshData(String taskstate){
        String url = EnjoyshopApplication.UsableUrl + "get_mytask?curPage=" + 0
                + "&pageSize=" + pageSize;
        OkHttpUtils.get().url(url).addParams("taskstate",taskstate).addParams("username", username).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestTaskData onError", true);
                        if (state == STATE_REFREH) {
                            mRefreshLaout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getTaskInfo onResponse response:" + response, true);
                        // Unlike getData, a "fail" here always swaps the list for the empty view
                        // and stops whichever spinner matches state, without calling showData.
                        if ("fail".equals(response.trim())) {
                            mRefreshLaout.setVisibility(View.GONE);
                            mytask_null.setVisibility(View.VISIBLE);
                            if (state == STATE_REFREH) {
                                mRefreshLaout.finishRefresh();
                            }
                            if (state == STATE_MORE) {
                                mRefreshLaout.finishRefreshLoadMore();
                            }
                        } else {
                            mRefreshLaout.setVisibility(View.VISIBLE);
                            mytask_null.setVisibility(View.GONE);
                            // Replaces tcm_list; the REFREH case of showData then clears the
                            // adapter, adds this list, scrolls to the top and stops the spinner.
                            tcm_list = JSON.parseArray(response.trim(), TaskCenterMain.class);
                            showData();
                        }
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

    /**
     * 展示数据
     */
    private void showData() {
        // NORMAL appends tcm_list to whatever the adapter holds, MORE appends tcm_listmore only
        // when it is non-empty but always stops the load-more spinner, and REFREH replaces all
        // rows.
        switch (state) {
            case STATE_NORMAL:
                mTaskAdapter.addData(tcm_list);
                mTaskAdapter.notifyDataSetChanged();
                break;
            case STATE_MORE:
                if (tcm_listmore.size() != 0) {
                    // Inserting at the current size appends after the rows already shown; for
                    // example, with 10 rows the next page starts at position 10, which is also
                    // where the list scrolls.
                    mTaskAdapter.addData(mTaskAdapter.getDatas().size(), tcm_listmore);
                    mytask_list.scrollToPosition(mTaskAdapter.getDatas().size());
                }
                mRefreshLaout.finishRefreshLoadMore();
                break;
            case STATE_REFREH:
                mTaskAdapter.clearData();
                mTaskAdapter.addData(tcm_list);
                mTaskAdapter.notifyDataSetChanged();
                mytask_list.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
        }
        //点击事件
        mTaskAdapter.setOnItemClickListener(new MyPushTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                System.out.println("mytask_list position:"+String.valueOf(position));
                TaskCenterMain tcm = mTaskAdapter.getDatas().get(position);
                System.out.println("TaskCenterMain getMainId:"+tcm.getMainId() + "   getMainCreat" + tcm.getMainCreat()+"   getMainEndtime"+tcm.getMainEndtime());
                Intent intent = new Intent(MyPushTaskActivity.this,MyPushTaskDetailActivity.class);

                // The whole row is serialized with fastjson under the "task" extra, the same key
                // MyPushLongTaskDetailActivity parses.
                String taskstr = JSON.toJSONString(tcm);
                Bundle bundle = new Bundle();
                bundle.putString("task",taskstr);
                System.out.println("taskstr:"+taskstr);
                intent.putExtras(bundle);
                MyPushTaskActivity.this.startActivity(intent);
            }
        });
    }

}
