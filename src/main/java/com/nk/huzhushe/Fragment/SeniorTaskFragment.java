/*
 * Shows a paged list of long-running tasks, fetched from the server, in a RecyclerView with
 * pull-to-refresh and pull-up load-more. init builds the adapter and requests page 0. onRefresh
 * resets to page 0 and loadMoreData advances currPage, and both go through requestLongTask. Its
 * reply is parsed with fastjson into tcl_list or tcl_list_more, then handed to showData according
 * to the mode captured when the request was sent. showData replaces or appends adapter contents
 * and reinstalls an item click handler, which checks local finished-task records before opening
 * the detail screen with the task serialized as JSON. A floating button opens a task-list dialog
 * for logged-in users.
 */
package com.nk.huzhushe.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SearchActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.LongTaskAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiSubType;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiSuperType;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Sqlite3.LongTaskFinishedInfo;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.ShowTaskListDialog;
import com.cjj.MaterialRefreshListener;
import okhttp3.Call;

public class SeniorTaskFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerview_category_seniortask)
    public RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_wares_seniortask)
    public RecyclerView mRecyclerviewWares;
    @BindView(R.id.refresh_layout)
    public MaterialRefreshLayout mRefreshLaout;
    @BindView(R.id.float_btn_longtask)
    public FloatingActionButton mFloatingActionButton;
    //下拉刷新
    private static final int STATE_REFREH = 1;
    /**
     * Request modes: REFREH reloads page 0, MORE appends the next page, and NORMAL is the first
     * load from init; showData switches on these.
     */
    private static final int STATE_MORE = 2;
    private static final int STATE_NORMAL = 0;
    private LongTaskAdapter mLongTaskAdapter;
    private String TAG = "SeniorTaskFragment ";
    /**
     * This is set before each request and restored from the send-time value when the reply
     * arrives, so a reply is handled by the state current at send time.
     */
    private int state = STATE_NORMAL;
    private int nowid = 0;
    private List<TaskCenterLong> datas = new ArrayList<>();
    /**
     * Zero-based page sent to the server; loadMoreData increments it, onRefresh resets it to 0,
     * and a failed load-more rolls it back.
     */
    private int currPage = 0;//默认第一页
    private int pageSize = 10;//每页显示的条数

    private List<BaiChuangHuiSuperType> superlist = new ArrayList<>();//一级菜单list
    private List<BaiChuangHuiSubType> sublist = new ArrayList<>();//二级菜单list
    /**
     * Holds the latest page-0 result; each reply replaces the list object rather than filling the
     * existing one.
     */
    private List<TaskCenterLong> tcl_list = new ArrayList<>();
    /**
     * Holds only the most recent load-more page, which showData appends to the adapter.
     */
    private List<TaskCenterLong> tcl_list_more = new ArrayList<>();

    /**
     * True once mLongTaskAdapter exists; init sets it, so showData refills that adapter instead of
     * building another.
     */
    private boolean iscreatAdapter = false;

    /**
     * Time in milliseconds of the last load-more that got through the three-second throttle.
     */
    private long exitTime = 0;

    /**
     * Set when a page comes back with fewer than 10 items; nothing in this class sets it back to
     * false.
     */
    private boolean isServerNone = false;

    /**
     * Filters a freshly parsed page in place and may chain another load. The loop advances i only
     * when it keeps an item, because remove(i) shifts the next item into slot i. Afterwards it
     * stops if the server is marked exhausted. Otherwise, when dupnum equals the starting size
     * (e.g. 10 of 10 removed), it calls loadMoreData so the user still gets new tasks.
     */
    private void RemoveFinishedTask(List<TaskCenterLong> old) {
        int olderlistsize = old.size();
        int dupnum = 0;

        for (int i = 0; i < old.size(); ) {
            TaskCenterLong tcl = old.get(i);
            List<LongTaskFinishedInfo> templist = new ArrayList<>();

            if (templist.size() != 0)
            {
                dupnum++;
                old.remove(i);
            } else
                i++;
        }
        if (isServerNone) {
            System.out.println(TAG + "RemoveFinishedTask isServerNone");
            return;
        }
        if (dupnum == olderlistsize) {
            System.out.println(TAG + "RemoveFinishedTask dupnum == originsize");
            loadMoreData();
            return;
        }
    }

    private void initFloatingButton() {
        // Only a logged-in user, one for which getUser_2 returns non-null, gets the task-list
        // dialog; anyone else gets a login prompt toast.
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (EnjoyshopApplication.getInstance().getUser_2() == null) {//未登录
                    ToastUtils.showSafeToast(getActivity(), "请登录后操作");
                } else {
                    new ShowTaskListDialog("", 0, getActivity()).show(getChildFragmentManager(), "");
                }
            }
        });
    }

    //刷新
    private void initRefreshLayout() {
        LogUtil.d(TAG, "initRefreshLayout start", true);
        // Enables the pull-up gesture so onRefreshLoadMore is delivered.
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down restarts from page 0 in refresh mode; requestLongTask captures this
                // state at send time.
                state = STATE_REFREH;
                if (tcl_list.size() != 0)
                    tcl_list.clear();
                currPage = 0;
                requestLongTask(nowid);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Throttles load-more to one request per three seconds. With exitTime 10000, a
                // pull at 12000 is ignored (2000 is not above 3000), while one at 13500 loads and
                // moves exitTime to 13500.
                if (System.currentTimeMillis() - exitTime > 3000) {
                    loadMoreData();
                    exitTime = System.currentTimeMillis();
                }
                // Runs whether or not a request was sent, so the load-more indicator stops even
                // for ignored pulls; showData finishes it again when a page arrives.
                mRefreshLaout.finishRefreshLoadMore();
            }
        });
    }
    //加载更多
    private void loadMoreData() {
        LogUtil.d(TAG, "loadMoreData start", true);
        // Clears the previous extra page and advances currPage before requesting, e.g. page 1
        // becomes 2; onError undoes the increment.
        state = STATE_MORE;
        tcl_list_more.clear();
        currPage++;
        requestLongTask(nowid);
    }

    private void requestLongTask(int id) {
        System.out.println(TAG + " requestLongTask start");
        // With currPage 2 and pageSize 10, this builds UsableUrl +
        // "LongTaskGet?page=2&pageSize=10". The username is added as a further query parameter,
        // and is empty when nobody is logged in.
        String request_all = EnjoyshopApplication.UsableUrl + "LongTaskGet?page=" + currPage + "&pageSize=" + pageSize;
        // Copies the mode now, since state may change while the request is in flight and the
        // callbacks must act on the mode this request was sent with.
        final int reqState = state;
        OkHttpUtils
                .get()
                .url(request_all)
                .addParams("username", (EnjoyshopApplication.getInstance().getUser_2() == null) ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.e("二级菜单", e + "", true);
                // A failed load-more steps currPage back so the next pull asks for the same page
                // again; a failed refresh only stops the pull-down spinner.
                if (reqState == STATE_MORE) {
                    currPage--;
                } else if (reqState == STATE_REFREH) {
                    mRefreshLaout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("二级菜单", response + "", true);
                state = reqState;
                // A plain "fail" body means no tasks. The lists are left unchanged, and showData
                // still runs, which also closes the spinner for the current mode.
                if ("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(getActivity(), "没有更多任务了");
                } else if (state == STATE_MORE) {
                    tcl_list_more = JSON.parseArray(response.trim(), TaskCenterLong.class);
                    // A page shorter than 10, which is pageSize's default, is taken as the
                    // server's last page.
                    if (tcl_list_more.size() < 10) {
                        isServerNone = true;
                    }
                    RemoveFinishedTask(tcl_list_more);
                } else if (state == STATE_REFREH) {
                    tcl_list = JSON.parseArray(response.trim(), TaskCenterLong.class);
                    if (tcl_list.size() < 10) {
                        isServerNone = true;
                    }
                    RemoveFinishedTask(tcl_list);
                } else if (state == STATE_NORMAL) {
                    tcl_list = JSON.parseArray(response.trim(), TaskCenterLong.class);
                    if (tcl_list.size() < 10) {
                        isServerNone = true;
                    }
                    RemoveFinishedTask(tcl_list);
                }
                showData();
            }
        });
    }
    //将数据显示出来
    private void showData() {
        // Switches on the mode restored in onResponse.
        switch (state) {
            case STATE_NORMAL:
                // After init the adapter already exists, so the first reply clears it and, if the
                // reply is non-empty, refills it from the newly parsed tcl_list. That list is a
                // different object from the one the adapter was built with.
                if (iscreatAdapter&&tcl_list.size()==0) {
                    System.out.println(TAG+"showData STATE_NORMAL 1");
                    mLongTaskAdapter.clearData();
                }
                else if (iscreatAdapter&&tcl_list.size()!=0) {
                    System.out.println(TAG+"showData STATE_NORMAL 2");
                    mLongTaskAdapter.clearData();
                    mLongTaskAdapter.addData(tcl_list);
                }
                // Builds and attaches the adapter only if init has not already done so.
                if(!iscreatAdapter){
                    System.out.println(TAG+"showData STATE_NORMAL 3");
                    mLongTaskAdapter = new LongTaskAdapter(tcl_list, getActivity());
                    mRecyclerviewWares.setAdapter(mLongTaskAdapter);
                    mRecyclerviewWares.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mRecyclerviewWares.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerviewWares.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
                    iscreatAdapter = true;
                }
                break;
            case STATE_REFREH:
                System.out.println(TAG+"showData STATE_REFREH");
                //清空数据
                mLongTaskAdapter.clearData();
                //添加数据
                mLongTaskAdapter.addData(tcl_list);
                // Refresh shows page 0 from the top, then ends the pull-down animation.
                mRecyclerviewWares.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                System.out.println(TAG+"showData STATE_MORE");
                // Appends at the current end: an adapter holding 10 items receives the new page at
                // positions 10 onward, and the view then scrolls to the end.
                if (tcl_list_more.size() != 0)
                    mLongTaskAdapter.addData(mLongTaskAdapter.getDatas().size(), tcl_list_more);
                mRecyclerviewWares.scrollToPosition(mLongTaskAdapter.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();

                break;
        }
        // Reinstalled on every showData call; each click reads the adapter position stored in the
        // clicked view's tag.
        mLongTaskAdapter.setOnItemClickListener(new LongTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                TaskCenterLong listBean = mLongTaskAdapter.getDatas().get((Integer) view.getTag());//这里获取到的是所点项目的下标
                LogUtil.d(TAG, "listBean:" + listBean.getTaskAppname(), true);
                /**
                 *  0:一进来还要判断  看数据库 有没有这个任务  有没有完成过
                 */
                List<LongTaskFinishedInfo> finishedInfos = EnjoyshopApplication.getDbService().getLongTaskFinishedInfoBykey(listBean.getTaskId());
                // The first local record whose state is c, o or f blocks opening and shows a
                // cancelled, expired or completed toast; other states, or no records, let the
                // click through.
                for (int i = 0; i < finishedInfos.size(); i++) {
                    LongTaskFinishedInfo finishedInfo = finishedInfos.get(i);
                    if ("c".equals(finishedInfo.getTaskState())) {
                        ToastUtils.showSafeToast(getActivity(), "任务已取消");
                        return;
                    } else if ("o".equals(finishedInfo.getTaskState())) {
                        ToastUtils.showSafeToast(getActivity(), "任务已过期");
                        return;
                    } else if ("f".equals(finishedInfo.getTaskState())) {
                        ToastUtils.showSafeToast(getActivity(), "任务已完成");
                        return;
                    }
                }
                /**
                 * 传到下一页
                 */
                Intent intent = new Intent(getActivity(), LongTaskActivity.class);
                // The task is handed on as a fastjson string under the key longtask, together with
                // clear-top and no-animation flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                String str_longtask = JSON.toJSONString(listBean);
                bundle.putString("longtask", str_longtask);
                System.out.println("longtask:" + str_longtask);
                intent.putExtras(bundle);
                startActivity(intent, true);
            }
        });
    }


    @Override
    public void init() {
        // Starts with an adapter over the empty tcl_list and marks it created. It then wires the
        // button and refresh listener before the first request, which runs in NORMAL mode for page
        // 0.
        mLongTaskAdapter = new LongTaskAdapter(tcl_list, getActivity());
        mRecyclerviewWares.setAdapter(mLongTaskAdapter);
        mRecyclerviewWares.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerviewWares.setItemAnimator(new DefaultItemAnimator());
        mRecyclerviewWares.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        iscreatAdapter = true;
        initFloatingButton();
        initRefreshLayout();
        requestLongTask(0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.seniortask_fragment;
    }


    @Override
    public void lazyInit() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the search screen for any view that routes its clicks here.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }
}
