/*
 * Shows a paged list of goods for the title passed in the starting Intent, with pull-to-refresh
 * and pull-up load-more. init styles the status bar, reads the "title" extra, wires the toolbar
 * and refresh listener, then requests page 0. Refresh resets currPage to 0 and load-more
 * increments it. Each request snapshots state and the page it asked for, and its response is
 * parsed with fastjson into bchg_list or bchg_list_more by that snapshot. showData then builds the
 * adapter on the first response, or clears it or appends to it, and item clicks open
 * GoodsDetailsActivity with the chosen item as JSON.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.SecondGoodsAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import okhttp3.Call;
import com.cjj.MaterialRefreshListener;
import com.gyf.immersionbar.ImmersionBar;

public class ShopGoodsListActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {

    /**
     * Prefix for the LogUtil and System.out lines of this screen.
     */
    private String TAG = "ShopGoodsListActivity ";

    @BindView(R.id.status_bar_view)
    public View mStatus_bar_view;
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.recyclerview_wares)
    public RecyclerView mRecyclerviewWares;
    @BindView(R.id.refresh_layout)
    public MaterialRefreshLayout mRefreshLaout;
    private SecondGoodsAdapter mSecondGoodsAdapter;

    //普通态，刷新，加载更多
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    /**
     * Kind of request in flight. requestWares copies it at send time, and onResponse writes that
     * copy back, so showData branches on the request that produced the data.
     */
    private int state = STATE_NORMAL;

    /**
     * Query value sent as the title parameter; an empty one makes init finish the screen before
     * any request.
     */
    private String title = "";
    /**
     * Zero-based page index: the first load and every refresh send page=0, and after three
     * accepted load-mores the next request sends page=3.
     */
    private int currPage = 0;
    private int pageSize = 10;

    /**
     * bchg_list holds a first-load or refresh result and is the list the adapter is built with;
     * bchg_list_more holds only the most recent load-more page, to be appended.
     */
    private List<BaiChuangHuiGoods> bchg_list=new ArrayList<>();
    private List<BaiChuangHuiGoods> bchg_list_more=new ArrayList<>();


    @Override
    public void init() {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(false);//状态栏字体颜色

        immersionBar.statusBarDarkFont(true,0.2f);

        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();

        // The starting Intent must carry extras with a "title" string; an empty title ends the
        // activity here, before the toolbar, refresh listener or request are set up.
        title = getIntent().getExtras().getString("title");
        if ("".equals(title)){
            finish();
            return;
        }

        // The toolbar and refresh listener are set up before the first request, so the response
        // callback finds mRefreshLaout ready for its finish calls.
        initToolbar();
        initRefreshLayout();
        requestWares(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_goods_list;
    }

    //标题
    private void initToolbar() {
        if ("".equals(title)){
            mToolBar.setTitle("商品详情");
        }

        mToolBar.setTitle(title);
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    //刷新加载监听器
    private void initRefreshLayout() {

        LogUtil.d(TAG, "initRefreshLayout start", true);
        // Turns on the pull-up gesture that reaches onRefreshLoadMore.
        mRefreshLaout.setLoadMore(true);

        //实现刷新效果
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh starts over: the state is marked, old items are dropped, and page 0 is
                // asked for again.
                state = STATE_REFREH;

                if (bchg_list.size()!=0) {
                    bchg_list.clear();
                }
                currPage=0;

                requestWares(title);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);

                //利用系统时间去将掉3秒内，不会执行加载更多的操作
                if (System.currentTimeMillis() - exitTime > 3000) {
                    loadMoreData();
                    exitTime = System.currentTimeMillis();
                }

                // Runs whether or not the pull was accepted, so an ignored pull still stops the
                // load-more indicator.
                mRefreshLaout.finishRefreshLoadMore();
            }
        });
    }

    //上次加载更多的时间
    private long exitTime;

    //加载更多数据
    private void loadMoreData() {
        LogUtil.d(TAG, "loadMoreData start", true);
        // currPage is raised before the request is sent; onError rolls it back if that request
        // fails.
        state = STATE_MORE;
        bchg_list_more.clear();
        currPage++;//开始页数
        requestWares(title);
    }

    //联网获取数据
    private void requestWares(String title) {
        System.out.println("requestWares title:" + title );

        // These finals give the async callbacks the state and page of this request, even if a
        // later pull changes the fields first.
        final int requestState = state;
        final int requestPage = currPage;
        // UsableUrl is the base chosen by SplashActivity.setServerUrl. For title "a b" on page 2
        // this yields ...GoodsPullWithSuperName?title=a%20b&page=2&pageSize=10.
        String links=EnjoyshopApplication.UsableUrl+"GoodsPullWithSuperName?title="+Uri.encode(title)
                +"&page="+currPage
                +"&pageSize="+pageSize;

        OkHttpUtils
                .get()
                .url(links)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.e("二级菜单", "" + e, true);
                        // A failed load-more is undone only if no later request has moved
                        // currPage: page 3 fails, currPage goes back to 2, and the next pull asks
                        // for 3 again.
                        if (requestState == STATE_MORE && currPage == requestPage) {
                            currPage--;
                        }
                        mRefreshLaout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("二级菜单", "" + response, true);
                        // Puts back the state this request was sent under, so showData handles its
                        // own data.
                        state = requestState;

                        // A reply that trims to "fail" means no data. The lists keep what they
                        // had, but showData still runs so the indicators stop; a load-more appends
                        // nothing, because bchg_list_more was cleared in loadMoreData.
                        if ("fail".equals(response.trim())){
                            //没有数据了
                            ToastUtils.showSafeToast(ShopGoodsListActivity.this,"没有更多商品了");
                        }else {
                            if (state == STATE_MORE){//加载更多
                                // A load-more page replaces bchg_list_more; showData appends it
                                // after the items already shown.
                                bchg_list_more= JSON.parseArray(response.trim(),BaiChuangHuiGoods.class);
                            } else if (state==STATE_REFREH){//刷新数据
                                bchg_list=JSON.parseArray(response.trim(),BaiChuangHuiGoods.class);
                            } else if (state==STATE_NORMAL){//第一次进入页面数据加载
                                bchg_list=JSON.parseArray(response.trim(),BaiChuangHuiGoods.class);
                            }
                        }
                        showData();
                    }
                });

    }

    //展示数据
    private void showData() {
        // STATE_NORMAL is only seen on the first response, so the adapter, layout manager and
        // divider are set up once here. The other cases fall back to it while
        // mSecondGoodsAdapter does not exist yet.
        switch (mSecondGoodsAdapter == null ? STATE_NORMAL : state) {
            // The adapter is created over bchg_list, and the layout manager, animator and divider
            // are attached once here.
            case STATE_NORMAL:
                System.out.println(TAG + "showData STATE_NORMAL 3");
                mSecondGoodsAdapter = new SecondGoodsAdapter(bchg_list, this);
                mRecyclerviewWares.setAdapter(mSecondGoodsAdapter);
                mRecyclerviewWares.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerviewWares.setItemAnimator(new DefaultItemAnimator());
                mRecyclerviewWares.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
                mRefreshLaout.finishRefresh();
                break;

            case STATE_REFREH:
                System.out.println(TAG + "showData STATE_REFREH");
                mSecondGoodsAdapter.clearData();//清空数据
                mSecondGoodsAdapter.addData(bchg_list);
                mRecyclerviewWares.scrollToPosition(0);//滑动到第一条item
                mRefreshLaout.finishRefresh();//禁止刷新状态
                break;
            case STATE_MORE:
                System.out.println(TAG + "showData STATE_MORE");

                if (bchg_list_more.size()!=0){
                    // Appends at index size(), the end of the current list; an empty page leaves
                    // the adapter unchanged.
                    mSecondGoodsAdapter.addData(mSecondGoodsAdapter.getDatas().size(), bchg_list_more);
                }

                mRecyclerviewWares.scrollToPosition(mSecondGoodsAdapter.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }


        //添加item点击事件
        mSecondGoodsAdapter.setOnItemClickListener(new SecondGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The clicked view's tag must be an Integer position that is valid for the
                // adapter's current list, or the get below fails.
                int pos = (Integer) view.getTag();
                BaiChuangHuiGoods listBean = mSecondGoodsAdapter.getDatas().get(pos);
                LogUtil.d(TAG, "listBean:" + listBean.getGoodsName(), true);

                Intent intent=new Intent(ShopGoodsListActivity.this,GoodsDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                Bundle bundle=new Bundle();
                String json=JSON.toJSONString(listBean);
                // The details screen gets the whole item as JSON under the "itemClickGoods" key,
                // not an id.
                bundle.putString("itemClickGoods",json);

                System.out.println("taskstr:"+json);

                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }


}
