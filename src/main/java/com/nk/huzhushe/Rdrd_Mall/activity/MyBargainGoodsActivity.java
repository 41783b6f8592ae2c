/*
 * Shows the signed-in user's bargain goods as a paged, pull-to-refresh list fetched from the
 * get_mybargain endpoint. init sets up the bars and makes the first request. A pull-down resets
 * currPage to 0 and a pull-up advances it; both go through requestMyBargainData, whose callback
 * stores the parsed page and calls showData. The shared state field tells the callback which list
 * to fill, and tells showData whether to replace rows or append them. Tapping a row opens a detail
 * screen, except for bargain types 2 and 3, which only show a toast.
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
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyBargainGoodsAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargain;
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

/**
 * 我的砍价商品界面
 */
public class MyBargainGoodsActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {

    /**
     * 屏幕的刷新状态
     */
    private static final int STATE_NORMAL = 0;
    /**
     * STATE_REFREH marks a pull-down reload and STATE_MORE a pull-up page append; both the request
     * callback and showData branch on these values.
     */
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    @BindView(R.id.recyclerview_wares)
    public RecyclerView mRecyclerviewWares;

    @BindView(R.id.refresh_layout)
    public MaterialRefreshLayout mRefreshLaout;

    private MyBargainGoodsAdapter bargaingoodsAdapter;

    private String TAG = "MyBargainGoodsActivity ";

    {
        // Runs before the user field initializer below, since instance initializers execute in
        // textual order.
        EnjoyshopApplication.getInstance();
    }

    /**
     * Read once when the activity object is constructed; every request on this screen sends this
     * object's username.
     */
    public User user = EnjoyshopApplication.getUser_2();

    /**
     * 屏幕数据状态
     */
    private int state = STATE_NORMAL;

    /**
     * Zero-based page index sent as curPage with pageSize; a refresh resets it to 0.
     */
    private int currPage = 0;
    private int pageSize = 20;

