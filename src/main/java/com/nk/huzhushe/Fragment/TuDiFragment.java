/*
 * Shows a paged list of Sys_login records for the current user, loaded from the server's
 * get_tudiinfo endpoint, with pull-to-refresh and pull-up load-more. init sets up the refresh
 * listener and the adapter, then requests page 0. Refresh goes through refreshData and
 * getRefreshData, and load-more goes through loadMoreData and getData. The shared state field
 * records which action is in flight, and showData reads it to decide whether to add, replace or
 * append rows. currPage tracks the last page requested.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyTuDiAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import com.cjj.MaterialRefreshListener;
import okhttp3.Call;

/**
 * 功能描述：徒弟界面
 */
public class TuDiFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = "TuDiFragment ";
    @BindView(R.id.refresh_view)
    public MaterialRefreshLayout mRefreshLaout;
    @BindView(R.id.mytudi_list)
    public RecyclerView mytudi_listview;
    @BindView(R.id.mytudi_null)
    public LinearLayout mytudi_null;
    private MyTuDiAdapter mTaskAdapter;
    /**
     * Holds the latest page-0 reply; each successful normal or refresh response replaces this
     * reference with a freshly parsed list.
     */
    private List<Sys_login> tudi_list = new ArrayList<>();
    /**
     * Holds only the latest load-more page. The listener empties it before each load-more, so a
     * fail reply leaves nothing to append.
     */
    private List<Sys_login> tudi_listmore = new ArrayList<>();
    /**
     * Starts at STATE_NORMAL for the first load from init; refreshData, loadMoreData and the
     * refresh listener change it, and getData and showData branch on it.
     */
    private int state = STATE_NORMAL;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    private int currPage = 0; //当前页
    private int pageSize = 10; //每页显示条数
    private long ONE_DAY_MS = 24 * 60 * 60 * 1000;
    private long THREE_DAY_MS = 3 * 24 * 60 * 60 * 1000;
    private long SEVEN_DAY_MS = 7 * 24 * 60 * 60 * 1000;
    private long date_now_ms = new Date().getTime();//当前时间

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tudilist;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void init() {
        initRefreshLayout();
        mTaskAdapter = new MyTuDiAdapter(tudi_list, getActivity());
        mytudi_listview.setAdapter(mTaskAdapter);
        mytudi_listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mytudi_listview.setItemAnimator(new DefaultItemAnimator());
        // With state still STATE_NORMAL and currPage 0, this first request fills the list with
        // page 0. The adapter already exists, which showData needs.
        getData("");
    }

    @Override
    public void lazyInit() {
    }

    private void getData(String tudistate) {
        //拿到个人信息
        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername().trim();
        // After UsableUrl, currPage 2 gives get_tudiinfo?curPage=2&pageSize=10. The trimmed
        // username and tudistate are then added through addParams.
        String url = EnjoyshopApplication.UsableUrl + "get_tudiinfo" + "?curPage=" + currPage + "&pageSize=" + 10;
        OkHttpUtils.get().url(url).addParams("tudistate", tudistate).addParams("username", username).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "getData onError", true);
                // Only a failed load-more undoes its page step, for example 3 back to 2 so that
                // the next pull-up asks for page 3 again. It also closes its spinner.
                if (state == STATE_MORE) {
                    currPage--;
                    mRefreshLaout.finishRefreshLoadMore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "getData response:" + response, true);
                // The server answers the literal text fail when there is nothing to return. Here
                // that only shows a toast; the empty view stays as it is.
                if ("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(getActivity(), "无徒弟信息");
                } else {
                    mytudi_null.setVisibility(View.GONE);
                    mytudi_listview.setVisibility(View.VISIBLE);
                    // Any other reply is parsed as a JSON array of Sys_login. Load-more results go
                    // to tudi_listmore, and page-0 results replace tudi_list.
                    if (state == STATE_MORE) {
                        tudi_listmore = JSON.parseArray(response.trim(), Sys_login.class);
                    } else if (state == STATE_REFREH) {
                        tudi_list = JSON.parseArray(response.trim(), Sys_login.class);
                    } else if (state == STATE_NORMAL) {
                        tudi_list = JSON.parseArray(response.trim(), Sys_login.class);
                    }
                }
                // This runs for fail replies too. Under STATE_MORE the cleared tudi_listmore means
                // nothing is appended and only the load-more indicator closes. Under STATE_NORMAL
                // the unchanged, still-empty tudi_list is added.
                showData();
            }
        });
    }


    /**
     * Always asks for page 0, whatever currPage is; only refreshData calls this.
     */
    private void getRefreshData(String tudistate) {
        LogUtil.d(TAG, "getData start", true);
        //拿到个人信息
        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername().trim();
        String url = EnjoyshopApplication.UsableUrl + "get_tudiinfo" + "?curPage=" + 0 + "&pageSize=" + 10;
        OkHttpUtils.get().url(url).addParams("tudistate", tudistate).addParams("username", username).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestTaskData onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "getTaskInfo onResponse response:" + response, true);
                // On fail the list is hidden, the empty view is shown and the indicator matching
                // state is closed. showData is skipped, so the adapter keeps its old rows.
                if ("fail".equals(response.trim())) {
                    mytudi_listview.setVisibility(View.GONE);
                    mytudi_null.setVisibility(View.VISIBLE);
                    if (state == STATE_REFREH) {
                        mRefreshLaout.finishRefresh();
                    }
                    if (state == STATE_MORE) {
                        mRefreshLaout.finishRefreshLoadMore();
                    }
                } else {
                    mytudi_listview.setVisibility(View.VISIBLE);
                    mytudi_null.setVisibility(View.GONE);
                    tudi_list = JSON.parseArray(response.trim(), Sys_login.class);
                    showData();
                }
            }
        });
    }

    /**
     * 功能描述：初始化刷新控件
     */
    private void initRefreshLayout() {
        LogUtil.d(TAG, "initRefreshLayout start", true);
        mRefreshLaout.setLoadMore(true);//设置加载
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //防止多次点击
                if (ClickUtil.isFastRefresh()) {
                    // When the throttle trips, the spinner is closed at once and no request is
                    // sent, so it does not stay open.
                    mRefreshLaout.finishRefresh();
                    return;
                }
                //下拉刷新
                state = STATE_REFREH;
                currPage = 0;
                refreshData();
                // Closes the indicator as soon as the request is queued, before the reply arrives;
                // showData closes it again on success.
                mRefreshLaout.finishRefresh();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                //防止多次点击
                if (ClickUtil.isFastClick_2s()) {
                    mRefreshLaout.finishRefreshLoadMore();

                    return;
                }
                tudi_listmore.clear();
                loadMoreData();

            }
        });
    }

    /**
     * 功能描述：加载更多
     */
    private void loadMoreData() {
        // state must be set before getData, because both reply handlers branch on it. The page
        // steps by one, so 0 becomes 1 after the first screen.
        state = STATE_MORE;
        currPage++;
        getData("");
    }

    /**
     * 功能描述：刷新
     */
    private void refreshData() {
        state = STATE_REFREH;
        currPage = 0;
        getRefreshData("");
    }


    /**
     * 功能描述：数据刷新
     */
    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                mTaskAdapter.addData(tudi_list);
                mTaskAdapter.notifyDataSetChanged();
                break;
            case STATE_REFREH:
                mTaskAdapter.clearData();
                mTaskAdapter.addData(tudi_list);
                mytudi_listview.scrollToPosition(0);
                mRefreshLaout.finishRefresh();//通知调用者刷新完毕
                break;
            case STATE_MORE:
                if (tudi_listmore.size() != 0) {
                    // New rows go in at the current end. With 10 rows shown and a page of 10, they
                    // are inserted at index 10 and the list scrolls to position 20, the new size.
                    mTaskAdapter.addData(mTaskAdapter.getDatas().size(), tudi_listmore);
                    mytudi_listview.scrollToPosition(mTaskAdapter.getDatas().size()); //跳转当前最新的item上
                }
                mRefreshLaout.finishRefreshLoadMore();//通知调用者上啦加载完毕
                break;
        }
    }
}
