/*
 * Lists the user's goods orders one page at a time, filtered by an order status chosen from six
 * tabs. init sets up the status bar, the refresh layout and the toolbar, loads status 0, then adds
 * the tabs. Every load goes through requestMyOrderData, which sends currPage, pageSize, username
 * and the status type. The state field is set before each request and read again when the reply
 * arrives, and it picks where the parsed list goes and how showData applies it. Tapping an order
 * opens MyGoodsOrderDetailActivity with the order as JSON under "itemClickGoods".
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyOrderAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsOrder;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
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

public class MyOrdersActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    private String TAG="MyOrdersActivity ";
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.recyclerview_wares)
    public RecyclerView mRecyclerviewWares;
    @BindView(R.id.refresh_layout)
    public MaterialRefreshLayout mRefreshLaout;

    /*************刷新相关***************/
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;

    /**
     * Read when the activity object is constructed. Its username is sent with every order request.
     */
    public User user=EnjoyshopApplication.getInstance().getUser_2();

    private int state = STATE_NORMAL;
    /**
     * Zero-based page index, sent as "curPage". Refresh and tab switches reset it to 0, load-more
     * adds 1, and a failed load-more takes the 1 back.
     */
    private int currPage=0;
    private int pageSize=20;
    /**
     * Holds the first page of the current tab for normal loads and refreshes. It is replaced by
     * the freshly parsed list on each such reply.
     */
    private List<BaiChuangHuiGoodsOrder> orderdatas=new ArrayList<>();
    /**
     * Holds only the most recent extra page. It is emptied before each load-more request.
     */
    private List<BaiChuangHuiGoodsOrder> orderdatas_more=new ArrayList<>();
    /**
     * Time of the last load-more that was actually sent, used for the 3-second throttle below.
     */
    private long exitTime = 0;

    private MyOrderAdapter myOrderAdapter;

    private int orderType=0;//0 待付款，1 待发货，2 待收货，3 已取消，4 已完成，5 已评价


    private void initRefreshLayout() {
        // Turns on pull-up load-more, which is handled in onRefreshLoadMore.
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                if(orderdatas.size()!=0)
                    orderdatas.clear();
                // The reply to this request will be handled as a refresh: the list scrolls to the
                // top and the refresh indicator closes.
                state=STATE_REFREH;
                currPage=0;
                requestMyOrderData(orderType,user.getUsername());
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // A pull within 3000 ms of the last accepted one is ignored. For example, after an
                // accepted pull at t=10000, pulls at 12000 and at exactly 13000 do nothing, while
                // one at 13001 loads.
                if (System.currentTimeMillis() - exitTime > 3000) {

                    loadMoreData();

                    exitTime = System.currentTimeMillis();
                }
                // Closes the load-more indicator right away, even when a request is still in
                // flight. showData closes it again when the reply arrives.
                mRefreshLaout.finishRefreshLoadMore();
            }
        });
    }

    private void initToolbar() {
        mToolBar.setTitle("我的订单");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_myorder;
    }
    @Override
    public void init() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
        initRefreshLayout();//初始化刷新布局
        initToolbar();//初始化Toolbar
        // Runs with state still STATE_NORMAL, so the reply builds the adapter.
        requestMyOrderData(orderType,user.getUsername());

        // 获取 TabLayout
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);

// 创建 TabLayout 的项
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("待付款");
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("待发货");
        tabLayout.addTab(tab2);
        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText("待收货");
        tabLayout.addTab(tab3);
        TabLayout.Tab tab4 = tabLayout.newTab();
        tab4.setText("已取消");
        tabLayout.addTab(tab4);
        TabLayout.Tab tab5 = tabLayout.newTab();
        tab5.setText("已完成");
        tabLayout.addTab(tab5);
        TabLayout.Tab tab5_1 = tabLayout.newTab();
        tab5_1.setText("已评价");
        tabLayout.addTab(tab5_1);

