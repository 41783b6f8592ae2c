/*
 * Shows the signed-in user's own goods in a paged list with pull-to-refresh, filtered by one of
 * four status tabs. init finds the views, wires the refresh layout and adapter, loads page zero of
 * the "y" status and then builds the tabs. Tab switches, the flow-layout listener, refresh and
 * load-more all set state, currPage and goodsstate before issuing a GET to get_mygoods. The
 * callbacks parse the JSON array, and showData merges it into the adapter according to state.
 * Tapping a row opens the details screen with that item passed as JSON.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.GoodsManageAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.cjj.MaterialRefreshListener;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Call;

public class GoodsManageActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {

    private GoodsManageAdapter mAdatper;
    private String TAG = "GoodsManageActivity ";
    /**
     * Goods from the latest first-page response, whether from a normal load or a refresh; it is
     * replaced wholesale on each such response, not appended to.
     */
    private List<BaiChuangHuiGoods> bchg_list = new ArrayList<>();
    /**
     * Goods from the latest load-more response, which showData appends after the rows already in
     * the adapter.
     */
    private List<BaiChuangHuiGoods> bchg_list_more = new ArrayList<>();

    /**
     * Filled by GoodsManageActivity_ViewBinding rather than by inttView.
     */
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    /**
     * Tells the shared response handlers what kind of request is in flight. STATE_NORMAL appends a
     * fresh first page after a status change, STATE_REFREH replaces the list after
     * pull-to-refresh, and STATE_MORE appends the next page. It also decides which spinner gets
     * closed.
     */
    private int state = STATE_NORMAL;

    /**
     * Page index sent as curPage next to pageSize. It starts at 0, load-more raises it by one, and
     * a status change or refresh puts it back to 0.
     */
    private int currPage = 0;
    private int pageSize = 10;
    public  MaterialRefreshLayout mRefreshLaout;
    public RecyclerView mRecyclerView;
    /**
     * Empty-state view, shown in place of the refresh layout when a first-page or refresh request
     * answers "fail".
     */
    public LinearLayout mygoods_null;

    private TagFlowLayout mSingleTagFlowLayout;
    private StringTagAdapter mStringTagAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void init() {
        // Must run first: the refresh layout, recycler view and tab layout used below stay null
        // until inttView looks them up.
        inttView();
        initRefreshLayout();
        mAdatper = new GoodsManageAdapter(bchg_list, this);
        mRecyclerView.setAdapter(mAdatper);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        initToolbar();

        // Loads page 0 of the "y" goods directly. The tab listener is attached only after the tabs
        // exist, so adding the first tab does not fire it and start a second request.
        getData(goodsstate);

        // Tab order must match the string "ynor" used to reselect a tab from goodsstate: position
        // 0 is y, 1 is n, 2 is o and 3 is r.
        TabLayout.Tab tab_1 =  tabLayout.newTab();
        tab_1.setText("已上架");
        tabLayout.addTab(tab_1);

        TabLayout.Tab tab_2 =  tabLayout.newTab();
        tab_2.setText("待审核");
        tabLayout.addTab(tab_2);

        TabLayout.Tab tab_3 =  tabLayout.newTab();
        tab_3.setText("已下架");
        tabLayout.addTab(tab_3);

        TabLayout.Tab tab_4 =  tabLayout.newTab();
        tab_4.setText("未通过");
        tabLayout.addTab(tab_4);

        // 监听事件
        tabLayout.addOnTabSelectedListener(new  TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Repeated tab switches inside the throttle window are ignored, and the tab of the
                // goods still listed is selected again. state keeps STATE_MORE after a load-more
                // until something resets it, so the load-more spinner is closed here too.
                if (ClickUtil.isFastClick_2s()) {
                    ToastUtils.showSafeToast(GoodsManageActivity.this,"请勿频繁操作");
                    // The index in "ynor" gives the tab position for the current status, so "o"
                    // maps to 2, the 已下架 tab.
                    tabLayout.getTabAt("ynor".indexOf(goodsstate)).select();
                    if (state==STATE_MORE){
                        mRefreshLaout.finishRefreshLoadMore();
                    }
                    return;
                }

                // A new status starts over with page 0, normal state and an empty adapter, so the
                // response is not appended to the previous status's rows.
                currPage = 0;
                state = STATE_NORMAL;
                mAdatper.clearData();
                mAdatper.notifyDataSetChanged();

                if (tab.getPosition()==0) {
                    goodsstate="y";
                    getData(goodsstate);
                } else if (tab.getPosition()==1) {
                    goodsstate="n";
                    getData(goodsstate);
                } else if (tab.getPosition()==2) {
                    goodsstate="o";
                    getData(goodsstate);
                } else if (tab.getPosition()==3) {
                    goodsstate="r";
                    getData(goodsstate);
                } else {
                    getData("");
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
    private TabLayout tabLayout;

    /**
     * Status code of the current filter, one of "y", "n", "o" or "r". Refresh and load-more reuse
     * it so they stay on the same status.
     */
    private String goodsstate="y";
    /**
     * Requests one page of the user's goods with the given status. For example, currPage 1 gives
     * get_mygoods?curPage=1&pageSize=10 with goodsstate and username added as parameters. The
     * response is handled according to state, which the caller sets before calling.
     */
    private void getData(String goodsstate) {

        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername().trim();
        String r_url = EnjoyshopApplication.UsableUrl + "get_mygoods?" + "curPage=" + currPage + "&pageSize=" + pageSize;
        OkHttpUtils.get().url(r_url).addParams("goodsstate",goodsstate).addParams("username",username).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "getData onError", true);
                // A failed load-more rolls currPage back, so the next pull-up asks for the same
                // page again instead of skipping it.
                if (state==STATE_MORE){
                    currPage = currPage - 1;
                    mRefreshLaout.finishRefreshLoadMore();
                }
                if (state==STATE_REFREH){
                    mRefreshLaout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "getData response:" + response, true);
                // A body of "fail" after trimming is treated as an empty result. Any other body is
                // parsed as a JSON array of BaiChuangHuiGoods.
                if ("fail".equals(response.trim())) {
                    // On a first page or refresh this swaps the list for the empty view. During
                    // load-more the rows already loaded stay visible, and only the spinner is
                    // closed.
                    if (state!=STATE_MORE) {
                        mRefreshLaout.setVisibility(View.GONE);
                        mygoods_null.setVisibility(View.VISIBLE);
                    }
                    if (state==STATE_MORE){
                        mRefreshLaout.finishRefreshLoadMore();
                    }
                    if (state==STATE_REFREH){
                        mRefreshLaout.finishRefresh();
                    }
                } else {
                    mRefreshLaout.setVisibility(View.VISIBLE);
                    mygoods_null.setVisibility(View.GONE);

                    // Load-more results go to a separate list so showData can append them without
                    // replacing bchg_list.
                    if (state!=STATE_MORE) {
                        bchg_list = JSON.parseArray(response.trim(), BaiChuangHuiGoods.class);
                    }else {
                        bchg_list_more = JSON.parseArray(response.trim(), BaiChuangHuiGoods.class);
                    }
                    showData();
                }

            }
        });
    }

    /**
     * Merges the latest parsed page into the adapter according to state and closes the matching
     * spinner, then sets the row click handler.
     */
    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                System.out.println("STATE_NORMAL bchg_list size:" + String.valueOf(bchg_list.size()));
                // At start-up and after a status change the adapter holds no rows, so appending
                // here shows only the new page.
                mAdatper.addData(bchg_list);
                mAdatper.notifyDataSetChanged();
                break;
            case STATE_REFREH:
                System.out.println("STATE_REFREH bchg_list size:" + String.valueOf(bchg_list.size()));
                // Clears first so that a refresh replaces the rows instead of duplicating them.
                mAdatper.clearData();
                mAdatper.addData(bchg_list);
                mRecyclerView.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                System.out.println("STATE_MORE bchg_list size:" + String.valueOf(bchg_list.size()));
                System.out.println("STATE_MORE mAdatper.getDatas().size() size:" + String.valueOf(mAdatper.getDatas().size()));
                // Inserts at the current row count, right after the last row: with 10 rows shown,
                // the new page starts at index 10.
                mAdatper.addData(mAdatper.getDatas().size(), bchg_list_more);
                mRecyclerView.scrollToPosition(mAdatper.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }

        mAdatper.setOnItemClickListener(new GoodsManageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // position indexes the adapter's current data, so it covers rows from every page
                // loaded so far.
                BaiChuangHuiGoods item = mAdatper.getDatas().get(position);
                Intent intent6 = new Intent(GoodsManageActivity.this, GoodsDetailsActivity.class);
                intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent6.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();

                // The whole item travels as a JSON string under "itemClickGoods" in the extras for
                // the details screen.
                String taskstr = JSON.toJSONString(item);
                bundle.putString("itemClickGoods", taskstr);
                System.out.println("taskstr:" + taskstr);

                intent6.putExtras(bundle);
                startActivity(intent6);
            }
        });
    }

    private void initRefreshLayout() {

        LogUtil.d(TAG, "initRefreshLayout start", true);
        // Enables the pull-up gesture that calls onRefreshLoadMore.
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A throttled refresh sends no request, so the spinner is closed here or it would
                // keep turning.
                if (ClickUtil.isFastRefresh()) {
                    ToastUtils.showUiToast(GoodsManageActivity.this, "请勿频繁刷新");
                    mRefreshLaout.finishRefresh();
                    return;
                }
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The same throttle applies to load-more. Returning before loadMoreData leaves
                // currPage and state untouched.
                if (ClickUtil.isFastRefresh()) {
                    mRefreshLaout.finishRefreshLoadMore();
                    return;
                }
                loadMoreData();
            }
        });
    }


    /**
     * Switches to STATE_MORE and advances the page before requesting it, so getData appends the
     * result. The error path in getData undoes the page step.
     */
    private void loadMoreData() {
        LogUtil.d(TAG, "loadMoreData start", true);
        state = STATE_MORE;
        currPage = ++currPage;
        getData(goodsstate);
    }

    /**
     * Resets to page 0 and STATE_REFREH so the response replaces the whole list while keeping the
     * status filter.
     */
    private void refreshData() {
        LogUtil.d(TAG, "refreshData start", true);
        state = STATE_REFREH;
        currPage = 0;
        getRefreshData(goodsstate);
    }

    /**
     * Same request as getData, but always for page 0, and the result always goes into bchg_list,
     * so showData rebuilds the list from the first page.
     */
    private void getRefreshData(String goodsstate) {

        LogUtil.d(TAG, "getRefreshData start", true);
        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername().trim();
        String r_url = EnjoyshopApplication.UsableUrl + "get_mygoods?" + "curPage=" + 0 + "&pageSize=" + pageSize;
        OkHttpUtils.get().url(r_url).addParams("goodsstate",goodsstate).addParams("username",username).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "getRefreshData onError", true);
                if (state==STATE_REFREH){
                    mRefreshLaout.finishRefresh();
                }
                if (state==STATE_MORE){
                    mRefreshLaout.finishRefreshLoadMore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "getRefreshData onResponse response:" + response, true);
                if ("fail".equals(response.trim())) {
                    // Unlike getData, a "fail" answer here hides the list whatever the state.
                    mRefreshLaout.setVisibility(View.GONE);
                    mygoods_null.setVisibility(View.VISIBLE);
                    if (state==STATE_REFREH){
                        mRefreshLaout.finishRefresh();
                    }
                    if (state==STATE_MORE){
                        mRefreshLaout.finishRefreshLoadMore();
                    }
                } else {
                    mRefreshLaout.setVisibility(View.VISIBLE);
                    mygoods_null.setVisibility(View.GONE);
                    bchg_list = JSON.parseArray(response.trim(), BaiChuangHuiGoods.class);
                    showData();
                }

            }
        });
    }

    private void initToolbar() {
        mToolBar.setTitle("我的商品");

        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Looks up the views the binding class does not fill. init calls it first, before any of these
     * fields is used.
     */
    private void inttView() {
        mRefreshLaout = (MaterialRefreshLayout) findViewById(R.id.refresh_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.goods_list);
        mygoods_null = (LinearLayout) findViewById(R.id.mypushgoods_null);
        mSingleTagFlowLayout = (TagFlowLayout) findViewById(R.id.single_flow_layout);
        tabLayout =  (TabLayout) findViewById(R.id.tabLayout);
    }

    private List<String> first_catlist = new ArrayList<>();

    /**
     * 自定义单选选项监听类
     */
    public class MySingleOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {
        private MySingleOnFlexboxSubscribeListener() {
        }

        /**
         * Treats a tag selection like a tab change: it throttles, clears the adapter, resets state
         * and page, then loads the status whose label matches.
         */
        @Override
        public void onSubscribe(List<String> rights) {

            if (ClickUtil.isFastClick_2s()) {
                ToastUtils.showSafeToast(GoodsManageActivity.this,"请勿频繁操作");
                if (state==STATE_MORE){
                    mRefreshLaout.finishRefreshLoadMore();
                }
                return;
            }

            mAdatper.clearData();
            mAdatper.notifyDataSetChanged();
            state = STATE_NORMAL;
            currPage = 0;
            // The labels are joined with "#", so only a single selection such as "已下架" matches a
            // branch. Two selections give "已上架#待审核", which matches none, so no request is sent and
            // the list stays cleared.
            String cc=getRightsStr(rights).trim();

            if (cc.equals("已上架")) {
                goodsstate="y";
                getData(goodsstate);
            } else if (cc.equals("已下架")) {
                goodsstate="o";
                getData(goodsstate);
            } else if (cc.equals("待审核")) {
                goodsstate="n";
                getData(goodsstate);
            } else if (cc.equals("未通过")) {
                goodsstate="r";
                getData(goodsstate);
            }

        }

    }

    /**
     * Joins the labels with "#" between them: ["a", "b"] builds "a#b#", and the trailing "#" is
     * cut to give "a#b". An empty list returns "" early.
     */
    private String getRightsStr(List<String> rights) {
        String ret = "";

        if (rights.size() == 0) {
            return "";
        }
        Iterator<String> iter = rights.iterator();
        while (iter.hasNext()) {
            ret += iter.next();
            ret += "#";
        }
        if (!"".equals(ret)) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

}
