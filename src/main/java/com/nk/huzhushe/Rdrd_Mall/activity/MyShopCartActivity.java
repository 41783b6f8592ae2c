/*
 * Loads the logged-in user's shopping cart from the server and shows it as a list, with a running
 * total over the checked rows. init creates the three lists and then requests the cart. The
 * response callback either switches to the empty layout, or turns each entry into a local row with
 * count 1 and unchecked and builds the adapter. The adapter reports each row's check change back
 * through itemChecked, which keeps checkedList and the select-all box in step. A select-all click
 * rewrites every row's flag, refreshes the adapter and recomputes the total, and the order button
 * opens the order-creation screen.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsShopCart;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsShopCartLocal;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.WrapContentLinearLayoutManager;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import unnamed.ShopCartAdapter;

public class MyShopCartActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity
        implements ShopCartAdapter.ItemCheckListener {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.checkbox_all)
    public CheckBox mCheckBox;
    @BindView(R.id.txt_total)
    public TextView mTextTotal;
    @BindView(R.id.btn_order)
    public Button mBtnOrder;
    @BindView(R.id.rv_bottom)
    public RelativeLayout mRvBottom;
    @BindView(R.id.ll_empty)
    public LinearLayout mLlEmpty;

    /**
     * Log tag; the trailing space separates it from the message text in the log output.
     */
    private String TAG = "MyShopCartActivity ";
    private boolean isSelectAll;
    public static final int ACTION_EDIT = 1;
    public static final int ACTION_CAMPLATE = 2;
    private ShopCartAdapter mAdapter;
    /**
     * Rows currently checked, compared by contains/remove (equals), so its size can be matched
     * against dataArray to drive the select-all box.
     */
    private List<BaiChuangHuiGoodsShopCartLocal> checkedList;
    private List<BaiChuangHuiGoodsShopCart> sclist;
    /**
     * Display rows shown by the adapter; only filled by the cart response, so it stays empty until
     * the request returns.
     */
    private List<BaiChuangHuiGoodsShopCartLocal> dataArray;

    /**
     * Requests the current user's cart entries by username and fills dataArray from the reply;
     * runs once from init after the lists exist.
     */
    private void GetGoodsIntoShopCart() {
        LogUtil.d(TAG, "GetGoodsIntoShopCart start", true);

        // Trimmed so stray spaces in the stored username do not change the query parameter sent to
        // the server.
        String auth_user = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

        String url = EnjoyshopApplication.UsableUrl + "pull_goodsshopcart";

        OkHttpUtils//
                .get()//
                .url(url)//
                .addParams("username", auth_user)//
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call request, Exception e, int id) {

                        LogUtil.d(TAG, "GetGoodsIntoShopCart onError", true);
                        ToastUtils.showSafeToast(MyShopCartActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "GetGoodsIntoShopCart onResponse:" + response, true);

                        // The server signals failure with a plain "fail" body; any other body is
                        // handed to the JSON parser as an array of cart entries.
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(MyShopCartActivity.this, "网络异常，请稍后重试");
                            return;
                        }
                        sclist = JSON.parseArray(response.trim(), BaiChuangHuiGoodsShopCart.class);
                        if (sclist.size() == 0) {
                            // An empty array shows the empty layout, and no adapter is created, so
                            // mAdapter stays null.
                            initEmptyView();
                        } else {
                            //将提取出来的购物车信息复制进数组当中
                            for (int i = 0; i < sclist.size(); i++) {
                                BaiChuangHuiGoodsShopCartLocal sc = new BaiChuangHuiGoodsShopCartLocal();

                                // Count starts at 1 for every row, independent of the goodsCount
                                // value copied below; the total uses this count, not goodsCount.
                                sc.setCount(1);//默认选中一个
                                sc.setIsChecked(false);
                                sc.setShopcartId(sclist.get(i).getShopcartId());
                                sc.setGoodsId(sclist.get(i).getGoodsId());
                                sc.setGoodsName(sclist.get(i).getGoodsName());
                                sc.setGoodsTitleimgurl(sclist.get(i).getGoodsTitleimgurl());
                                sc.setGoodsNowprice(sclist.get(i).getGoodsNowprice());
                                sc.setGoodsRights(sclist.get(i).getGoodsRights());
                                sc.setGoodsActivity(sclist.get(i).getGoodsActivity());
                                sc.setUserAccount(sclist.get(i).getUserAccount());
                                sc.setGoodsCount(sclist.get(i).getGoodsCount());
                                sc.setGoodsType(sclist.get(i).getGoodsType());
                                dataArray.add(sc);
                            }

                            // The adapter gets the activity as its ItemCheckListener, which is how
                            // row check changes reach itemChecked.
                            mAdapter = new ShopCartAdapter(MyShopCartActivity.this, dataArray, MyShopCartActivity.this);
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MyShopCartActivity.this,  LinearLayoutManager.VERTICAL,false));
                            mRecyclerView.addItemDecoration(new DividerItemDecoration(MyShopCartActivity.this, DividerItemDecoration.VERTICAL));

                            // Every row starts unchecked, so this first call shows a total of 0.
                            showTotalPrice();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shop_cart;
    }

    @Override
    public void init() {
        sclist = new ArrayList<>();
        dataArray = new ArrayList<>();
        checkedList = new ArrayList<>();

        GetGoodsIntoShopCart();

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.statusBarDarkFont(true);
        bar.barColor(R.color.colorWhite);
        bar.init();//初始化状态栏设定
    }

    //修改标题栏
    private void changeToolbar() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Returns true when dataArray exists and has at least one row, and false when it is null or
     * empty.
     */
    public boolean isNull() {
        return dataArray != null && dataArray.size() > 0;
    }

    /**
     * Sums count times current price over the checked rows only. For example, checked rows with
     * count 1 at 12.5 and count 2 at 3.0, plus an unchecked row at 99, give 12.5 + 6.0 = 18.5. It
     * returns 0 when isNull() is false.
     */
    private float getTotalPrice() {
        float sum = 0;
        if (!isNull()) return sum;
        for (BaiChuangHuiGoodsShopCartLocal cart : dataArray) {
            if (cart.isChecked()) {
                sum += cart.getCount() * cart.getGoodsNowprice() ;
            }

        }
        return sum;
    }

    //更新总价
    public void showTotalPrice() {
        float total = getTotalPrice();
        // The total is inserted into an HTML span so only the number is coloured; float
        // concatenation prints values like 18.5 or 0.0.
        mTextTotal.setText(Html.fromHtml("总：<span style='color:#eb4f38'>" + total + "</span>")
                , TextView.BufferType.SPANNABLE);
    }

    //全选，回调
    @Override
    public void itemChecked(BaiChuangHuiGoodsShopCartLocal cart, boolean isChecked) {
        if (isChecked) {
            if (!checkedList.contains(cart)) checkedList.add(cart);
        } else {
            if (checkedList.contains(cart)) checkedList.remove(cart);
        }
        if (checkedList.size() == dataArray.size()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    @OnClick({R.id.checkbox_all, R.id.btn_order,R.id.tv_goshop})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_all:
                LogUtil.d(TAG, "viewClick checkbox_all", true);
                // The flag follows the box's new state on every click. checkedList is rebuilt
                // from scratch: all rows when selecting, none when clearing.
                isSelectAll = mCheckBox.isChecked();
                checkedList.clear();
                if (isSelectAll) {
                    mCheckBox.setChecked(true);
                    checkedList.addAll(dataArray);
                } else {
                    mCheckBox.setChecked(false);
                }
                for (BaiChuangHuiGoodsShopCartLocal cart : dataArray) {
                    cart.setIsChecked(isSelectAll);
                }
                // the adapter only exists once the cart has been loaded
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                showTotalPrice();
                break;
            case R.id.btn_order:
                LogUtil.d(TAG, "viewClick btn_order", true);
                // Opens the order screen without passing any cart data in the Intent.
                startActivity(new Intent(MyShopCartActivity.this, CreateOrderActivity.class));
                break;
            case R.id.tv_goshop:
                LogUtil.d(TAG, "viewClick tv_goshop", true);
                // Only hides the empty layout; it does not reload the cart or show rv_bottom
                // again.
                mLlEmpty.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Used when the cart comes back empty: rv_bottom is hidden and the empty layout is shown in
     * its place.
     */
    private void initEmptyView() {
        mRvBottom.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.VISIBLE);
    }

}
