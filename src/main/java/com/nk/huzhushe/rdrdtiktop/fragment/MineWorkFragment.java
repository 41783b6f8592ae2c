/*
 * Lists the logged-in user's released videos of one type in a two-column grid, with
 * pull-to-refresh and load-more. getData asks the server for page currPage and getRefreshData
 * always asks for page 0; both send the trimmed username and type, and the reply is either a JSON
 * array of VideoBean or the literal "fail". The state field records which request is running, and
 * showData uses it to choose between building the grid, replacing the adapter's list, or appending
 * a page. A "fail" reply hides the refresh layout and shows the iv_null image in its place.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.adapter.MineWorkAdapter;
import com.nk.huzhushe.rdrdtiktop.base.BaseFragment;
import com.nk.huzhushe.rdrdtiktop.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import com.cjj.MaterialRefreshListener;

public class MineWorkFragment extends BaseFragment {

    private String TAG = "MineWorkFragment";

    /**
     * state holds one of these three values. refreshData sets REFRESH and loadMoreData sets MORE,
     * and nothing in this class sets NORMAL again, so once either gesture has run, every later
     * reply is handled in that mode.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;

    /**
     * datas holds the whole list for a first load or a refresh. datas_more holds only the latest
     * load-more page, which showData appends to the adapter.
     */
    private List<VideoBean> datas = new ArrayList<>();
    private List<VideoBean> datas_more = new ArrayList<>();
    private MineWorkAdapter workAdapter;
    private int state = STATE_NORMAL;
    /**
     * Zero-based page sent as curPage. Example: after a refresh it is 0; the first load-more
     * raises it to 1 and asks for page 1; if that request errors it drops back to 0, so the next
     * load-more asks for page 1 again.
     */
    private int currPage = 0;
    private int pageSize = 10;


    /**
     * Sent as the "type" query parameter; set by the one-argument constructor and read again from
     * the arguments in init().
     */
    private String type;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.refresh_view)
    public MaterialRefreshLayout mRefreshLaout;

    @BindView(R.id.iv_null)
    public ImageView iv_null;

    private LinearLayout mytask_null;

    /**
     * Used when the system recreates the fragment; init() takes the type back from the arguments.
     */
    public MineWorkFragment() {
    }

    /**
     * Stores type in the arguments under the key "type", the same key init() reads, so the value
     * is still there when the fragment is recreated.
     */
    public MineWorkFragment(String type) {
        this.type=type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_minework_tiktop;
    }

    @Override
    public void init() {
        // Needs arguments that hold "type"; a fragment made with the empty constructor and given
        // no arguments gets null from getArguments() here.
        type = getArguments().getString("type");
    }

    /**
     * Requests page currPage. The callbacks use state to tell a first load from a load-more, so
     * the caller must set state before calling.
     */
    private void getData(String type){
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_myrelease"+"?curPage="+currPage+"&pageSize=10")
                .addParams("type", type)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getData onError", true);
                        // A failed load-more stops its spinner and gives its page back for a retry.
                        // A failed first load still builds the empty grid that a refresh fills.
                        if (state == STATE_MORE) {
                            currPage--;
                            mRefreshLaout.finishRefreshLoadMore();
                        } else {
                            showData();
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getData response:" + response, true);
                        // A body of "fail" means no results. The empty placeholder appears only
                        // when nothing is listed yet, so a failed load-more keeps the existing
                        // grid and stops its spinner.
                        if("fail".equals(response.trim())){
                            if(datas.size()==0)
                            {
                                mRefreshLaout.setVisibility(View.GONE);
                                iv_null.setVisibility(View.VISIBLE);
                            }
                            if (state == STATE_MORE) {
                                mRefreshLaout.finishRefreshLoadMore();
                            }
                            return;
                        }
                        mRefreshLaout.setVisibility(View.VISIBLE);
                        iv_null.setVisibility(View.GONE);
                        // A load-more page goes into datas_more so the list already shown in datas
                        // is kept; the other states replace datas outright.
                        if (state == STATE_MORE) {
                            datas_more = JSON.parseArray(response.trim(), VideoBean.class);
                        } else {
                            datas = JSON.parseArray(response.trim(), VideoBean.class);
                        }
                        showData();
                    }
                });
    }

    /**
     * Always asks for page 0. On error it only stops the spinner and keeps the grid on screen.
     * Unlike getData, a "fail" reply shows the placeholder even when items are already listed.
     */
    private void getRefreshData(String type){
        LogUtil.d(TAG, "getRefreshData start", true);
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_myrelease"+"?curPage=0&pageSize=10")
                .addParams("type", type)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getRefreshData onError", true);
                        mRefreshLaout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getRefreshData onResponse:" + response, true);
                        if("fail".equals(response.trim())){
                            mRefreshLaout.setVisibility(View.GONE);
                            iv_null.setVisibility(View.VISIBLE);
                            mRefreshLaout.finishRefresh();
                            return;
                        }
                        mRefreshLaout.setVisibility(View.VISIBLE);
                        iv_null.setVisibility(View.GONE);

                        // getRefreshData is only called from refreshData, which sets state to
                        // REFRESH, so showData hands this list to the existing adapter.
                        datas = JSON.parseArray(response.trim(), VideoBean.class);

                        showData();
                    }
                });


    }

    /**
     * Turns on load-more and connects both gestures. When ClickUtil.isFastRefresh() reports a
     * repeat that comes too fast, the gesture is dropped and its spinner is stopped at once.
     */
    private void initRefreshLayout() {
        LogUtil.d(TAG, "initRefreshLayout start", true);
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                if (ClickUtil.isFastRefresh()) {
                    mRefreshLaout.finishRefresh();
                    return;
                }
                // The list is emptied before the request, so it stays empty if the refresh fails.
                datas.clear();
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (ClickUtil.isFastRefresh()) {
                    mRefreshLaout.finishRefreshLoadMore();
                    return;
                }
                loadMoreData();
            }
        });
    }

    private void loadMoreData() {
        LogUtil.d(TAG, "loadMoreData start", true);
        // State is set and the page is advanced before the request, because the callbacks read
        // both values.
        state = STATE_MORE;
        currPage++;
        getData(type);
    }

    private void refreshData() {
        LogUtil.d(TAG, "refreshData start", true);
        state = STATE_REFREH;
        currPage = 0;
        getRefreshData(type);

    }

    /**
     * Shows the current data in the way chosen by state and stops any spinner that is running.
     */
    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                // NORMAL is the first display, or a failed first load, and creates the two-column
                // grid and the adapter. REFRESH and MORE call into workAdapter, so a NORMAL display
                // must come first.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                workAdapter = new MineWorkAdapter(getActivity(), datas);
                recyclerView.setAdapter(workAdapter);
                break;
            case STATE_REFREH:
                workAdapter.setData(datas);
                workAdapter.notifyDataSetChanged();
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                workAdapter.addDatas(datas_more);
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }
        // Each call replaces the RecyclerView's click listener; the listener only prints to
        // standard output.
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("recyclerView.setOnClickListener");
            }
        });
    }
}
