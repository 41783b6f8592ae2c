/*
 * Shows the seller's sold orders in a paged, pull-to-refresh list filtered by order state, and
 * lets the seller open one order in a full-screen popup to submit its logistics company and
 * tracking number. init looks up the views, sets up the adapter and tabs, then fetches page 0 of
 * state "1". Tab taps and the flexbox tag listener reset the page, clear the adapter and fetch
 * again with a new state code. The fields state, currPage and orderstate are shared by getData,
 * getRefreshData and showData: state is set before each request and decides how showData merges
 * the parsed list into the adapter. Tapping a row opens showPopup, which fills the popup from that
 * order and sends the entered logistics data through PushOrder_LogisticInfo; on success the order
 * is removed from the list.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.GoodsOrderManageAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsOrder;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiUserAddress;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AddressAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.bumptech.glide.request.RequestOptions;
import com.cjj.MaterialRefreshListener;
import okhttp3.Call;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * getLayoutId, init and initImmersionBar override hooks of BaseActivity, and mActivity used in
 * showPopup is not declared here, so it comes from that base class as well.
 */
public class GoodsSaledManageActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity{
    /**
     * Prefix passed to every LogUtil.d call in this class.
     */
    private String TAG="GoodsManageActivity ";

    /**
     * These views are public and are assigned by findViewById in inttView, not by binding.
     */
    public RecyclerView mRecyclerView;
    public MaterialRefreshLayout mRefreshLaout;
    /**
     * Empty-state panel, shown in place of the refresh layout when a list request answers "fail".
     */
    public LinearLayout mygoods_null;

    /**
     * Values of state; showData switches on them: NORMAL appends the fetched list, REFREH replaces
     * the list, MORE inserts the new page at the end.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;

    /**
     * Both are replaced each time showPopup runs; PushOrder_LogisticInfo dismisses whichever popup
     * is current when a submit succeeds.
     */
    private PopupWindow mPopupWindow;
    private View mPopupView;

    /**
     * Bound by ButterKnife through the annotation, so the binding must be done before initToolbar
     * dereferences it.
     */
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    /**
     * bchg_list holds the result of a normal or refresh fetch and is also the list first handed to
     * the adapter; bchg_list_more holds only the latest load-more page.
     */
    private List<BaiChuangHuiGoodsOrder> bchg_list = new ArrayList<>();
    private List<BaiChuangHuiGoodsOrder> bchg_list_more = new ArrayList<>();
    private GoodsOrderManageAdapter mAdatper;
    private int state = STATE_NORMAL;
    /**
     * Zero-based page index sent as curPage; with pageSize 10, two load-mores after a fresh fetch
     * raise it to 2, so the third page is requested.
     */
    private int currPage=0;
    private int pageSize=10;


    private TabLayout tabLayout;

    private TagFlowLayout mSingleTagFlowLayout;

    private StringTagAdapter mStringTagAdapter;

    /**
     * State code sent as the orderstate parameter; "1" matches the 待发货 tab at position 0.
     */
    private String orderstate="1";

    private List<String> first_catlist=new ArrayList<>();

    private AddressAdapter mAddressAdapter;
    /**
     * Overwritten by requestAddress with each parsed address response.
     */
    public BaiChuangHuiUserAddress address= new BaiChuangHuiUserAddress();

