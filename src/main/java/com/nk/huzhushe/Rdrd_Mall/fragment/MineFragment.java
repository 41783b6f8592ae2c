/*
 * Builds the signed-in user's account screen. It shows the login state, point balances fetched
 * from the server, three fixed icon grids (funds, orders, agreements), a server-driven activity
 * banner, explanation popups for each balance, and an end-side drawer of navigation entries. init
 * wires everything once the bound views exist: it calls showUser, which triggers requestUserData,
 * then builds each grid's local data before its adapter, then creates the popups, the refresh
 * listener and the banner request. Login, logout and account cancellation all end in clearUser or
 * a result-returning activity, and onActivityResult calls showUser again. Shared state is the
 * parsed profile sl, the isfresh flag linking pull-to-refresh to the network callbacks, the banner
 * lists kept in matching order, and one AlertDialog field reused by all three confirmation
 * dialogs.
 */
package com.nk.huzhushe.Rdrd_Mall.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.Immersionbar.activity.LuckyPanActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_AppConfig.ConfigActivity;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.AddressAddActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.AddressListActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.BannerWebActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.CashDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.CreateOrderActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.CustomerServiceActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.DataEditActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.ExclusivePromotionActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LoginActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MasterRelationshipActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyBargainGoodsActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyCashOutActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyCashOutAutoActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyOrdersActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyRechargeActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyShopCartActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.Passwd_ModificationActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.RegAgreementActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SelectHeadImageActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.IconFontRecycleAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.MineRecycleAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.ActivityDetail;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Rdrd_Mall.widget.MyPopuWindow;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.activity.FocusActivity;
import com.nk.huzhushe.rdrdtiktop.activity.ShowImageActivity;
import com.nk.huzhushe.rdrdtiktop.activity.UseMethodActivity;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.loader.ImageLoader;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshListener;
import okhttp3.Call;
import com.youth.banner.listener.OnBannerListener;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import androidx.core.app.ActivityOptionsCompat;

