/*
 * Shows the long-task answers for the username taken from the application's user object, one
 * status at a time, in a list with pull-to-refresh and pull-up loading. Tab selection, refresh and
 * load-more each set the shared state and currPage fields, then request a page of ten from
 * LongTaskAnswerGet with answertype and username. The JSON reply is parsed into
 * TaskCenterLongAnswer lists, and showData() applies it to the adapter according to state.
 * requestSeq lets replies to superseded tab or initial requests be dropped.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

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
import com.nk.huzhushe.Rdrd_Mall.adapter.MyLongTaskFinishTaskAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import okhttp3.Call;
import com.cjj.MaterialRefreshListener;
import com.gyf.immersionbar.ImmersionBar;

public class LongTaskAlreadyGetActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    /**
     * state decides how showData() merges a reply: STATE_NORMAL adds to the adapter, STATE_REFREH
     * replaces its rows, and STATE_MORE appends a page at the end.
     */
    private static final int STATE_MORE = 2;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private MyLongTaskFinishTaskAdapter mAnswerAdapter;
    private MaterialRefreshLayout mRefreshLaout;
    private EnjoyshopToolBar mToolBar;
    private RecyclerView mytask_list;
    private LinearLayout mytask_null;
    private String TAG = "LongTaskAlreadyGetActivity ";
    /**
     * tca_list receives parsed first pages; tca_listmore receives only load-more pages and is
     * emptied before each load-more.
     */
    private List<TaskCenterLongAnswer> tca_list = new ArrayList();
    private List<TaskCenterLongAnswer> tca_listmore = new ArrayList();
    /**
     * Status code sent as answertype; it is set from the selected tab and reused by refresh and
     * load-more.
     */
    private String answertype = "0";
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private int state = STATE_NORMAL;
    /**
     * Zero-based page index sent as curPage. Tab changes and refresh reset it to 0, load-more
     * raises it by one, and a failed load-more lowers it again.
     */
    private int currPage = 0;
    /**
     * Bumped by each getAnseweInfo call that is not a load-more; a reply is applied only while its
     * captured value still equals this field.
     */
    private int requestSeq = 0;
    private int pageSize = 10;
    /**
     * Read once when the activity object is constructed: empty when getUser_2() returns null,
     * otherwise the trimmed username. This instance therefore does not see later user changes.
     */
    public String username = EnjoyshopApplication.getInstance().getUser_2() == null ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

    /**
     * Fetches page currPage for the given status. It reads this.state at send time to pick the
     * sequence number and again at reply time to decide where the parsed rows go before showData()
     * runs.
     */
    private void getAnseweInfo(String answertype) {
        // Example: a tab switch takes seq 1, and a second switch before that reply takes seq 2, so
        // the first reply sees 1 != 2 and is dropped. A load-more reuses the current value, so its
        // reply is kept unless a tab switch happens while it is in flight.
        final int seq = this.state != STATE_MORE ? ++this.requestSeq : this.requestSeq;
        final int reqState = this.state;
        // currPage is read when the call is built, so callers must set it first; the page size in
        // the URL is the literal 10.
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "LongTaskAnswerGet?curPage=" + this.currPage + "&pageSize=10").addParams("answertype", answertype).addParams("username", this.username).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(LongTaskAlreadyGetActivity.this.TAG, "getAnseweInfo onError", true);
                // A stale reply changes no data or page. If it was a load-more, the spinner is
                // still closed so the gesture does not stay open.
                if (seq != LongTaskAlreadyGetActivity.this.requestSeq) {
                    if (reqState == 2) {
                        LongTaskAlreadyGetActivity.this.mRefreshLaout.finishRefreshLoadMore();
                    }
                    return;
                }
                // On a network error a pending load-more is closed and its page step undone.
                // showData() is not called, so the rows on screen stay as they were.
                if (LongTaskAlreadyGetActivity.this.state == STATE_MORE) {
                    LongTaskAlreadyGetActivity.this.currPage--;
                    LongTaskAlreadyGetActivity.this.mRefreshLaout.finishRefreshLoadMore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(LongTaskAlreadyGetActivity.this.TAG, "getAnseweInfo onResponse response:" + response, true);
                // Same stale check as onError; a stale reply never reaches showData().
                if (seq != LongTaskAlreadyGetActivity.this.requestSeq) {
                    if (reqState == 2) {
                        LongTaskAlreadyGetActivity.this.mRefreshLaout.finishRefreshLoadMore();
                    }
                    return;
                }
                // The text fail counts as no rows. On a tab load the list is hidden and the empty
                // view shown; on a load-more the page step is undone. showData() still runs below,
                // and with the emptied tca_listmore it only closes the load-more spinner.
                if ("fail".equals(response.trim())) {
                    if (LongTaskAlreadyGetActivity.this.state == STATE_NORMAL) {
                        LongTaskAlreadyGetActivity.this.mRefreshLaout.setVisibility(View.GONE);
                        LongTaskAlreadyGetActivity.this.mytask_null.setVisibility(View.VISIBLE);
                    }
                    if (LongTaskAlreadyGetActivity.this.state == STATE_MORE) {
                        // Example: currPage is 1 after loadMoreData and the reply is fail, so
                        // currPage returns to 0 and the next pull-up asks for curPage=1 again.
                        LongTaskAlreadyGetActivity.this.currPage--;
                    }
                } else {
                    LongTaskAlreadyGetActivity.this.mytask_null.setVisibility(View.GONE);
                    LongTaskAlreadyGetActivity.this.mRefreshLaout.setVisibility(View.VISIBLE);
                    // parseArray supplies a new list object; a load-more page goes only to
                    // tca_listmore, so tca_list keeps the first page.
                    if (LongTaskAlreadyGetActivity.this.state == STATE_MORE) {
                        LongTaskAlreadyGetActivity longTaskAlreadyGetActivity = LongTaskAlreadyGetActivity.this;
                        longTaskAlreadyGetActivity.tca_listmore = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                    } else if (LongTaskAlreadyGetActivity.this.state == STATE_REFREH) {
                        LongTaskAlreadyGetActivity longTaskAlreadyGetActivity2 = LongTaskAlreadyGetActivity.this;
                        longTaskAlreadyGetActivity2.tca_list = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                    } else if (LongTaskAlreadyGetActivity.this.state == STATE_NORMAL) {
                        LongTaskAlreadyGetActivity longTaskAlreadyGetActivity3 = LongTaskAlreadyGetActivity.this;
                        longTaskAlreadyGetActivity3.tca_list = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                    }
                }
                LongTaskAlreadyGetActivity.this.showData();
            }
        });
    }

    /**
     * Always asks for curPage=0 and sends the answertype field, the same value refreshData()
     * passes in. It neither reads nor changes requestSeq, so its replies are never filtered as
     * stale.
     */
    private void getRefreshData(String answertype) {
        String url = EnjoyshopApplication.UsableUrl + "LongTaskAnswerGet?curPage=0&pageSize=10";
        OkHttpUtils.get().url(url).addParams("answertype", this.answertype).addParams("username", this.username).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(LongTaskAlreadyGetActivity.this.TAG, "requestTaskData onError", true);
                // The refresh spinner is closed only if state is still STATE_REFREH when the error
                // arrives.
                if (LongTaskAlreadyGetActivity.this.state == STATE_REFREH) {
                    LongTaskAlreadyGetActivity.this.mRefreshLaout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(LongTaskAlreadyGetActivity.this.TAG, "getTaskInfo onResponse response:" + response, true);
                // On fail the empty view replaces the list and the spinner matching the current
                // state is closed. showData() is skipped, so the adapter keeps its old rows behind
                // the hidden list.
                if ("fail".equals(response.trim())) {
                    LongTaskAlreadyGetActivity.this.mRefreshLaout.setVisibility(View.GONE);
                    LongTaskAlreadyGetActivity.this.mytask_null.setVisibility(View.VISIBLE);
                    if (LongTaskAlreadyGetActivity.this.state == STATE_REFREH) {
                        LongTaskAlreadyGetActivity.this.mRefreshLaout.finishRefresh();
                    }
                    if (LongTaskAlreadyGetActivity.this.state == STATE_MORE) {
                        LongTaskAlreadyGetActivity.this.mRefreshLaout.finishRefreshLoadMore();
                        return;
                    }
                    return;
                }
                LongTaskAlreadyGetActivity.this.mRefreshLaout.setVisibility(View.VISIBLE);
                LongTaskAlreadyGetActivity.this.mytask_null.setVisibility(View.GONE);
                LongTaskAlreadyGetActivity longTaskAlreadyGetActivity = LongTaskAlreadyGetActivity.this;
                // The parsed first page replaces tca_list; with state STATE_REFREH, showData()
                // then clears the adapter and refills it.
                longTaskAlreadyGetActivity.tca_list = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                LongTaskAlreadyGetActivity.this.showData();
            }
        });
    }

    /**
     * Adds eight status tabs. The first tab added becomes selected before the listener is
     * registered, so that selection fires no callback and init() loads status 0 itself.
     */
    private void initDateView() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("待提交");
        tabLayout.addTab(tab1);
        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText("审核中");
        tabLayout.addTab(tab3);
        TabLayout.Tab tab5 = tabLayout.newTab();
        tab5.setText("未通过");
        tabLayout.addTab(tab5);
        TabLayout.Tab tab7 = tabLayout.newTab();
        tab7.setText("通过");
        tabLayout.addTab(tab7);
        TabLayout.Tab tab9 = tabLayout.newTab();
        tab9.setText("待仲裁");
        tabLayout.addTab(tab9);
        TabLayout.Tab tab11 = tabLayout.newTab();
        tab11.setText("仲裁失败");
        tabLayout.addTab(tab11);
        TabLayout.Tab tab13 = tabLayout.newTab();
        tab13.setText("仲裁成功");
        tabLayout.addTab(tab13);
        TabLayout.Tab tab15 = tabLayout.newTab();
        tab15.setText("已完结");
        tabLayout.addTab(tab15);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabSelected(TabLayout.Tab tab) {
                // state, the adapter and currPage are reset before the request, because
                // getAnseweInfo() reads state to take a new requestSeq and reads currPage for the
                // URL.
                LongTaskAlreadyGetActivity.this.state = STATE_NORMAL;
                LongTaskAlreadyGetActivity.this.mAnswerAdapter.clearData();
                LongTaskAlreadyGetActivity.this.currPage = 0;
                // Tabs map by label to answertype: 待提交 0, 审核中 1, 未通过 4, 通过 5, 待仲裁 6, 仲裁失败 7, 仲裁成功
                // 8, 已完结 9. A label missing from this chain clears the list and sends no request.
                if (tab.getText().equals("待提交")) {
                    LongTaskAlreadyGetActivity.this.answertype = "0";
                    LongTaskAlreadyGetActivity longTaskAlreadyGetActivity = LongTaskAlreadyGetActivity.this;
                    longTaskAlreadyGetActivity.getAnseweInfo(longTaskAlreadyGetActivity.answertype);
                } else if (tab.getText().equals("审核中")) {
                    LongTaskAlreadyGetActivity.this.answertype = "1";
                    LongTaskAlreadyGetActivity longTaskAlreadyGetActivity2 = LongTaskAlreadyGetActivity.this;
                    longTaskAlreadyGetActivity2.getAnseweInfo(longTaskAlreadyGetActivity2.answertype);
                } else if (tab.getText().equals("未通过")) {
                    LongTaskAlreadyGetActivity.this.answertype = "4";
                    LongTaskAlreadyGetActivity longTaskAlreadyGetActivity3 = LongTaskAlreadyGetActivity.this;
                    longTaskAlreadyGetActivity3.getAnseweInfo(longTaskAlreadyGetActivity3.answertype);
                } else if (tab.getText().equals("通过")) {
                    LongTaskAlreadyGetActivity.this.answertype = "5";
                    LongTaskAlreadyGetActivity longTaskAlreadyGetActivity4 = LongTaskAlreadyGetActivity.this;
                    longTaskAlreadyGetActivity4.getAnseweInfo(longTaskAlreadyGetActivity4.answertype);
                } else if (tab.getText().equals("待仲裁")) {
                    LongTaskAlreadyGetActivity.this.answertype = "6";
                    LongTaskAlreadyGetActivity longTaskAlreadyGetActivity5 = LongTaskAlreadyGetActivity.this;
                    longTaskAlreadyGetActivity5.getAnseweInfo(longTaskAlreadyGetActivity5.answertype);
                } else if (tab.getText().equals("仲裁失败")) {
                    LongTaskAlreadyGetActivity.this.answertype = "7";
                    LongTaskAlreadyGetActivity longTaskAlreadyGetActivity6 = LongTaskAlreadyGetActivity.this;
                    longTaskAlreadyGetActivity6.getAnseweInfo(longTaskAlreadyGetActivity6.answertype);
                } else if (tab.getText().equals("仲裁成功")) {
                    LongTaskAlreadyGetActivity.this.answertype = "8";
                    LongTaskAlreadyGetActivity longTaskAlreadyGetActivity7 = LongTaskAlreadyGetActivity.this;
                    longTaskAlreadyGetActivity7.getAnseweInfo(longTaskAlreadyGetActivity7.answertype);
                } else if (tab.getText().equals("已完结")) {
                    LongTaskAlreadyGetActivity.this.answertype = "9";
                    LongTaskAlreadyGetActivity longTaskAlreadyGetActivity8 = LongTaskAlreadyGetActivity.this;
                    longTaskAlreadyGetActivity8.getAnseweInfo(longTaskAlreadyGetActivity8.answertype);
                }
            }
        });
    }

    private void initRefreshLayout() {
        LogUtil.d(this.TAG, "initRefreshLayout start", true);
        // setLoadMore(true) enables the pull-up gesture that reaches onRefreshLoadMore.
        this.mRefreshLaout.setLoadMore(true);
        this.mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override // unnamed.RefreshLayoutListener
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // When ClickUtil.isFastClick_2s() returns true, the gesture is closed at once with
                // no request, so the spinner does not stay open.
                if (ClickUtil.isFastClick_2s()) {
                    LongTaskAlreadyGetActivity.this.mRefreshLaout.finishRefresh();
                } else {
                    LongTaskAlreadyGetActivity.this.refreshData();
                }
            }

            @Override // unnamed.RefreshLayoutListener
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (ClickUtil.isFastClick_2s()) {
                    LongTaskAlreadyGetActivity.this.mRefreshLaout.finishRefreshLoadMore();
                    return;
                }
                // Emptying tca_listmore first means a fail reply leaves nothing to append.
                LongTaskAlreadyGetActivity.this.tca_listmore.clear();
                LongTaskAlreadyGetActivity.this.loadMoreData();
            }
        });
    }

    private void initToolbar() {
        this.mToolBar.setTitle("接取的任务");
        // The right-button handler is empty, so tapping that button has no effect on this screen.
        this.mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sets STATE_MORE before the request so getAnseweInfo() keeps the current requestSeq. currPage
     * is raised first, from 0 to 1 for example, so the URL asks for curPage=1.
     */
    private void loadMoreData() {
        LogUtil.d(this.TAG, "loadMoreData start", true);
        this.state = STATE_MORE;
        int nextPage = this.currPage + 1;
        this.currPage = nextPage;
        getAnseweInfo(this.answertype);
    }

    /**
     * Resetting currPage to 0 makes the next load-more continue from page 1 of the refreshed list.
     */
    private void refreshData() {
        this.state = STATE_REFREH;
        this.currPage = 0;
        getRefreshData(this.answertype);
    }

    private void showData() {
        int currentState = this.state;
        // The literals match the state constants: 0 is normal, 1 is refresh and 2 is load-more.
        if (currentState != 0) {
            if (currentState != 1) {
                if (currentState == 2) {
                    // Appends at the current end. With 10 rows shown and 10 fetched, the page goes
                    // in at index 10 and the list scrolls to position 20.
                    if (this.tca_listmore.size() != 0) {
                        MyLongTaskFinishTaskAdapter myLongTaskFinishTaskAdapter = this.mAnswerAdapter;
                        myLongTaskFinishTaskAdapter.addData(myLongTaskFinishTaskAdapter.getDatas().size(), this.tca_listmore);
                        this.mytask_list.scrollToPosition(this.mAnswerAdapter.getDatas().size());
                    }
                    this.mRefreshLaout.finishRefreshLoadMore();
                    return;
                }
                return;
            }
            // A refresh discards all loaded pages, so afterwards the list holds only page 0 and
            // sits at the top.
            this.mAnswerAdapter.clearData();
            this.mAnswerAdapter.addData(this.tca_list);
            this.mytask_list.scrollToPosition(0);
            this.mRefreshLaout.finishRefresh();
            return;
        }
        // This path adds without clearing; the tab listener has already called clearData() before
        // its request.
        this.mAnswerAdapter.addData(this.tca_list);
        this.mAnswerAdapter.notifyDataSetChanged();
    }

    @Override // com.nk.huzhushe.Immersionbar.activity.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_my_finish_task;
    }

    @Override // com.nk.huzhushe.Immersionbar.activity.BaseActivity
    public void init() {
        super.init();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.view);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(true, 0.2f);
        bar.navigationBarColor(R.color.colorPrimary);
        bar.init();
        this.mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        this.mRefreshLaout = (MaterialRefreshLayout) findViewById(R.id.refresh_view);
        this.mytask_list = (RecyclerView) findViewById(R.id.mytask_list);
        this.mytask_null = (LinearLayout) findViewById(R.id.mytask_null);
        // Added here and removed in onDestroy(), so AppManager lists this activity only while it
        // exists.
        AppManager.getInstance().addActivity(this);
        initRefreshLayout();
        MyLongTaskFinishTaskAdapter myLongTaskFinishTaskAdapter = new MyLongTaskFinishTaskAdapter(this.tca_list, this);
        this.mAnswerAdapter = myLongTaskFinishTaskAdapter;
        this.mytask_list.setAdapter(myLongTaskFinishTaskAdapter);
        this.mytask_list.setLayoutManager(new LinearLayoutManager(this));
        this.mytask_list.setItemAnimator(new DefaultItemAnimator());
        this.mytask_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        initToolbar();
        initDateView();
        // Loads status 0 to match the first tab, which was selected without a callback.
        String str = "0";
        this.answertype = str;
        getAnseweInfo(str);
    }

    @Override // com.nk.huzhushe.Immersionbar.activity.BaseActivity
    public void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