    /**订单的时间格式化*/
    public SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Sends the whole order as JSON, with the logistics company and id already written into it by
     * the submit listener, plus the username. The button is disabled until the reply arrives so
     * the same order can't be posted twice, and it is enabled again on error, on "fail" and on
     * success.
     */
    private void PushOrder_LogisticInfo(final BaiChuangHuiGoodsOrder mdata, final Button logistic_submit) {
        logistic_submit.setEnabled(false);//注意设置着的位置
        // The username comes from the application's logged-in user and is trimmed; the same lookup
        // is repeated in getData and getRefreshData.
        final String username= EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        String postClass = JSON.toJSONString(mdata);
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl+"put_logistic")
                .addParams("postclass",postClass)
                .addParams("username",username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "PushOrder_LogisticInfo onError", true);
                        logistic_submit.setEnabled(true);
                        ToastUtils.showSafeToast(GoodsSaledManageActivity.this,"网络异常");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "PushOrder_LogisticInfo response:"+response,true);
                        // The server signals failure with the plain text "fail", compared after
                        // trimming whitespace.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(GoodsSaledManageActivity.this,"网络异常，请稍后重试");
                            logistic_submit.setEnabled(true);
                            return;
                        }
                        logistic_submit.setEnabled(true);
                        ToastUtils.showSafeToast(GoodsSaledManageActivity.this,"物流信息提交成功");
                        // mdata is the same object the row click took from getDatas, so
                        // List.remove finds and drops that row before the adapter is told to
                        // redraw.
                        mAdatper.getDatas().remove(mdata);//删除
                        mAdatper.notifyDataSetChanged();
                        // The popup may already be gone if the user dismissed it by touching
                        // outside, so it is only dismissed while showing.
                        if(mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                });
    }

    /**
     * Used as the popup's dismiss listener to undo the 0.5 dimming applied in showPopup.
     */
    private void restoreBackgroundAlpha() {
        backgroundAlpha(1f);
    }
    /**
     * Fetches page currPage of orders in the given state. curPage and pageSize go into the URL,
     * while orderstate and username are added as parameters. The parsed list lands in
     * bchg_list_more during load-more and in bchg_list otherwise, and showData then merges it
     * according to state.
     */
    private void getData(final String orderstate) {
        final String username=EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        String url =EnjoyshopApplication.UsableUrl+"get_mysaleorder"+ "?curPage=" + currPage+"&pageSize=" + pageSize;
            OkHttpUtils.get()
                    .url(url)
                    .addParams("orderstate",orderstate)
                    .addParams("username",username)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            LogUtil.d(TAG, "getData onError", true);
                            // A failed load-more rolls the page back: currPage 1 becomes 2 in
                            // loadMoreData and returns to 1 here, so the next pull asks for the
                            // same page again.
                            if(state == STATE_MORE) {
                                currPage=currPage-1;
                                mRefreshLaout.finishRefreshLoadMore();//停止加载更多
                            }
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d(TAG, "getData response:"+response, true);
                            if("fail".equals(response.trim())){
                                // Outside load-more, "fail" swaps the list for the empty panel;
                                // during load-more the rows already shown stay and only the footer
                                // spinner is stopped.
                                if(state != STATE_MORE) {
                                    mRefreshLaout.setVisibility(View.GONE);
                                    mygoods_null.setVisibility(View.VISIBLE);
                                }
                                if(state == STATE_MORE) {
                                    mRefreshLaout.finishRefreshLoadMore();//停止加载更多
                                }
                                if (state == STATE_REFREH) {
                                    mRefreshLaout.finishRefresh();//停止刷新
                                }
                            }else{
                                // Any other reply is treated as a JSON array of orders, and the
                                // list becomes visible again in case an earlier "fail" had hidden
                                // it.
                                mRefreshLaout.setVisibility(View.VISIBLE);
                                mygoods_null.setVisibility(View.GONE);
                                if(state==STATE_MORE){
                                    bchg_list_more=JSON.parseArray(response.trim(), BaiChuangHuiGoodsOrder.class);
                                }else{
                                    bchg_list=JSON.parseArray(response.trim(), BaiChuangHuiGoodsOrder.class);
                                }
                                showData();
                            }
                        }
                    });
    }

    /**
     * Always asks for page 0, whatever currPage holds; refreshData has already set currPage to 0,
     * so a later load-more requests page 1.
     */
    private void getRefreshData(final String orderstate) {
        LogUtil.d(TAG, "getRefreshData start", true);
        final String username= EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        String url =EnjoyshopApplication.UsableUrl+"get_mysaleorder"+ "?curPage=" + 0+"&pageSize=" + pageSize;
        OkHttpUtils.get()
                .url(url)
                .addParams("orderstate",orderstate)
                .addParams("username",username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getRefreshData onError", true);
                        if(state==STATE_REFREH){
                            mRefreshLaout.finishRefresh();//停止刷新
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getRefreshData onResponse response:"+response, true);
                        // Here "fail" shows the empty panel even when rows are loaded, since a
                        // refresh replaces the whole list.
                        if("fail".equals(response.trim())){
                            mRefreshLaout.setVisibility(View.GONE);
                            mygoods_null.setVisibility(View.VISIBLE);
                            if(state==STATE_REFREH){
                                mRefreshLaout.finishRefresh();//停止刷新
                            }
                            if(state == STATE_MORE) {
                                mRefreshLaout.finishRefreshLoadMore();//停止加载更多
                            }
                        }else{
                            mRefreshLaout.setVisibility(View.VISIBLE);
                            mygoods_null.setVisibility(View.GONE);
                            // Stored in bchg_list so that showData, running with state REFREH,
                            // clears the adapter and refills it with this page.
                            bchg_list= JSON.parseArray(response.trim(), BaiChuangHuiGoodsOrder.class);
                            showData();
                        }
                    }
                });
    }

    //拼接"#"字符串
    private String getRightsStr(List<String> list)
    {
        // Joins the tags with "#" and drops the trailing separator: ["a","b"] builds "a#b#" and
        // returns "a#b", a single tag "待发货" returns "待发货", and an empty list returns "" right
        // away.
        if(list.size()==0){
            return "";
        }
        String rights = "";
        for (String tag : list) {
            rights+=tag+"#";
        }
        if(!"".equals(rights)){
            rights = rights.substring(0,rights.length()-1);
        }
        return rights;
    }

    /**
     * Reads the content view's layout params and sets them back, which asks the view for a new
     * layout pass; the cast needs the view's parent to be a FrameLayout.
     */
    private void resetLayoutParams(View view) {
        WindowManager wm = getWindowManager();
        boolean isLandscape = wm.getDefaultDisplay().getRotation() == Surface.ROTATION_90;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        view.setLayoutParams(lp);
    }

    /**
     * Enables the load-more footer. Both callbacks are throttled by ClickUtil.isFastRefresh, and a
     * throttled call must still finish its own spinner or the indicator keeps running.
     */
    private void initRefreshLayout() {
        LogUtil.d(TAG, "initRefreshLayout start", true);
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                if(ClickUtil.isFastRefresh()) {
                    ToastUtils.showUiToast(GoodsSaledManageActivity.this,"请勿频繁刷新");
                    mRefreshLaout.finishRefresh();//停止刷新
                    return;
                }
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Lets the base listener handle the load-more event before the throttle check.
                super.onRefreshLoadMore(materialRefreshLayout);
                if(ClickUtil.isFastRefresh()) {
                    mRefreshLaout.finishRefreshLoadMore();//停止加载更多
                    return;
                }
                loadMoreData();
            }
        });
    }
    private void initToolbar() {
        // The right button gets a listener that does nothing.
        mToolBar.setTitle("已售订单管理");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Must run before initRefreshLayout and the adapter setup in init, since both dereference
     * these fields.
     */
    private void inttView() {
        mRefreshLaout = (MaterialRefreshLayout) findViewById(R.id.refresh_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.goods_list);
        mygoods_null = (LinearLayout)findViewById(R.id.mypushgoods_null);
        mSingleTagFlowLayout =(TagFlowLayout)findViewById(R.id.single_flow_layout);
        tabLayout=(TabLayout)findViewById(R.id.tabLayout);
    }

    private void loadMoreData() {
        LogUtil.d(TAG, "loadMoreData start", true);
        // state is set before the request because the callbacks in getData read it to choose where
        // the page goes.
        state = STATE_MORE;
        currPage=currPage+1;//加载更多
        getData(orderstate);
    }
    private void refreshData() {
        LogUtil.d(TAG, "refreshData start", true);
        // Marks the request as a refresh so showData replaces the rows and the callbacks stop the
        // refresh spinner.
        state= STATE_REFREH;
        currPage=0;//注意：如果没有加载更多的数据，每次重新加载都是从第一页算起
        getRefreshData(orderstate);
    }
    /**
     * Fetches the address by the order's addressId. A successful reply is parsed into the address
     * field and written to the three text views on the UI thread; "fail" or a network error leaves
     * the views untouched.
     */
    private void requestAddress(BaiChuangHuiGoodsOrder mdata,final TextView txt_name,final TextView txt_phone,final TextView txt_address) {
        LogUtil.d(TAG, "requestAddress start", true);
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl+"get_orderaddress")
                .addParams("addressid",mdata.getAddressId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestAddress onError", true);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestAddress onResponse:"+response, true);
                        if("fail".equals(response.trim())){
                            return;
                        }else{
                            address=JSON.parseObject(response, BaiChuangHuiUserAddress.class);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    txt_name.setText(address.getUserName());
                                    txt_phone.setText(address.getUserPhone());
                                    txt_address.setText(address.getUserAddress()+address.getUserSmallAddress());
                                }
                            });
                        }
                    }
                });
    }
    /**
     * Merges the fetched list into the adapter according to state. NORMAL appends bchg_list and
     * redraws, REFREH clears, refills and scrolls to the top, and MORE inserts bchg_list_more at
     * the current end and scrolls there. Each path ends by stopping the spinner it started.
     */
    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                System.out.println("STATE_NORMAL bchg_list size:"+String.valueOf(bchg_list.size()));
                mAdatper.addData(bchg_list);
                mAdatper.notifyDataSetChanged();
                break;
            case STATE_REFREH:
                System.out.println("STATE_REFREH bchg_list size:"+String.valueOf(bchg_list.size()));
                mAdatper.clearData();
                mAdatper.addData(bchg_list);
                mRecyclerView.scrollToPosition(0);
                mRefreshLaout.finishRefresh();//停止刷新
                break;
            case STATE_MORE:
                System.out.println("STATE_MORE bchg_list size:"+String.valueOf(bchg_list.size()));
                System.out.println("STATE_MORE mAdatper.getDatas().size() size:"+String.valueOf(mAdatper.getDatas().size()));
                mAdatper.addData(mAdatper.getDatas().size(),bchg_list_more);
                mRecyclerView.scrollToPosition(mAdatper.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();//停止加载更多
                break;
        }
        // The listener is set again after every merge; it reads the row from getDatas at click
        // time, so it always sees the current list.
        mAdatper.setOnItemClickListener(new GoodsOrderManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BaiChuangHuiGoodsOrder mdata=mAdatper.getDatas().get(position);
                showPopup(Gravity.NO_GRAVITY, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, R.style.RightAnimation,mdata);
            }
        });
    }

    /**
     * Inflates a new popup each time a row is tapped. Focusable mode, INPUT_METHOD_NEEDED and
     * ADJUST_RESIZE let the text fields take keyboard input. The transparent background drawable
     * allows outside touches to dismiss the window.
     */
    private void showPopup(int gravity, int width, int height, int animationStyle, final BaiChuangHuiGoodsOrder mdata) {
        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_logistic_manage, null);
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With clipping off, the match-parent popup may extend under the system bars.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(animationStyle);
        // Anchored on the decor view with the given gravity and zero offsets; row taps pass
        // NO_GRAVITY with match-parent size.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), gravity, 0, 0);
        backgroundAlpha(0.5f);//设置屏幕透明度
        mPopupWindow.setOnDismissListener(() -> restoreBackgroundAlpha());
        updatePopupView(mdata);
    }
    /**
     * Sets the alpha of the whole activity window: 0.5 while the popup is open, 1 after it closes.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * Fills the popup's views from the order and sets up the submit button; nothing happens if the
     * popup view has not been inflated.
     */
    private void updatePopupView(final BaiChuangHuiGoodsOrder mdata) {
        // The heights returned by these two calls are not used.
        ImmersionBar.getStatusBarHeight(this);//沉浸式状态栏
        ImmersionBar.getNavigationBarHeight(this);//沉浸式状态栏
        if(mPopupView != null) {
            // Applies ImmersionBar's title-bar adjustment to the popup's own toolbar, since the
            // popup is a separate window from the activity.
            ImmersionBar.setTitleBar(this,mPopupView.findViewById(R.id.toolbar));//沉浸式状态栏
            View popup_content=mPopupView.findViewById(R.id.rlContent);
            ImageView order_view=(ImageView)mPopupView.findViewById(R.id.order_view);
            TextView order_title=(TextView)mPopupView.findViewById(R.id.order_title);
            TextView order_activity=(TextView)mPopupView.findViewById(R.id.order_activity);
            TextView order_rights=(TextView)mPopupView.findViewById(R.id.order_rights);
            TextView order_creattime=(TextView)mPopupView.findViewById(R.id.order_creattime);
            TextView order_delevtime=(TextView)mPopupView.findViewById(R.id.order_delevtime);
            TextView order_rectime=(TextView)mPopupView.findViewById(R.id.order_rectime);
            TextView order_price=(TextView)mPopupView.findViewById(R.id.order_price);
            TextView order_state=(TextView)mPopupView.findViewById(R.id.order_state);
            TextView order_count=(TextView)mPopupView.findViewById(R.id.order_count);
            LinearLayout ll_logistic_detail=(LinearLayout)mPopupView.findViewById(R.id.ll_logistic_detail);
            TextView txt_name=(TextView)mPopupView.findViewById(R.id.txt_name);
            TextView txt_phone=(TextView)mPopupView.findViewById(R.id.txt_phone);
            TextView txt_address=(TextView)mPopupView.findViewById(R.id.txt_address);
            LinearLayout ll_logistic_edit=(LinearLayout)mPopupView.findViewById(R.id.ll_logistic_edit);
            final EditText et_logistic_company=(EditText)mPopupView.findViewById(R.id.et_logistic_company);
            final EditText et_logistic_id=(EditText)mPopupView.findViewById(R.id.et_logistic_id);
            LinearLayout ll_bottom_btn=(LinearLayout)mPopupView.findViewById(R.id.ll_bottom_btn);
            final Button logistic_submit=(Button)mPopupView.findViewById(R.id.logistic_submit);
            //收货者资料
            txt_name.setText(mdata.getOrderRecName());
            txt_phone.setText(mdata.getOrderRecPhone());
            txt_address.setText(mdata.getOrderBigAddress()+mdata.getOrderSmallAddress());
            //物品资料
            String goodsTitleimgurl=mdata.getGoodsTitleimgurl();
            // Only the first entry of a "#"-separated image list is loaded: "a.jpg#b.jpg" gives
            // "a.jpg", and an empty string leaves the url "".
            String imgurl="";
            if(!"".equals(goodsTitleimgurl)){
                imgurl=goodsTitleimgurl.split("#")[0];
            }
            System.out.println("imgurl:"+imgurl);
            RequestOptions options = new RequestOptions()
                    .transform(new CornersTransform(20));//20为圆角的像素值
            Glide.with(this)
                    .load(imgurl)
                    .apply(options)
                    .into(order_view);
            order_title.setText(mdata.getGoodsName());
            order_activity.setText(mdata.getGoodsActivity());
            order_rights.setText(mdata.getGoodsRights());
            // Each timestamp is turned into java.sql.Date from its milliseconds and printed with
            // dateFormat. A missing order date leaves that view's layout text, while a missing
            // delivery or receipt date shows its placeholder.
            if(mdata.getOrderdate()!=null){
                Date createdate = new Date(mdata.getOrderdate().getTime());
                order_creattime.setText("下单时间："+dateFormat.format(createdate));
            }
            if(mdata.getOrderDelevDate()!=null){
                Date delevdate = new Date(mdata.getOrderDelevDate().getTime());
                order_delevtime.setText("发货时间："+dateFormat.format(delevdate));
            }else{
                order_delevtime.setText("发货时间："+"暂未发货");
            }
            if(mdata.getOrderRecDate()!=null){
                Date recdate = new Date(mdata.getOrderRecDate().getTime());
                order_rectime.setText("收货时间："+dateFormat.format(recdate));
            }else{
                order_rectime.setText("收货时间："+"暂未收货");
            }
            order_price.setText("￥"+mdata.getGoodsNowprice());
            order_count.setText("x "+mdata.getGoodsCount());
            // String.valueOf lets the codes match whatever type getOrderType returns. For example,
            // type 2 shows 待收货 and hides the bottom button bar, and codes outside 0 to 5 show 未定义.
            if("0".equals(String.valueOf(mdata.getOrderType()))){
                order_state.setText("待付款");
            }else if("1".equals(String.valueOf(mdata.getOrderType()))){
                order_state.setText("待发货");
            }else if("2".equals(String.valueOf(mdata.getOrderType()))){
                order_state.setText("待收货");
                ll_bottom_btn.setVisibility(View.GONE);
            }else if("3".equals(String.valueOf(mdata.getOrderType()))){
                order_state.setText("已取消");
            }else if("4".equals(String.valueOf(mdata.getOrderType()))){
                order_state.setText("已完成");
            }else if("5".equals(String.valueOf(mdata.getOrderType()))){
                order_state.setText("已评价");
            }else{
                order_state.setText("未定义");
            }
            // Company and tracking number must both be non-empty, checked in that order. The
            // company is written into the order before the number is checked, and the request is
            // only sent once both are set.
            logistic_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String company=et_logistic_company.getText().toString();
                    final String id=et_logistic_id.getText().toString();

                    if("".equals(company)){
                        ToastUtils.showSafeToast(GoodsSaledManageActivity.this,"请输入物流公司");
                        return;
                    }else{
                        mdata.setLogisticsCompany(company);
                    }
                    if("".equals(id)){
                        ToastUtils.showSafeToast(GoodsSaledManageActivity.this,"请输入物流单号");
                        return;
                    }else{
                        mdata.setLogisticsId(id);
                    }

                    PushOrder_LogisticInfo(mdata,logistic_submit);

                }
            });


            // Posted so the layout reset runs after the popup's views have been attached and
            // measured.
            mPopupView.post(() -> resetLayoutParams(popup_content));
        }
    }

    //自定义监听流式布局标签点击事件(只能单选，多选不适合应用)
    public class MySingleOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        private MySingleOnFlexboxSubscribeListener() {
        }

        /**
         * Throttled to one call per two seconds, like the tabs. Otherwise it clears the list,
         * joins the selected tags and maps the label to a state code with the same mapping as the
         * tabs, except that 已取消 is missing: ["已完成"] joins to "已完成" and fetches state "4". An
         * unmatched label leaves the list empty and sends no request.
         */
        @Override
        public void onSubscribe(List<String> datas) {
            if(ClickUtil.isFastClick_2s()) {
                ToastUtils.showSafeToast(GoodsSaledManageActivity.this,"请勿频繁操作");
                if(state == STATE_MORE) {
                    mRefreshLaout.finishRefreshLoadMore();//停止加载更多
                }
                return;
            }
            // Old rows are cleared before the request so they aren't shown under the new filter
            // while it loads.
            mAdatper.clearData();
            mAdatper.notifyDataSetChanged();
            state= STATE_NORMAL;
            currPage=0;//重要！避免重新加载时currPage仍然大于0导致还需要滑动加载更多才能获得数据
            String rights=getRightsStr(datas).trim();
            if(rights.equals("待发货")){
                orderstate="1";
                getData(orderstate);
            }else if(rights.equals("已完成")){
                orderstate="4";
                getData(orderstate);
            }else if(rights.equals("已评价")){
                orderstate="5";
                getData(orderstate);
            }else if(rights.equals("待收货")){
                orderstate="2";
                getData(orderstate);
            }
        }
    }
    /**
     * Layout inflated for this activity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_saled_manage;
    }

    /**
     * The order matters: views are looked up first, then the refresh listener, adapter and layout
     * manager are set, and the first fetch is sent. Tabs are added last, and because TabLayout
     * selects the first tab added to an empty bar before the listener is attached, that selection
     * does not trigger a second fetch.
     */
    @Override
    public void init() {
        // Resets the filter so the first fetch and the first selected tab both mean 待发货.
        orderstate="1";
        inttView();
        initRefreshLayout();
        // The adapter starts on bchg_list, which is still empty, and showData later fills it
        // through addData.
        mAdatper = new GoodsOrderManageAdapter(bchg_list, this);
        mRecyclerView.setAdapter(mAdatper);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        initToolbar();
        getData(orderstate);

        // The order in which tabs are added fixes their positions 0 to 4, which must match both
        // the position checks below and the string "14523".
        TabLayout.Tab tabf=tabLayout.newTab();
        tabf.setText("待发货");
        tabLayout.addTab(tabf);
        TabLayout.Tab tabs=tabLayout.newTab();
        tabs.setText("已完成");
        tabLayout.addTab(tabs);
        TabLayout.Tab tabd=tabLayout.newTab();
        tabd.setText("已评价");
        tabLayout.addTab(tabd);
        TabLayout.Tab tabc=tabLayout.newTab();
        tabc.setText("待收货");
        tabLayout.addTab(tabc);

        TabLayout.Tab tabe=tabLayout.newTab();
        tabe.setText("已取消");
        tabLayout.addTab(tabe);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Taps within 2 s of the last one are ignored, the tab of the orders still listed is
                // selected again, and a running load-more footer is stopped.
                if(ClickUtil.isFastClick_2s()) {
                    ToastUtils.showSafeToast(GoodsSaledManageActivity.this,"请勿频繁操作");
                    // The index of orderstate in "14523" gives the tab of the listed state; for
                    // example, orderstate "5" gives index 2, the 已评价 tab.
                    tabLayout.getTabAt("14523".indexOf(orderstate)).select();
                    if(state == STATE_MORE) {
                        mRefreshLaout.finishRefreshLoadMore();//停止加载更多
                    }
                    return;
                }
                currPage=0;//重要！避免重新加载时currPage仍然大于0导致还需要滑动加载更多才能获得数据
                state= STATE_NORMAL;
                // The list is cleared and redrawn before the request, so an empty state is shown
                // while the new state loads.
                mAdatper.clearData();
                mAdatper.notifyDataSetChanged();
                // Tab positions 0 to 4 follow the order in which the tabs were added above, and
                // each maps to its state code.
                if(tab.getPosition()==0){
                    orderstate="1";
                    getData(orderstate);
                } else if(tab.getPosition()==1){
                    orderstate="4";
                    getData(orderstate);
                }else if(tab.getPosition()==2){
                    orderstate="5";
                    getData(orderstate);
                }else if(tab.getPosition()==3){
                    orderstate="2";
                    getData(orderstate);
                }else if(tab.getPosition()==4){
                    orderstate="3";
                    getData(orderstate);
                }
            }
            // Unselect and reselect need no action, so tapping the current tab again does not
            // reload.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * Treats the activity toolbar as the title bar under a transparent status bar, with dark
     * status-bar icons and the primary color on the navigation bar; init applies these settings.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        //设置共同沉浸式样式
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }
}