    private List<BaiChuangHuiGoodsBargain> bargaindatas = new ArrayList<>();
    /**
     * Holds only the latest load-more page, which showData appends to the adapter's rows.
     */
    private List<BaiChuangHuiGoodsBargain> bargaindatas_more = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bargain_goods;
    }

    /**
     * Time in milliseconds of the last accepted load-more; starting at 0 lets the first pull-up
     * through at once.
     */
    private long exitTime = 0;

    private void initRefreshLayout() {
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {

                // Emptied before the reload so that, if the request fails or returns "fail",
                // showData re-adds an empty list rather than the old rows.
                if (bargaindatas.size()!=0) {
                    bargaindatas.clear();
                }

                state = STATE_REFREH;
                currPage = 0;
                requestMyBargainData(user.getUsername());

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // 3秒内只加载一次更多
                if (System.currentTimeMillis() - exitTime > 3000) {
                    loadMoreData();
                    exitTime = System.currentTimeMillis();
                }

                // Called whether or not a page was requested, so an ignored pull-up still stops
                // the loading indicator.
                mRefreshLaout.finishRefreshLoadMore();
            }
        });
    }

    private void initToolbar() {

        mToolBar.setTitle("我的砍价商品");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * currPage advances here; the callback steps it back when the load-more fails or returns "fail".
     */
    private void loadMoreData() {
        state = STATE_MORE;
        currPage = currPage + 1;
        // A fresh empty list means a failed or "fail" response leaves size 0, so showData appends
        // nothing instead of re-adding the previous page.
        bargaindatas_more = new ArrayList<>();
        requestMyBargainData(user.getUsername());
    }

    private void requestMyBargainData(String username) {
        System.out.println("requestMyBargainData " + username);

        String url = EnjoyshopApplication.UsableUrl+"get_mybargain";

        // The body is either the literal "fail" or a JSON array of bargain records for the
        // requested page.
        OkHttpUtils.get().url(url)
                .addParams("curPage", String.valueOf(currPage))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("username", username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                //二级菜单
                LogUtil.e("二级菜单", "" + e, true);
                if (state == STATE_MORE) {
                    currPage = currPage - 1;
                }
                showData();
            }


            @Override
            public void onResponse(String response, int id) {
                //二级菜单
                LogUtil.e("二级菜单", "" + response, true);

                if(!"fail".equals(response.trim())){
                    // A load-more page goes to bargaindatas_more for appending, while the first
                    // load and a refresh replace bargaindatas; the response is trimmed before both
                    // the "fail" test and parsing.
                    if (state == STATE_MORE) {
                        bargaindatas_more = JSON.parseArray(response.trim(), BaiChuangHuiGoodsBargain.class);
                    } else if (state == STATE_REFREH) {
                        bargaindatas = JSON.parseArray(response.trim(), BaiChuangHuiGoodsBargain.class);
                    } else if (state == STATE_NORMAL) {
                        bargaindatas = JSON.parseArray(response.trim(), BaiChuangHuiGoodsBargain.class);
                    }
                } else if (state == STATE_MORE) {
                    currPage = currPage - 1;
                }
                showData();

            }
        });


    }

    /**
     * The REFREH and MORE branches use the adapter built by the NORMAL branch. Nothing sets state
     * back to STATE_NORMAL, so that branch runs only while no adapter exists.
     */
    private void showData() {
        // While no adapter exists, any state falls to the NORMAL branch, so a refresh or load-more
        // that finishes before the first response still builds the list.
        switch (bargaingoodsAdapter == null ? STATE_NORMAL : state) {
            case STATE_NORMAL:
                //商品数据适配
                bargaingoodsAdapter = new MyBargainGoodsAdapter(bargaindatas, this);
                mRecyclerviewWares.setAdapter(bargaingoodsAdapter);
                mRecyclerviewWares.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerviewWares.setItemAnimator(new DefaultItemAnimator());
                mRecyclerviewWares.addItemDecoration(new DividerItemDecoration(MyBargainGoodsActivity.this, DividerItemDecoration.HORIZONTAL));
                mRefreshLaout.finishRefresh();
                break;
            case STATE_REFREH:
                System.out.println("showData STATE_REFREH");
                bargaingoodsAdapter.clearData();//清除数据
                bargaingoodsAdapter.addData(bargaindatas);
                mRecyclerviewWares.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                System.out.println("showData STATE_MORE");
                /**
                 * 如果没有获取到数据，显示最后一页
                 */
                if (bargaindatas_more.size() != 0) {
                    // Inserts at the current row count, after the existing rows; with 20 rows
                    // shown and 20 new ones, the new rows take positions 20 to 39.
                    bargaingoodsAdapter.addData(bargaingoodsAdapter.getDatas().size(), bargaindatas_more);
                }
                mRecyclerviewWares.scrollToPosition(bargaingoodsAdapter.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }

        // Set again after every response, on whichever adapter is current.
        bargaingoodsAdapter.setOnItemClickListener(new MyBargainGoodsAdapter.OnBargainItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The tag is cast to int, so the clicked view must carry its row position as an
                // Integer tag.
                int position = (int) view.getTag();
                BaiChuangHuiGoodsBargain listBean = bargaingoodsAdapter.getDatas().get(position);
                LogUtil.d(TAG, "listBean:" + listBean.getGoodsName(), true);

                // Type 2 (expired, per the toast text) and type 3 (already exchanged) only show a
                // message; any other type opens the free-get detail screen.
                if (listBean.getBargainType()==2){
                    ToastUtils.showSafeToast(MyBargainGoodsActivity.this,"已失效砍价商品暂无法查看");
                }else if (listBean.getBargainType()==3){
                    ToastUtils.showSafeToast(MyBargainGoodsActivity.this,"已兑换砍价商品请于我的订单界面查看");
                }else {
                    //跳转到免费领取商品详情界面
                    Intent intent = new Intent(MyBargainGoodsActivity.this, GoodsFreeGetDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    Bundle bundle = new Bundle();

                    // The whole record is passed as a JSON string under the key itemClickGoods.
                    String taskstr = JSON.toJSONString(listBean);
                    bundle.putString("itemClickGoods", taskstr);
                    System.out.println("taskstr:" + taskstr);

                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void init() {

        //状态栏配置
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.keyboardEnable(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();

        //刷新动画设置
        this.initRefreshLayout();

        this.initToolbar();

        // The first load runs with state still STATE_NORMAL and currPage 0, which makes showData
        // build the adapter, layout manager and divider.
        requestMyBargainData(user.getUsername());

    }


}