// 切换标签时按对应的订单类型重新加载
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resetting to page 0 and STATE_NORMAL makes the reply build a new adapter. The
                // old rows are cleared now, so the previous tab's orders do not stay on screen
                // while the request runs.
                currPage=0;
                state=STATE_NORMAL;
                if (myOrderAdapter != null) myOrderAdapter.clearData();
                // Each branch stores the tab position as orderType and reloads. Reselecting the
                // current tab does nothing, because onTabReselected is empty.
                if (tab.getPosition() == 0) {
                    orderType=0;
                    requestMyOrderData(orderType,user.getUsername());
                } else if (tab.getPosition() == 1) {
                    orderType=1;
                    requestMyOrderData(orderType,user.getUsername());
                } else if (tab.getPosition() == 2) {
                    orderType=2;
                    requestMyOrderData(orderType,user.getUsername());
                } else if (tab.getPosition() == 3) {
                    orderType=3;
                    requestMyOrderData(orderType,user.getUsername());
                } else if (tab.getPosition() == 4) {
                    orderType=4;
                    requestMyOrderData(orderType,user.getUsername());
                } else if (tab.getPosition() == 5) {
                    orderType=5;
                    requestMyOrderData(orderType,user.getUsername());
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
     * Empties the previous extra page so a "fail" reply appends nothing, then asks for the next
     * page.
     */
    private void loadMoreData() {
        orderdatas_more.clear();
        state=STATE_MORE;
        currPage++;
        requestMyOrderData(orderType,user.getUsername());
    }

    private void requestMyOrderData(int orderType,final String username) {

        System.out.println("requestMyorderdatasData "+username);

        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl+"get_goodsorder")
                .addParams("curPage", String.valueOf(currPage))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("username", username)
                .addParams("type", String.valueOf(orderType))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        ToastUtils.showSafeToast(MyOrdersActivity.this, "网络异常");
                        // An error during refresh only closes the indicator. During load-more,
                        // currPage is stepped back so the next pull asks for the same page again.
                        // showData is not called on error.
                        if (state == STATE_REFREH) mRefreshLaout.finishRefresh();
                        else if (state == STATE_MORE) currPage--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("二级菜单",response.trim(), true);
                        // A "fail" reply leaves both lists untouched, but showData still runs with
                        // the current state.
                        if (!"fail".equals(response.trim())) {

                            if(state==STATE_MORE)
                            {
                                // JSON.parseArray on "[]" gives an empty list, and showData then
                                // appends nothing.
                                orderdatas_more =
                                        JSON.parseArray(response.trim(), BaiChuangHuiGoodsOrder.class);

                            }else if(state==STATE_REFREH)
                            {
                                orderdatas =
                                        JSON.parseArray(response.trim(), BaiChuangHuiGoodsOrder.class);

                            }else if(state==STATE_NORMAL)
                            {
                                orderdatas =
                                        JSON.parseArray(response.trim(), BaiChuangHuiGoodsOrder.class);
                            }
                        }
                        // Runs for both parsed and "fail" replies. After a "fail" in STATE_NORMAL,
                        // the adapter is rebuilt from the list kept from the previous load.
                        showData();

                    }
                });
    }

    /**
     * Applies the latest reply according to state, then registers the item click handler on the
     * current adapter.
     */
    private void showData() {
        switch (state)
        {
            case STATE_NORMAL:

                // A normal load always creates a new adapter and layout manager. The divider is
                // added only while the RecyclerView has no decoration, because decorations would
                // otherwise pile up with each tab switch.
                myOrderAdapter=new MyOrderAdapter(orderdatas,this);
                mRecyclerviewWares.setAdapter(myOrderAdapter);
                mRecyclerviewWares.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerviewWares.setItemAnimator(new DefaultItemAnimator());
                if (mRecyclerviewWares.getItemDecorationCount() == 0)
                    mRecyclerviewWares.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
                break;
            case STATE_REFREH://刷新完毕
                // A refresh that arrives before any adapter exists creates one. Otherwise the
                // refreshed page replaces the adapter's current rows.
                if (myOrderAdapter == null) {
                    myOrderAdapter=new MyOrderAdapter(orderdatas,this);
                    mRecyclerviewWares.setAdapter(myOrderAdapter);
                    mRecyclerviewWares.setLayoutManager(new LinearLayoutManager(this));
                } else {
                myOrderAdapter.clearData();//先清除原数据
                myOrderAdapter.addData(orderdatas);
                }
                mRecyclerviewWares.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE://加载更多完毕
                // A load-more reply with no adapter only closes the indicator. The return also
                // skips setting the click listener.
                if (myOrderAdapter == null) {
                    mRefreshLaout.finishRefreshLoadMore();
                    return;
                }
                if(orderdatas_more.size()!=0){
                    // Appends at the current end. For example, with 20 rows shown and 20 new
                    // orders, the new ones take indexes 20 to 39.
                    myOrderAdapter.addData(myOrderAdapter.getDatas().size(), orderdatas_more);
                }
                mRecyclerviewWares.scrollToPosition(myOrderAdapter.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }
        // Set again after every rebuild, so a newly created adapter also opens the order detail on
        // tap.
        myOrderAdapter.setOnItemClickListener(new MyOrderAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The clicked view's tag is read as an Integer index into the adapter's current
                // data.
                BaiChuangHuiGoodsOrder listBean = myOrderAdapter.getDatas().get((int) view.getTag());
                LogUtil.d(TAG,"listBean:"+listBean.getGoodsName(), true);
                Intent i = new Intent(MyOrdersActivity.this, MyGoodsOrderDetailActivity.class);
                // CLEAR_TOP reuses an existing detail screen in the task, if there is one, and
                // removes the screens above it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                Bundle bundle_goodsorderdata = new Bundle(); //数据存读Bundle
                String taskstr = JSON.toJSONString(listBean);
                // The same key that MyOrderCommentActivity reads its order from.
                bundle_goodsorderdata.putString("itemClickGoods", taskstr);
                System.out.println("taskstr:" + taskstr);
                 i.putExtras(bundle_goodsorderdata);
                startActivity(i);
            }
        });

    }
}