public class MineFragment extends com.nk.huzhushe.Immersionbar.fragment.BaseFragment implements View.OnClickListener, DrawerLayout.DrawerListener{
    /**
     * Logout button on the main page; showUser makes it visible only while a user is cached in
     * EnjoyshopApplication.
     */
    @BindView(R.id.personal_home_logout)
    public Button personal_home_logout;
    @BindView(R.id.nav_logout)
    public LinearLayout nav_logout;
    @BindView(R.id.nav_cancleaccount)
    public LinearLayout nav_cancleaccount;
    @BindView(R.id.edit_materials)
    public TextView tvEditmaterials;
    /**
     * Round head image. When logged out, a click starts login for a result; when logged in, it
     * opens head image selection.
     */
    @BindView(R.id.img_head)
    public CircleImageView mImageHead;
    @BindView(R.id.txt_nickname)
    public TextView mTxtUserName;
    /**
     * Pull-to-refresh container; initRefreshLayout sets isfresh so that requestUserData's
     * callbacks know to call finishRefresh.
     */
    @BindView(R.id.refresh_layout)
    public MaterialRefreshLayout mRefreshLaout;
    /**
     * Prefix for LogUtil and System.out messages; the trailing space separates it from the message
     * text.
     */
    private String TAG = "MineFragment ";
    /**
     * Adapter for the agreements and tutorial grid; it is created in setRecyclerViewData over
     * datas_basicservice.
     */
    private MineRecycleAdapter mAdatper_work;
    /**
     * Balance fields filled with String.valueOf of the matching Sys_login getter inside
     * requestUserData's UI runnable.
     */
    @BindView(R.id.txt_activitypoint)
    public TextView activitypoint;
    @BindView(R.id.txt_creditpoint)
    public TextView creditpoint;
    @BindView(R.id.rechargepoint)
    public TextView rechargepoint;
    @BindView(R.id.currentpoint)
    public TextView currentpoint;
    /**
     * Label views that act as anchors for the four explanation popups; each one's click shows the
     * MyPopuWindow built with it in initPopupWindow.
     */
    @BindView(R.id.txt_activityview)
    public TextView txt_activityview;
    @BindView(R.id.txt_creditview)
    public TextView txt_creditview;
    @BindView(R.id.rechargepointview)
    public TextView rechargepointview;
    @BindView(R.id.currentpointview)
    public TextView currentpointview;
    /**
     * Header container whose background init sets to head_bg1.
     */
    @BindView(R.id.ll_homebgimg)
    public LinearLayout mllHomebgimg;
    @BindView(R.id.iv_bg_nav)
    public ImageView ivBg_nav;
    /**
     * Tap target that opens the drawer from the end edge; it is needed because initDrawerLayout
     * locks the drawer against swiping.
     */
    @BindView(R.id.ivDrawableRight)
    public TextView ivDrawableRight;
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_nickname)
    public TextView tvDrawernickname;
    @BindView(R.id.huzhu_account)
    public TextView tvHuzhuaccount;
    /**
     * Drawer copy of the head image; it is loaded with the same URL as mImageHead in showUser and
     * requestUserData.
     */
    @BindView(R.id.drawer_headimage)
    public ImageView ivDrawerheadimage;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    /**
     * Adapter for the funds grid (detail, recharge, cash out), built in setRecyclerViewData_01.
     */
    private IconFontRecycleAdapter mAdatper_work_01;
    /**
     * Funds grid items, filled once by setMyData_01 from the two parallel arrays below.
     */
    private List<HomeCampaignBean> datas_seniortask_01 = new ArrayList<>();
    /**
     * These four popups are only assigned in initPopupWindow, so onClick's show() calls depend on
     * init having run first.
     */
    public MyPopuWindow myPopuWindow;
    public MyPopuWindow myPopuWindow_credit;
    public MyPopuWindow myPopuWindow_recharge;
    public MyPopuWindow myPopuWindow_cashout;

    /**
     * Holds string resource ids (not drawables) that become each bean's id; index i pairs with
     * titles_tmp_01[i], and the length is the "already filled" count checked in setMyData_01.
     */
    private int[] images_tmp_01 = {
            R.string.name_activity,
            R.string.name_coupons,
            R.string.name_redpacket
    };

    /**
     * The order here fixes the grid positions that setRecyclerViewData_01 switches on: 0 fund
     * detail, 1 recharge, 2 cash out.
     */
    private String[] titles_tmp_01 = {
            "资金明细",
            "充值",
            "提现"
    };
    @BindView(R.id.recyclerview_minepage_01)
    public RecyclerView mRecyclerView_minepage_01;

    /**
     * Order management grid items, built by setOrderManage from images_order_manage and
     * titles_order_manage.
     */
    private List<HomeCampaignBean> datas_order_manage = new ArrayList<>();
    private MineRecycleAdapter mAdatper_order_manage;
    /**
     * Drawable ids paired by index with titles_order_manage; the array length is the guard count
     * in setOrderManage.
     */
    private int[] images_order_manage = {
            R.mipmap.wodekanjia_new,
            R.mipmap.wodedingdan_new,
            R.mipmap.dizhiguanli_new,
    };

    /**
     * Position order matters: setRecyclerViewOrderManage maps 0 to bargains, 1 to orders and 2 to
     * the address list.
     */
    private String[] titles_order_manage = {
            "我的砍价",
            "我的订单",
            "地址管理"
    };
    @BindView(R.id.recyclerview_order_manage)
    public RecyclerView mRecyclerView_order_manage;

    /**
     * Four icons for the agreements grid, paired by index with titles_tmp; requestCampaignData
     * uses this length as its "already filled" check.
     */
    private int[] images_tmp = {
            R.mipmap.xieyizhengce,
            R.mipmap.fabuxieyi,
            R.mipmap.jiequxieyi,
            R.mipmap.appjiaocheng
    };

    /**
     * Positions 0 to 2 open agreement pages with different URL suffixes and position 3 opens the
     * tutorial, as mapped in setRecyclerViewData.
     */
    private String[] titles_tmp = {
            "协议政策",
            "发布协议",
            "接取协议",
            "APP教程"
    };

    /**
     * Filled locally by requestCampaignData with no network call, despite that method's name.
     */
    private List<HomeCampaignBean> datas_basicservice = new ArrayList<>();
    @BindView(R.id.recyclerview_basicservice)
    public RecyclerView mRecyclerView_basicservice;
    @BindView(R.id.banner)
    public Banner mBanner;
    /**
     * Replaced wholesale on each banner response. Banner clicks index into it by position, so
     * images and titles must be built from it in the same order.
     */
    private List<ActivityDetail> mMainData = new ArrayList<>();
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String VersionName = "";
    /**
     * Starts as an empty Sys_login and is replaced by each successful requestUserData parse. The
     * edit_materials click serializes whatever is here, so before the first response it sends the
     * empty default.
     */
    public Sys_login sl =  new Sys_login();
    /**
     * True only between a pull-to-refresh and the first callback that ends it; both the error and
     * success paths reset it so finishRefresh runs once per pull.
     */
    private boolean isfresh = false;
    /**
     * ButterKnife routes clicks on each listed id to onClick. An id whose case is missing from the
     * switch would simply do nothing.
     */
    @OnClick({
            R.id.personal_home_logout,
            R.id.nav_logout,
            R.id.edit_materials,
            R.id.txt_activityview,
            R.id.txt_creditview,
            R.id.rechargepointview,
            R.id.currentpointview,
            R.id.img_head,
            R.id.nav_customer,
            R.id.nav_addressadd,
            R.id.nav_addressmanage,
            R.id.nav_shopcart,
            R.id.nav_creatorder,
            R.id.nav_UsefulTools,
            R.id.nav_Version_details,
            R.id.nav_Passwd_Modification,
            R.id.nav_ExclusivePromotion,
            R.id.nav_MyRecharge,
            R.id.nav_MyCashOut,
            R.id.nav_CashDetail,
            R.id.ll_fans,
            R.id.ll_focus,
            R.id.nav_MessageNotification,
            R.id.nav_cancleaccount,
            R.id.nav_MasterRelationship

    })
    @Override
    public void onClick(View v) {
        // Switches on the clicked view id; cases that need a logged-in user check getUser_2
        // themselves.
        switch (v.getId()) {
            case R.id.nav_MasterRelationship:
                startActivity(new Intent(getContext(), MasterRelationshipActivity.class),true);
                break;
            case R.id.nav_cancleaccount:
                // Cancellation needs a username for the request, so a logged-out user only gets a
                // toast asking them to log in first.
                if(EnjoyshopApplication.getInstance().getUser_2() == null){
                    ToastUtils.showSafeToast(getActivity(),"请登录后再操作");
                    return;
                }

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                dialogBuilder.setTitle("确认消息");
                dialogBuilder.setMessage("您确定注销当前互助社账号吗，注销后相关数据会被清空，同时将无法重新注册账号？");
                dialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    // Confirming runs CancleAccount, which repeats the login check before posting
                    // because the user could have been cleared while the dialog was open.
                    public void onClick(DialogInterface dialog, int which) {
                        CancleAccount();
                    }
                });
                dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    // An empty handler is enough, since AlertDialog buttons dismiss the dialog on
                    // their own.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // The shared dialog field is overwritten by whichever of the three confirmation
                // dialogs was opened last.
                dialog = dialogBuilder.create();
                dialog.show();
                // Setting non-cancelable after show() still takes effect, so back presses and
                // outside touches cannot dismiss the dialog; only its two buttons close it.
                dialog.setCancelable(false);

                break;
            case R.id.nav_MessageNotification:
                // Fixed toast; no message lookup happens here.
                Toast.makeText(getContext(), "您没有新的消息", Toast.LENGTH_SHORT).show();

                break;

            case R.id.nav_CashDetail:
                startActivity(new Intent(getContext(), CashDetailActivity.class),true);
                break;
            case R.id.nav_MyCashOut:
                startActivity(new Intent(getContext(), MyCashOutActivity.class),true);
                break;
            case R.id.nav_MyRecharge:
                startActivity(new Intent(getContext(), MyRechargeActivity.class),true);
                break;
            case R.id.nav_ExclusivePromotion:
                startActivity(new Intent(getActivity(), ExclusivePromotionActivity.class),true);
                break;
            case R.id.nav_Passwd_Modification:
                startActivity(new Intent(getActivity(), Passwd_ModificationActivity.class),true);

                break;
            case R.id.nav_Version_details:
                // Fixed toast; no version check is made.
                ToastUtils.showSafeToast(getActivity(),"您已经是最新版本，无需更新");
                break;
            case R.id.nav_UsefulTools:
                startActivity(new Intent(getContext(), ConfigActivity.class),true);
                break;
            case R.id.nav_creatorder:
                startActivity(new Intent(getActivity(), CreateOrderActivity.class),true);
                break;
            case R.id.nav_shopcart:
                startActivity(new Intent(getActivity(), MyShopCartActivity.class),true);
                break;
            case R.id.nav_customer:
                startActivity(new Intent(getActivity(), CustomerServiceActivity.class),true);
                break;
            case R.id.nav_addressadd:
                startActivity(new Intent(getActivity(), AddressAddActivity.class),true);
                break;
            case R.id.nav_addressmanage:
                startActivity(new Intent(getActivity(), AddressListActivity.class),true);
                break;
            // Each balance label shows the popup that was constructed with it as anchor in
            // initPopupWindow.
            case R.id.rechargepointview:
                myPopuWindow_recharge.show();
                break;
            case R.id.txt_creditview:
                myPopuWindow_credit.show();
                break;
            case R.id.currentpointview:
                myPopuWindow_cashout.show();
                break;
            case R.id.txt_activityview:
                myPopuWindow.show();
                break;
            // Unlike personal_home_logout, this case has no login guard; showUser hides this
            // drawer entry whenever no user is cached.
            case R.id.nav_logout:
                AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                dialogBuilder1.setTitle("确认消息");
                dialogBuilder1.setMessage("您确定退出互助社吗？");
                dialogBuilder1.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Clears the cached user, resets the UI to the logged-out state, then
                        // starts FragmentThreeActivity with request code 0 so that
                        // onActivityResult re-reads the user when it returns.
                        EnjoyshopApplication.getInstance().clearUser();
                        showUser(null);
                        Intent intent = new Intent(getActivity(), FragmentThreeActivity.class);
                        MineFragment.this.startActivityForResult(intent, 0);
                    }
                });
                dialogBuilder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog = dialogBuilder1.create();
                dialog.show();
              dialog.setCancelable(false);
                break;
            // Same logout flow as the drawer entry, but it first refuses with a toast when nobody
            // is logged in.
            case R.id.personal_home_logout:
                if(EnjoyshopApplication.getInstance().getUser_2() == null){
                    ToastUtils.showSafeToast(getActivity(),"请登录后再操作");
                    return;
                }

                AlertDialog.Builder dialogBuilder_logout = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                dialogBuilder_logout.setTitle("确认消息");
                dialogBuilder_logout.setMessage("您确定退出互助社吗？");
                dialogBuilder_logout.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        EnjoyshopApplication.getInstance().clearUser();
                        showUser(null);
                        Intent intent = new Intent(getActivity(), FragmentThreeActivity.class);
                        MineFragment.this.startActivityForResult(intent, 0);
                    }
                });
                dialogBuilder_logout.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog = dialogBuilder_logout.create();
                dialog.show();
                dialog.setCancelable(false);
                break;
            // Login is started for a result so onActivityResult can call showUser with the newly
            // cached user.
            case R.id.img_head:
                if (EnjoyshopApplication.getInstance().getUser_2() == null) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
                } else {
                    startActivity(new Intent(getActivity(), SelectHeadImageActivity.class), true);
                }
                break;

            // Passes the current profile to the editor as a JSON string under the key
            // "itemClickGoods".
            case R.id.edit_materials:
                System.out.println(TAG+"edit_materials");
                Intent intent = new Intent(getActivity(), DataEditActivity.class);
                // CLEAR_TOP brings back an existing DataEditActivity instead of stacking another
                // one, and NO_ANIMATION suppresses the transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                String taskstr = JSON.toJSONString(sl);
                bundle.putString("itemClickGoods", taskstr);
                System.out.println("taskstr:" + taskstr);
                intent.putExtras(bundle);
                startActivity(intent, true);
                break;
            // Both the focus and fans entries open FocusActivity with no extras, so that activity
            // cannot tell which one was tapped.
            case R.id.ll_focus:
                startActivity(new Intent(getActivity(), FocusActivity.class), true);
                break;
            case R.id.ll_fans:
                startActivity(new Intent(getActivity(), FocusActivity.class), true);

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_mall;
    }

    @Override
    public void init() {
        // Configures the status bar for this fragment: not full screen, dark status icons, and the
        // primary colour.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(false);
        immersionBar.statusBarDarkFont(true,0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
        // Calls showUser with the cached user; when one exists this also fires requestUserData
        // asynchronously.
        showUser(EnjoyshopApplication.getInstance().getUser_2());
        mllHomebgimg.setBackground(getResources().getDrawable(R.mipmap.head_bg1));
        // getPackageName returns null when the package lookup fails, and string concatenation then
        // shows the text "null" after the label.
        tvVersion.setText("当前版本："+getPackageName(getActivity()));
        setMyData_01();
        setRecyclerViewData_01();

        setOrderManage();
        setRecyclerViewOrderManage();

        requestCampaignData();
        setRecyclerViewData();
        initPopupWindow();
        initRefreshLayout();
        mBanner.setBannerStyle(4);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        requestBannerData();
        // The same drawable serves as image, placeholder and error fallback, so the drawer
        // background looks the same whether or not the load succeeds.
        Glide.with(this)
                .asBitmap()
                .load(R.mipmap.head_bg1)
                .placeholder(getResources().getDrawable(R.mipmap.head_bg1))
                .apply(new RequestOptions().error(R.mipmap.head_bg1))
                .into(ivBg_nav);
        // These explicit listeners send clicks to the same onClick that the @OnClick annotation
        // targets.
        tvEditmaterials.setOnClickListener(this);
        txt_creditview.setOnClickListener(this);
        txt_activityview.setOnClickListener(this);
        mImageHead.setOnClickListener(this);
        // Lint's WrongConstant is suppressed for passing Gravity.END to openDrawer. Opening from
        // code still works while the drawer is locked closed against swipes.
        ivDrawableRight.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                //打开
                mDrawerLayout.openDrawer(Gravity.END);
            }
        });
        initDrawerLayout();
    }



    /**
     * Builds the funds grid beans once. Example: the first call adds 3 beans, and a later call
     * sees 3 == 3 and returns, so re-running init does not duplicate items.
     */
    private void setMyData_01() {

        if (datas_seniortask_01.size() == images_tmp_01.length) {
            return;
        }

        // titles_tmp_01 is read at the same index, so it must be at least as long as
        // images_tmp_01.
        for (int i = 0; i < images_tmp_01.length; i++) {
            HomeCampaignBean bean = new HomeCampaignBean();
            bean.setId(images_tmp_01[i]);
            bean.setTitle(titles_tmp_01[i]);
            datas_seniortask_01.add(bean);
        }
    }

    /**
     * Same build-once guard as setMyData_01, applied to the order management grid.
     */
    private void setOrderManage() {
        if (datas_order_manage.size() == images_order_manage.length) {
            return;
        }

        for (int i = 0; i < images_order_manage.length; i++) {
            HomeCampaignBean bean = new HomeCampaignBean();
            bean.setId(images_order_manage[i]);
            bean.setTitle(titles_order_manage[i]);
            datas_order_manage.add(bean);
        }
    }

    /**
     * Fetches the profile for the given username with a GET to get_userinfo and shows it. A body
     * of exactly "fail" (after trimming) is treated like a network error; anything else is parsed
     * as Sys_login, and all view updates are posted to the UI thread.
     */
    private void requestUserData(User user) {
        LogUtil.d(TAG, "requestUserData start", true);
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_userinfo")
                .addParams("username", user.getUsername())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestUserData onError", true);
                        // Only a pull-started request needs finishRefresh; a request from showUser
                        // leaves the refresh layout alone.
                        if (isfresh) {
                            isfresh = false;
                            // After the fragment detaches, getActivity is null, and the refresh
                            // layout is left as it is.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> mRefreshLaout.finishRefresh());
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestUserData onResponse response:" + response, true);
                        // Routes the server's failure body through onError with null call and
                        // exception; onError never reads those arguments.
                        if ("fail".equals(response.trim())) {
                            onError(null, null, id);
                            return;
                        }
                        // sl is updated before the detach check, so the parsed profile is kept
                        // even when no UI can be updated.
                        sl = JSON.parseObject(response, Sys_login.class);
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Switches the two point fields to visible once real values exist.
                                activitypoint.setVisibility(View.VISIBLE);
                                creditpoint.setVisibility(View.VISIBLE);
                                activitypoint.setText(String.valueOf(sl.getActivitypoint()));
                                creditpoint.setText(String.valueOf(sl.getCreditpoint()));
                                rechargepoint.setText(String.valueOf(sl.getRechargepoint()));
                                currentpoint.setText(String.valueOf(sl.getCurrentpoint()));


                                // Only a non-empty nickname replaces the masked account name that
                                // showUser put there.
                                if(!"".equals(sl.getNickname())){
                                    mTxtUserName.setText(sl.getNickname());
                                }

                                // Writes the server's head image URL back into the cached user and
                                // stores it with putUser, so a later showUser loads the current
                                // picture.
                                EnjoyshopApplication enjoyshopApplication = EnjoyshopApplication.getInstance();
                                User suser = enjoyshopApplication.getUser_2();
                                if (suser != null) {
                                    suser.setLogo_url(sl.getHeadimg());
                                    EnjoyshopApplication.getInstance().putUser(suser,"YOUR_USER_STORE_KEY");
                                }
                                // Both head image views get the server URL, replacing the cached
                                // logo loaded earlier in showUser.
                                Glide.with(getActivity()).load(sl.getHeadimg()).into(mImageHead);
                                Glide.with(getActivity()).load(sl.getHeadimg()).into(ivDrawerheadimage);
                                // Ends the pull animation only for pull-started requests and
                                // clears the flag so the next plain request does not touch it.
                                if(isfresh){
                                    mRefreshLaout.finishRefresh();
                                    isfresh = false;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Gives items alternating types by index parity: positions 0, 1, 2 get types 0, 1, 0. The
     * three items then fit in one row of the 4-column grid.
     */
    private void setRecyclerViewOrderManage() {
        for (int i = 0; i<datas_order_manage.size(); i++){
            if(i%2 == 0){
                datas_order_manage.get(i).setItemType(0);
            }
            else {
                datas_order_manage.get(i).setItemType(1);
            }
        }
        //订单
        mAdatper_order_manage = new MineRecycleAdapter(datas_order_manage);
        mRecyclerView_order_manage.setAdapter(mAdatper_order_manage);
        mRecyclerView_order_manage.addItemDecoration(new DividerItemDecortion());
        mRecyclerView_order_manage.setLayoutManager(new GridLayoutManager(getActivity(),4));

        // Dispatches on position, so the switch cases must match the order of titles_order_manage.
        mAdatper_order_manage.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                HomeCampaignBean bean = (HomeCampaignBean) baseAdapter.getData().get(position);
                LogUtil.d(TAG, "setOnItemChildClickListener id:" + String.valueOf(bean.getId()) + "   title:" + bean.getTitle(),true);
                switch (position) {
                    case 0:
                        startActivity(new Intent(getContext(), MyBargainGoodsActivity.class), true);
                        break;
                    case 1:
                        startActivity(new Intent(getContext(), MyOrdersActivity.class),true);
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), AddressListActivity.class), true);
                        break;
                }
            }
        });
    }

    /**
     * Same parity typing and 4-column layout as the order grid, applied to the funds items.
     */
    private void setRecyclerViewData_01() {

        for (int i = 0; i<datas_seniortask_01.size(); i++){
            if(i%2 == 0){
                datas_seniortask_01.get(i).setItemType(0);
            }
            else {
                datas_seniortask_01.get(i).setItemType(1);
            }
        }

        mAdatper_work_01 = new IconFontRecycleAdapter(datas_seniortask_01);
        mRecyclerView_minepage_01.setAdapter(mAdatper_work_01);
        mRecyclerView_minepage_01.addItemDecoration(new DividerItemDecortion());
        mRecyclerView_minepage_01.setLayoutManager(new GridLayoutManager(getActivity(),4));

        mAdatper_work_01.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                HomeCampaignBean bean = (HomeCampaignBean) baseAdapter.getData().get(position);
                LogUtil.d(TAG, "setOnItemChildClickListener id:" + String.valueOf(bean.getId()) + "   title:" + bean.getTitle(),true);
                // Position 2 opens MyCashOutAutoActivity, while the drawer's nav_MyCashOut opens
                // MyCashOutActivity.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getContext(), CashDetailActivity.class),true);
                        break;
                    case 1:
                        startActivity(new Intent(getContext(), MyRechargeActivity.class),true);
                        break;
                    case 2:
                        startActivity(new Intent(getContext(), MyCashOutAutoActivity.class),true);
                        break;
                }
            }
        });
    }

    /**
     * Inflates four popup layouts, each with its own confirmTextView. A confirm tap lays the
     * content view out at its layout-params size and draws it into a new ARGB_8888 bitmap.
     * Bitmap.createBitmap throws when width or height is 0, so this only works once the content
     * view has been measured on screen.
     */
    private void initPopupWindow() {
        View contentView_activity = getLayoutInflater().inflate(R.layout.huoyuedu_filter_setting, null);
        View contentView_credit = getLayoutInflater().inflate(R.layout.xinyudu_filter_setting, null);
        View contentView_recharge = getLayoutInflater().inflate(R.layout.recharge_filter_setting, null);
        View contentView_cashout = getLayoutInflater().inflate(R.layout.cashout_filter_setting, null);
        TextView confirmTextView = (TextView) contentView_activity.findViewById(R.id.confirmTextView);
        confirmTextView.setOnClickListener(v -> {
            Bitmap bitmap = Bitmap.createBitmap(contentView_activity.getWidth(), contentView_activity.getHeight(), Bitmap.Config.ARGB_8888);//创建位图
            Canvas canvas = new Canvas(bitmap);
            contentView_activity.layout(0, 0, contentView_activity.getLayoutParams().width, contentView_activity.getLayoutParams().height);   //显示的区域
            contentView_activity.draw(canvas);//绘制到canvas
        });
        TextView confirmTextView_credit = (TextView) contentView_credit.findViewById(R.id.confirmTextView);
        confirmTextView_credit.setOnClickListener(v -> {
            Bitmap bitmap = Bitmap.createBitmap(contentView_credit.getWidth(), contentView_credit.getHeight(), Bitmap.Config.ARGB_8888);//创建位图
            Canvas canvas = new Canvas(bitmap);
            contentView_credit.layout(0, 0, contentView_credit.getLayoutParams().width, contentView_credit.getLayoutParams().height);   //显示的区域
            contentView_credit.draw(canvas);//绘制到canvas
        });
        TextView confirmTextView_recharge = (TextView) contentView_recharge.findViewById(R.id.confirmTextView);
        confirmTextView_recharge.setOnClickListener(v -> {
            Bitmap bitmap = Bitmap.createBitmap(contentView_recharge.getWidth(), contentView_recharge.getHeight(), Bitmap.Config.ARGB_8888);//创建位图
            Canvas canvas = new Canvas(bitmap);
            contentView_recharge.layout(0, 0, contentView_recharge.getLayoutParams().width, contentView_recharge.getLayoutParams().height);   //显示的区域
            contentView_recharge.draw(canvas);//绘制到canvas
        });
        TextView confirmTextView_cashout = (TextView) contentView_cashout.findViewById(R.id.confirmTextView);
        confirmTextView_cashout.setOnClickListener(v -> {
            Bitmap bitmap = Bitmap.createBitmap(contentView_cashout.getWidth(), contentView_cashout.getHeight(), Bitmap.Config.ARGB_8888);//创建位图
            Canvas canvas = new Canvas(bitmap);
            contentView_cashout.layout(0, 0, contentView_cashout.getLayoutParams().width, contentView_cashout.getLayoutParams().height);   //显示的区域
            contentView_cashout.draw(canvas);//绘制到canvas
        });
        // Each popup takes the activity, its inflated content and the label view that onClick uses
        // to open it.
        myPopuWindow = new MyPopuWindow(getActivity(), contentView_activity,txt_activityview);
        myPopuWindow_credit = new MyPopuWindow(getActivity(), contentView_credit,txt_creditview);
        myPopuWindow_recharge = new MyPopuWindow(getActivity(), contentView_recharge,rechargepointview);
        myPopuWindow_cashout = new MyPopuWindow(getActivity(), contentView_cashout,currentpointview);
    }

    /**
     * One field shared by the cancel-account and both logout dialogs; each new dialog replaces the
     * reference to the previous one.
     */
    private AlertDialog dialog;

    /**
     * Posts the cached username to CancleAccount. "fail" gives a failure toast; "success" clears
     * the user, resets the UI and starts login for a result. Any other body does nothing visible.
     */
    private void CancleAccount(){
        if(EnjoyshopApplication.getInstance().getUser_2() != null) {
            OkHttpUtils
                    .post()
                    .url(EnjoyshopApplication.UsableUrl + "CancleAccount")
                    .addParams("username", EnjoyshopApplication.getInstance().getUser_2().getUsername())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call request, Exception e, int id) {
                            LogUtil.d(TAG, "CancleAccount onError", true);
                            // Network errors show the same retry toast as a "fail" body.
                            ToastUtils.showSafeToast(getActivity(), "注销失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            LogUtil.d(TAG, "CancleAccount onResponse response:" + response, true);
                            if ("fail".equals(response.trim())) {
                                ToastUtils.showSafeToast(getActivity(), "注销失败，请稍后重试");
                            } else if ("success".equals(response.trim())) {
                                ToastUtils.showSafeToast(getActivity(), "注销成功");
                                EnjoyshopApplication.getInstance().clearUser();
                                showUser(null);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                MineFragment.this.startActivityForResult(intent, 0);

                            }
                        }
                    });
        }
    }


    /**
     * Types and binds the agreements grid the same way as the other two grids, but its click
     * switch has four cases.
     */
    private void setRecyclerViewData() {

        for (int i = 0; i<datas_basicservice.size(); i++){
            if(i%2 == 0){
                datas_basicservice.get(i).setItemType(0);
            }
            else {
                datas_basicservice.get(i).setItemType(1);
            }
        }

        mAdatper_work = new MineRecycleAdapter(datas_basicservice);
        mRecyclerView_basicservice.setAdapter(mAdatper_work);
        mRecyclerView_basicservice.addItemDecoration(new DividerItemDecortion());
        mRecyclerView_basicservice.setLayoutManager(new GridLayoutManager(getActivity(),4));

        mAdatper_work.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                HomeCampaignBean bean = (HomeCampaignBean) baseAdapter.getData().get(position);
                LogUtil.d(TAG, "setOnItemChildClickListener id:" + String.valueOf(bean.getId()) + "   title:" + bean.getTitle(),true);
                Intent intent;
                // Positions 0 to 2 differ only in the URL suffix passed as "url" to
                // RegAgreementActivity; position 3 opens the tutorial screen instead.
                switch (position) {
                    case 0:
                        intent = new Intent(getActivity(), RegAgreementActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", EnjoyshopApplication.UsableUrl + "index_agreement");
                        intent.putExtras(bundle);
                        startActivity(intent, true);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), RegAgreementActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url", EnjoyshopApplication.UsableUrl + "index_agreement_fb");
                        intent.putExtras(bundle1);
                        startActivity(intent, true);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), RegAgreementActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("url", EnjoyshopApplication.UsableUrl + "index_agreement_jq" );
                        intent.putExtras(bundle2);
                        startActivity(intent, true);
                        break;

                    case 3:
                        startActivity(new Intent(getActivity(), UseMethodActivity.class), true);
                        break;

                }
            }
        });
    }



    /**
     * 顶部BANNER图填充数据
     */
    private void setBannerData() {
        // images and titles are rebuilt together from mMainData, so index i in both refers to the
        // same activity.
        mBanner.setImages(images);
        mBanner.setBannerTitles(titles);
        mBanner.setIndicatorGravity(6);
        // Each banner page stays up for 5000 ms before the banner moves on.
        mBanner.setDelayTime(5000);
        mBanner.start();
        // Each call installs a fresh listener that reads mMainData at click time, so clicks always
        // use the latest response.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Banner pages need a logged-in user; a logged-out tap only shows a toast.
                if(EnjoyshopApplication.getInstance().getUser_2() == null){
                    ToastUtils.showSafeToast(getActivity(),"请登录后操作");
                    return;
                }
                // Every switch branch, including default, replaces this intent and bundle, so only
                // the branch's intent is started.
                Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the current mMainData; since the banner images were built from
                // the same list, their counts match.
                ActivityDetail detail = mMainData.get(position);

                // Only the lucky wheel entry leads to LuckyPanActivity. Every other name, listed
                // or not, opens BannerWebActivity, and all branches pass the detail as JSON under
                // "activity" with CLEAR_TOP and NO_ANIMATION.
                switch (detail.getActivityName()){
                    case "短视频制作教程":
                        intent = new Intent(getContext(), BannerWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        bundle = new Bundle();
                        String taskstr = JSON.toJSONString(detail);
                        bundle.putString("activity", taskstr);
                        System.out.println("activityInfo:" + taskstr);
                        intent.putExtras(bundle);
                        break;
                    case "幸运大转盘":
                        intent = new Intent(getContext(), LuckyPanActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        bundle = new Bundle();
                        String raffleinfo = JSON.toJSONString(detail);
                        bundle.putString("activity", raffleinfo);
                        System.out.println("activityInfo:" + raffleinfo);
                        intent.putExtras(bundle);

                        break;
                    case "赚赚小tips":
                        intent = new Intent(getContext(), BannerWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        bundle = new Bundle();
                        String activityInfo = JSON.toJSONString(detail);
                        bundle.putString("activity", activityInfo);
                        System.out.println("activityInfo:" + activityInfo);
                        intent.putExtras(bundle);
                        break;

                    case "洗衣凝珠":
                        intent = new Intent(getContext(), BannerWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        bundle = new Bundle();
                        String activityInfo1 = JSON.toJSONString(detail);
                        bundle.putString("activity", activityInfo1);
                        System.out.println("activityInfo:" + activityInfo1);
                        intent.putExtras(bundle);
                        break;

                    case "文案写作教程":
                        intent = new Intent(getContext(), BannerWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        bundle = new Bundle();
                        String activityInfo2 = JSON.toJSONString(detail);
                        bundle.putString("activity", activityInfo2);
                        System.out.println("activityInfo:" + activityInfo2);
                        intent.putExtras(bundle);
                        break;

                    case "营养代餐":
                        intent = new Intent(getContext(), BannerWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        bundle = new Bundle();
                        String activityInfo3 = JSON.toJSONString(detail);
                        bundle.putString("activity", activityInfo3);
                        System.out.println("activityInfo:" + activityInfo3);
                        intent.putExtras(bundle);
                        break;
                    default:
                        intent = new Intent(getContext(), BannerWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        bundle = new Bundle();
                        String activityInfo4 = JSON.toJSONString(detail);
                        bundle.putString("activity", activityInfo4);
                        System.out.println("activityInfo:" + activityInfo4);
                        intent.putExtras(bundle);
                        break;
                }



                startActivity(intent,true);
            }
        });
    }

    /**
     * Locks the drawer closed so swipes cannot open it; only the ivDrawableRight tap opens it. The
     * registered listener's other callbacks are empty.
     */
    private void initDrawerLayout(){
        //设置DrawerLayout不可以调用滑动
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //添加侧滑监听事件
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                WindowManager manager = (WindowManager)
                        getActivity().getSystemService(Context.WINDOW_SERVICE);
                manager.getDefaultDisplay();
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     *互助社的版本信息
     */
    private String getPackageName(Context context){
        // Returns this app's versionName from PackageManager for its own package, or null if the
        // lookup throws NameNotFoundException.
        PackageManager packageManager = context.getPackageManager();
        String appVersionName;
        try {
            appVersionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appVersionName = null;
        }
        return appVersionName;
    }
    /**
     * 获取Banner图数据
     */
    private void requestBannerData() {

        // GETs ActivityInfo with the trimmed cached username, or an empty username when logged
        // out. On success it rebuilds the banner lists and restarts the banner.
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "ActivityInfo")
                .addParams("username", (EnjoyshopApplication.getInstance().getUser_2() == null ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim()))
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored, so the banner keeps whatever it showed before.
                    @Override
                    public void onError(Call request, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestBannerData onResponse", true);
                        // A body of exactly "fail" shows a retry toast and leaves the banner
                        // unchanged.
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(getActivity(), "网络不畅，请稍后重试");
                        } else {
                            mBanner.setVisibility(View.VISIBLE);
                            // The body must be a JSON array of ActivityDetail; the result replaces
                            // mMainData entirely.
                            mMainData = JSON.parseArray(response.trim(), ActivityDetail.class);
                            // Clearing first keeps repeated responses from appending duplicates to
                            // the banner lists.
                            titles.clear();
                            images.clear();
                            for (ActivityDetail mainDatum : mMainData) {
                                LogUtil.d(TAG, "titles:" + mainDatum.getActivityName() + "    images:" + mainDatum.getActivityBanner(), true);
                                titles.add(mainDatum.getActivityName());
                                images.add(mainDatum.getActivityBanner());
                            }
                            setBannerData();
                        }
                    }
                });
    }

    /**
     * Fills the agreements grid from local arrays with the same build-once guard as setMyData_01.
     * Example: the second call sees 4 == 4 and returns after logging.
     */
    private void requestCampaignData() {

        if (datas_basicservice.size() == images_tmp.length) {
            System.out.println("datas_basicservice.size() == images_tmp.length: "+String.valueOf(images_tmp.length));
            return;
        }

        // titles_tmp is read at each index of images_tmp, so both arrays must stay the same
        // length.
        for (int i = 0; i < images_tmp.length; i++) {
            LogUtil.d(TAG, "i:" + String.valueOf(i) + "    length:" + String.valueOf(images_tmp.length) + "    images_tmp:" + String.valueOf(images_tmp[i]) + "    titles_tmp:" + String.valueOf(titles_tmp[i]),true);
            HomeCampaignBean bean = new HomeCampaignBean();
            bean.setId(images_tmp[i]);
            bean.setTitle(titles_tmp[i]);
            datas_basicservice.add(bean);
        }
    }

    /**
     * A pull with no cached user stops at once; with a user it sets isfresh and refetches the
     * profile, and requestUserData's callbacks end the animation.
     */
    private void initRefreshLayout() {
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                if(EnjoyshopApplication.getInstance().getUser_2() != null) {
                    isfresh = true;
                    requestUserData(EnjoyshopApplication.getInstance().getUser_2());
                }
                else{
                    mRefreshLaout.finishRefresh();
                }
            }
        });
    }


    /**
     * Opens ShowImageActivity with a shared-element transition from v using the R.string.trans
     * name, passing str under "res".
     */
    public void transitionAnim(View v,String str) {
        ActivityOptionsCompat mTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(), v, getString(R.string.trans));
        Intent intent = new Intent(getActivity(), ShowImageActivity.class);
        intent.putExtra("res",str);
        ContextCompat.startActivity(getActivity(), intent, mTransition.toBundle());
    }



    /**
     * Required by the base fragment; all setup happens in init.
     */
    @Override
    public void lazyInit() {
    }
    /**
     * Ignores the request and result codes: any return re-reads the cached user, which is how the
     * login, logout and cancellation flows refresh this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showUser(EnjoyshopApplication.getInstance().getUser_2());
    }
    /**
     *判断是否登录
     */
    private void showUser(User user) {
        if (user != null) {
            mTxtUserName.setText(StringUtils. getHideAccount(user.getUsername()));

            tvHuzhuaccount.setVisibility(View.VISIBLE);
            tvHuzhuaccount.setText("账号："+ StringUtils. getHideAccount(user.getUsername()));
            System.out.println(TAG+"user.getLogo_url():"+user.getLogo_url());
            Glide.with(getActivity()).load(user.getLogo_url()).into(mImageHead);
            Glide.with(getActivity()).load(user.getLogo_url()).into(ivDrawerheadimage);
            // Every non-null call, from init or onActivityResult, triggers a new profile request.
            requestUserData(user);
            personal_home_logout.setVisibility(View.VISIBLE);
            nav_logout.setVisibility(View.VISIBLE);
            nav_cancleaccount.setVisibility(View.VISIBLE);
        } else {
            //登出
            mTxtUserName.setText("点击头像登录");
            GlideUtils.portrait(getContext(),null,mImageHead);
            tvHuzhuaccount.setVisibility(View.GONE);
            // Clearing the Glide target drops any loaded head image from the drawer view.
            Glide.with(this).clear(ivDrawerheadimage);
            nav_logout.setVisibility(View.GONE);
            nav_cancleaccount.setVisibility(View.GONE);
            personal_home_logout.setVisibility(View.GONE);
        }
    }
    /**
     * banner image loader
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .transform(new CornersTransform(20)); // 设置圆角弧度
            Glide.with(EnjoyshopApplication.sContext).load(path).apply(options).into(imageView);
        }
    }
    /**
     * Only delegates to the superclass; no requests or popups are released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Empty implementations required by DrawerLayout.DrawerListener; the drawer's listener
     * registered in initDrawerLayout is a separate anonymous object.
     */
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
