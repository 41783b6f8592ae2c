/*
 * Runs the checkout screen for one goods item, which arrives as JSON in the "itemClickGoods"
 * intent extra. The screen shows the undiscounted and discounted totals and the item row. It loads
 * the user's addresses from the server, picks the default one or else the first, and lets the user
 * switch addresses in a full-screen popup. Submitting needs a loaded address and disables the
 * create button until a callback re-enables it. A zero price posts a free order and closes the
 * screen on success; any other price posts the order for payment and passes the server's reply to
 * the WeChat SDK as a PayReq. The address callback fills selectedAddress, mAddressDataList and
 * ishavedeaddress, and both submission and the popup read them.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsOrder;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsShopCartLocal;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiUserAddress;
import com.nk.huzhushe.Rdrd_Mall.utils.CartShopProvider;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Rdrd_Mall.widget.FullyLinearLayoutManager;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddressChooseAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.AddressListAdapter;
import unnamed.OrderGoodsAdapter;
import okhttp3.Call;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

public class CreateOrderActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Keys of the channels map. selectPayChannle compares a clicked row's tag against these keys,
     * so a row's tag must equal one of them for its check mark to turn on.
     */
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final String CHANNEL_BFB = "bfb";
    private CartShopProvider cartProvider;
    //pay channel
    private String payChannel = CHANNEL_ALIPAY;
    /**
     * Maps each channel key to its pay row; initView fills it, and selectPayChannle walks it to
     * set check icons.
     */
    private HashMap<String, RelativeLayout> channels = new HashMap<String, RelativeLayout>();

    /**
     * Starts as an empty object; initView replaces it with the goods parsed from the intent extra
     * and closes the screen when that parse yields null.
     */
    private BaiChuangHuiGoods goodsBean = new BaiChuangHuiGoods();
    /**
     * Backs the order goods list; init adds sclocal as its entry, so each call to init appends one
     * more.
     */
    public List<BaiChuangHuiGoodsShopCartLocal> scl_list=new ArrayList<BaiChuangHuiGoodsShopCartLocal>();
    public BaiChuangHuiGoodsShopCartLocal sclocal = new BaiChuangHuiGoodsShopCartLocal();
    public BaiChuangHuiGoodsOrder go = new BaiChuangHuiGoodsOrder();
    /**
     * Starts as an empty address. The getAddress callback replaces it with the default or first
     * address, and a popup pick replaces it again; both order builders copy its id, name, phone
     * and address parts into the order.
     */
    private BaiChuangHuiUserAddress selectedAddress=new BaiChuangHuiUserAddress();


    /**
     * Created anew and registered on every paid submission in postDingdan, then used from the
     * payment callback to send the PayReq.
     */
    private IWXAPI api;
    /**
     * Disabled by postNewOrder while a submission is in flight; the order callbacks turn it back
     * on.
     */
    @BindView(R.id.btn_createOrder)
    public Button mBtnCreateOrder;
    @BindView(R.id.txt_order)
    public TextView txtOrder;
    @BindView(R.id.txt_total)
    public TextView mTxtTotal;

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    @BindView(R.id.rl_alipay)
    public RelativeLayout mLayoutAlipay;
    @BindView(R.id.rb_alipay)
    public View mRbAlipay;
    @BindView(R.id.rl_wechat)
    public RelativeLayout mLayoutWechat;
    @BindView(R.id.rb_webchat)
    public View mRbWechat;
    @BindView(R.id.rl_bd)
    public RelativeLayout mLayoutBd;
    @BindView(R.id.rb_bd)
    public View mRbBd;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    private OrderGoodsAdapter mAdapter;

    @BindView(R.id.rl_addr)
    public LinearLayout rl_addr;


    private PopupWindow mPopupWindow;
    private View mPopupView;
    private AddressListAdapter mAdressAdapter;
    private AddressChooseAdapter mAddressAdapter;

    private String orderNum;
    /**
     * Undiscounted total, set in initView as unit price times the goods' lowest count.
     */
    private float amount;
    @BindView(R.id.txt_discount)
    public TextView txt_discount;
    @BindView(R.id.txt_totalorigin)
    public TextView txt_totalorigin;

    /**
     * Replaced wholesale by each parsed address response; the popup builds a new adapter from
     * whatever list it holds when opened.
     */
    private List<BaiChuangHuiUserAddress> mAddressDataList = new ArrayList<BaiChuangHuiUserAddress>();

    @BindView(R.id.username_order)
    public TextView username_order;
    @BindView(R.id.userphone_order)
    public TextView userphone_order;
    @BindView(R.id.bigaddress_order)
    public TextView bigaddress_order;
    @BindView(R.id.smalladdress_order)
    public TextView smalladdress_order;

    /**
     * Set true only when the server returns at least one address, and nothing here sets it back to
     * false; postNewOrder refuses to submit while it is false.
     */
    private boolean ishavedeaddress=false;
    /**
     * Marks that an address flagged as default was found, so getAddress skips the first-address
     * fallback.
     */
    private boolean ishavadefault=false;

    //下单
    private void PushGoodsOrder() {
        // Posts goodsBean as JSON together with the trimmed username to push_goodsorder. A reply
        // of exactly "fail" after trimming shows a retry toast, and any other reply is ignored.
        LogUtil.d(TAG, "PushGoodsOrder start", true);
        EnjoyshopApplication application = EnjoyshopApplication.getInstance();
        final String username = application.getUser_2().getUsername().trim();
        String postclass = JSON.toJSONString(goodsBean);

        String changeurl = EnjoyshopApplication.UsableUrl + "push_goodsorder";
        OkHttpUtils.post().url(changeurl).addParams("username", username)
                .addParams("postclass", postclass).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "PushGoodsOrder onError", true);
                        ToastUtils.showSafeToast(CreateOrderActivity.this, "网络异常");

                    }

                    @Override
                    public void onResponse(String response, int errno) {
                        LogUtil.d(TAG, "PushGoodsOrder onResponse response:" + response, true);
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(CreateOrderActivity.this, "网络异常，请稍后重试");
                            return;
                        }

                    }
                });
    }


    /**
     * Undoes the dimming that showPopup applies; the popup's dismiss listener calls it.
     */
    private void restoreBackgroundAlpha() {
        backgroundAlpha(1.0f);
    }

    /**
     * Fetches the user's addresses asynchronously. The labels are filled only in the success
     * callback; an error or a "fail" reply leaves them as they were.
     */
    private void getAddress() {
        EnjoyshopApplication application = EnjoyshopApplication.getInstance();
        final String username = application.getUser_2().getUsername().trim();

        String changeurl = EnjoyshopApplication.UsableUrl + "get_myaddress";
        OkHttpUtils.get().url(changeurl).addParams("username", username).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getAddress onError", true);

                    }

                    @Override
                    public void onResponse(String response, int errno) {
                        LogUtil.d(TAG, "getAddress onResponse:" + response, true);
                        if ("fail".equals(response.trim())) {
                            return;
                        }
                        // fastjson maps each array element onto BaiChuangHuiUserAddress; the
                        // resulting list becomes the data the address popup shows.
                        mAddressDataList = JSON.parseArray(response.trim(),BaiChuangHuiUserAddress.class);;
                        if (mAddressDataList.size() > 0) {
                            ishavedeaddress=true;
                            // The first address with userIsDefault == 1 wins. For flags 0, 1, 1
                            // the second entry is chosen; for flags 0, 0 nothing matches and the
                            // fallback below takes index 0.
                            for (int i = 0; i < mAddressDataList.size(); i++) {
                                if (mAddressDataList.get(i).getUserIsDefault()==1) {
                                    selectedAddress=mAddressDataList.get(i);
                                    ishavadefault=true;
                                    break;
                                }
                            }
                            if (!ishavadefault) {
                                selectedAddress=mAddressDataList.get(0);
                            }
                        }
                        // Runs for an empty list as well, and in that case shows the placeholder
                        // text.
                        showAdress();
                    }
                });
    }



    /**
     * Posted from updatePopupView, so it runs after the popup content has been laid out. The cast
     * needs the view's parent to be a FrameLayout; any other parent throws ClassCastException.
     */
    private void reapplyLayoutParams(View view) {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) {

        }
        // setting the params again requests a new layout pass
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        view.setLayoutParams(lp);
    }

    /**
     * The toolbar's right button submits exactly like btn_createOrder does, through postNewOrder.
     */
    private void initToolbar() {

        mToolBar.setRightButtonText("提交");
        mToolBar.setTitle("订单详情");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postNewOrder();
                LogUtil.d(TAG, "createNewOrder postNewOrder finish", true);
            }
        });
    }


    /**
     * Builds a paid order (type 0, count 1) from goodsBean and the selected address, then asks the
     * server at v1/weixin/apppay.json for payment parameters. It fills a PayReq from the JSON
     * reply and hands it to the WeChat app. No result of the payment is handled here.
     */
    private void postDingdan() {
        BaiChuangHuiGoodsOrder goodsOrder=new BaiChuangHuiGoodsOrder();
        goodsOrder.setOrderId("");
        goodsOrder.setGoodsId(goodsBean.getGoodsId());
        goodsOrder.setGoodsName(goodsBean.getGoodsName());
        goodsOrder.setGoodsTitleimgurl(goodsBean.getGoodsTitleimgurl());
        goodsOrder.setGoodsNowprice(goodsBean.getGoodsNowprice());
        goodsOrder.setGoodsRights(goodsBean.getGoodsRights());
        goodsOrder.setGoodsActivity(goodsBean.getGoodsActivity());
        EnjoyshopApplication application=EnjoyshopApplication.getInstance();
        final String username=application.getUser_2().getUsername();
        goodsOrder.setUserAccount(username);
        goodsOrder.setGoodsCount(1);
        goodsOrder.setAddressId(selectedAddress.getAddressId());//选择地址id
        goodsOrder.setOrderType(0);
        // The order date comes from the device clock when the user submits.
        goodsOrder.setOrderdate(new Date());
        goodsOrder.setGoodsOwner(goodsBean.getGoodsOwner());
        goodsOrder.setOrderRecName(selectedAddress.getUserName());
        goodsOrder.setOrderRecPhone(selectedAddress.getUserPhone());
        goodsOrder.setOrderBigAddress(selectedAddress.getUserAddress());
        goodsOrder.setOrderSmallAddress(selectedAddress.getUserSmallAddress());

        final String jsonstr= JSON.toJSONString(goodsOrder);
        // Registration has to happen before sendReq is called on this api instance in the callback
        // below.
        api=WXAPIFactory.createWXAPI(this,null);
        api.registerApp("YOUR_WECHAT_APP_ID");//这里需要APPID
        // The request is built and enqueued from a new background thread; the views are touched
        // only inside the StringCallback methods.
        new Thread(){
            public void run() {
                try {
                    System.out.println(" public void run() start");
                    final String url_getprepayid=EnjoyshopApplication.UsableUrl+"v1/weixin/apppay.json";
                    OkHttpUtils.post().url(url_getprepayid)
                            .addParams("userId",username)
                            .addParams("totalFee",String.valueOf(goodsBean.getGoodsNowprice()*100))
                            .addParams("postclass",jsonstr)
                            .addParams("paytype","goods")
                            .build().execute(new StringCallback() {

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            mBtnCreateOrder.setEnabled(true);
                            ToastUtils.showSafeToast(CreateOrderActivity.this, "网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int errno) {
                            // Re-enabled before parsing, so a malformed reply still leaves the
                            // button usable.
                            mBtnCreateOrder.setEnabled(true);
                            try {
                                System.out.println("onResponse response:" + response.trim());
                                // Every key below is read with getString, which throws
                                // JSONException when a key is missing. In that case the catch
                                // shows a toast and no PayReq is sent.
                                JSONObject json = new JSONObject(response);
                                String json_toString=json.toString();
                                PayReq req = new PayReq();
                                String appId = json.getString("appid");
                                String partnerId=json.getString("partnerid");
                                String prepayId = json.getString("prepayid");
                                String packageValue = json.getString("package");
                                String nonceStr = json.getString("noncestr");
                                String timeStamp = json.getString("timestamp");
                                String extData = json.getString("extdata");
                                String sign = json.getString("sign");
                                System.out.println(TAG+"appId:"+appId+"   sign:"+sign+"   prepayId:"+prepayId);
                                req.appId=appId;
                                req.partnerId=partnerId;
                                req.prepayId=prepayId;
                                req.packageValue=packageValue;
                                req.nonceStr=nonceStr;
                                req.timeStamp=timeStamp;
                                req.extData=extData;
                                req.sign=sign;
                                // Passes the signed request to the installed WeChat app, which
                                // carries out the actual payment.
                                api.sendReq(req);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showSafeToast(CreateOrderActivity.this, "网络异常，请稍后重试");
                            }
                        }
                    });
                } catch (Exception e) {
                    String errormsg="异常："+e.getMessage();
                }
            }
        }.start();
    }

    /**
     * Builds a free order (price forced to 0, type 1, count 1) and posts it to
     * push_freegetgoodsorder with no payment step. Any reply other than "fail" counts as success:
     * it shows a toast and closes the screen.
     */
    private void postDingdanMianFei() {
        BaiChuangHuiGoodsOrder goodsOrder=new BaiChuangHuiGoodsOrder();
        goodsOrder.setOrderId("");
        goodsOrder.setGoodsId(goodsBean.getGoodsId());
        goodsOrder.setGoodsName(goodsBean.getGoodsName());
        goodsOrder.setGoodsTitleimgurl(goodsBean.getGoodsTitleimgurl());
        goodsOrder.setGoodsNowprice(0);
        goodsOrder.setGoodsRights(goodsBean.getGoodsRights());
        goodsOrder.setGoodsActivity(goodsBean.getGoodsActivity());
        EnjoyshopApplication application=EnjoyshopApplication.getInstance();
        final String username=application.getUser_2().getUsername();
        goodsOrder.setUserAccount(username);
        goodsOrder.setGoodsCount(1);
        goodsOrder.setAddressId(selectedAddress.getAddressId());//选择地址id
        goodsOrder.setOrderType(1);
        goodsOrder.setOrderdate(new Date());
        goodsOrder.setGoodsOwner(goodsBean.getGoodsOwner());
        goodsOrder.setOrderRecName(selectedAddress.getUserName());
        goodsOrder.setOrderRecPhone(selectedAddress.getUserPhone());
        goodsOrder.setOrderBigAddress(selectedAddress.getUserAddress());
        goodsOrder.setOrderSmallAddress(selectedAddress.getUserSmallAddress());

        final String jsonstr= JSON.toJSONString(goodsOrder);
        final String url_getprepayid=EnjoyshopApplication.UsableUrl+"push_freegetgoodsorder";
        OkHttpUtils.post().url(url_getprepayid)
                .addParams("username",username)
                .addParams("postclass",jsonstr)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call request, Exception e, int id) {
                mBtnCreateOrder.setEnabled(true);
                ToastUtils.showSafeToast(CreateOrderActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response, int errno) {
                // Only the exact text "fail", after trimming, counts as failure here.
                if("fail".equals(response.trim()))
                {
                    mBtnCreateOrder.setEnabled(true);
                    ToastUtils.showSafeToast(CreateOrderActivity.this, "网络异常，请稍后重试");
                    return;
                }

                mBtnCreateOrder.setEnabled(true);

                ToastUtils.showSafeToast(CreateOrderActivity.this, "兑换成功");
                finish();

            }
        });
    }

    /**
     * Shared by the create button and the toolbar button. It refuses to submit until at least one
     * address has loaded, then disables the button and picks a path by price.
     */
    private void postNewOrder() {
        if (!ishavedeaddress) {
            ToastUtils.showSafeToast(CreateOrderActivity.this, "请输入收货地址后下单");
            return;
        }
        mBtnCreateOrder.setEnabled(false);
        // Exact float comparison: a price of 0.0 takes the free path, while 0.01 goes to payment.
        if(goodsBean.getGoodsNowprice()==0)
        {
            postDingdanMianFei();
        }
        else {
            postDingdan();
        }
    }


    public class WareItem {
        private Long ware_id;
        private int amount;

        public WareItem(Long ware_id, int amount) {
            this.ware_id = ware_id;
            this.amount = amount;
        }

        public int getAmount() {
            return amount;
        }

        public Long getWare_id() {
            return ware_id;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setWare_id(Long ware_id) {
            this.ware_id = ware_id;
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims the screen behind the address popup,
     * and 1.0 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void init() {
        if (goodsBean == null) return; // no goods passed (the cart, the drawer): initView closed the screen
        initToolbar();

        // Runs asynchronously; the address labels are filled later by its callback, not before
        // this method returns.
        getAddress();
        EnjoyshopApplication application=EnjoyshopApplication.getInstance();
        final String username=application.getUser_2().getUsername().trim();

        // Copies the fields of whatever goodsBean holds at this moment into the single order row
        // shown by showData.
        sclocal.setCount(1);
        sclocal.setIsChecked(false);
        sclocal.setShopcartId("Android");
        sclocal.setGoodsId(goodsBean.getGoodsId());
        sclocal.setGoodsName(goodsBean.getGoodsName());
        sclocal.setGoodsTitleimgurl(goodsBean.getGoodsTitleimgurl());
        sclocal.setGoodsNowprice(goodsBean.getGoodsNowprice());
        sclocal.setGoodsRights(goodsBean.getGoodsRights());
        sclocal.setGoodsActivity(goodsBean.getGoodsActivity());
        sclocal.setUserAccount(username);
        // The row's goods count is the goods' lowest purchase count, which is the same multiplier
        // initView uses for the totals.
        sclocal.setGoodsCount(goodsBean.getGoodsLowestnum());
        sclocal.setGoodsType(0);
        scl_list.add(sclocal);

        showData();//显示此订单的商品详情
        // Called last here; it parses the intent goods, wires the pay rows and sets the price
        // labels.
        initView();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    /**
     * Fills the four address labels from selectedAddress once an address exists; otherwise it
     * shows a prompt and hides the phone and both address lines.
     */
    private void showAdress() {
        if (ishavedeaddress) {
            BaiChuangHuiUserAddress tempAddress=selectedAddress;
            username_order.setText(tempAddress.getUserName());
            userphone_order.setText(tempAddress.getUserPhone());
            bigaddress_order.setText(tempAddress.getUserAddress());
            smalladdress_order.setText(tempAddress.getUserSmallAddress());
        }
        else {
            username_order.setText("请选择收货地址");
            userphone_order.setVisibility(View.GONE);
            bigaddress_order.setVisibility(View.GONE);
            smalladdress_order.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

        goodsBean = JSON.parseObject(
                getIntent().getStringExtra("itemClickGoods"), BaiChuangHuiGoods.class);
        if (goodsBean == null) {
            finish();
            return;
        }

        channels.put(CHANNEL_ALIPAY, mLayoutAlipay);
        channels.put(CHANNEL_WECHAT, mLayoutWechat);
        channels.put(CHANNEL_BFB, mLayoutBd);
        mLayoutAlipay.setOnClickListener(this);
        mLayoutWechat.setOnClickListener(this);
        mLayoutBd.setOnClickListener(this);

        // Example: a unit price of 19.9 with a lowest count of 2 gives 39.8 as the amount payable.
        amount = goodsBean.getGoodsNowprice() * goodsBean.getGoodsLowestnum();
        txt_totalorigin.setText("应付款： ￥" + String.valueOf(amount));
        // A null discount shows as 0% and leaves the total unchanged.
        if (goodsBean.getGoodsDiscount()==null) {
            txt_discount.setText("折扣率：0%");
        } else {
            txt_discount.setText("折扣率：" + String.valueOf(goodsBean.getGoodsDiscount()) + "%");
        }
        float faff;
        if (goodsBean.getGoodsDiscount()==null) {
            faff=amount;
        }else {
            // The discount is a percentage off. With an amount of 39.8 and a discount of 20, the
            // result is 39.8 * 80 / 100 = 31.84, shown as "31.84".
            faff= amount*(100- goodsBean.getGoodsDiscount())/100.0F;
        }
        DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String personPay = decimalFormat.format(faff);
        mTxtTotal.setText("实付款： ￥" + personPay);
    }


    @Override
    @OnClick({R.id.rl_addr, R.id.rl_alipay, R.id.rl_wechat, R.id.rl_bd, R.id.btn_createOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_createOrder:
                postNewOrder();
                LogUtil.d(TAG,"createNewOrder postNewOrder finish",true);
                return;

            case R.id.rl_addr://选择地址
                // Opens the address chooser full screen, using the RightAnimation style for its
                // show and hide animation.
                showPopup(Gravity.NO_GRAVITY,
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        R.style.RightAnimation);//选择地址后，修改Adress地址数据
                return;

            case R.id.rl_alipay:
                selectPayChannle(view.getTag().toString());
                return;

            case R.id.rl_wechat:
                selectPayChannle(view.getTag().toString());
                return;

            case R.id.rl_bd:
                selectPayChannle(view.getTag().toString());
                break;
        }
    }

    /**
     * Marks the row whose key equals channl as checked and every other row as unchecked. Each
     * row's child at index 2 must be its check icon, so a row with fewer than three children
     * throws. Example: channl "wx" checks the WeChat row and unchecks the Alipay and bfb rows.
     */
    public void selectPayChannle(String channl) {
        for (Map.Entry<String, RelativeLayout> entry: channels.entrySet()) {
            // Assigned on every pass of the loop, but always to the same value.
            payChannel = channl;
            RelativeLayout value = entry.getValue();
            if (entry.getKey().equals(payChannel)) {
                LogUtil.e("测试子控件",""+value.getChildCount(),true);
                value.getChildAt(2).setBackgroundResource(R.drawable.icon_check_true);
            } else {
                value.getChildAt(2).setBackgroundResource(R.drawable.icon_check_false);
            }
        }
    }

    /**
     * Inflates a new popup view each time it is called, shows it over the decor view, and dims the
     * window to 0.5. The dismiss listener restores full opacity however the popup closes.
     */
    private void showPopup(int gravity, int w, int h, int an) {

        mPopupView = LayoutInflater.from(mActivity)
                .inflate(R.layout.popup_address_choose, null);

        mPopupWindow = new PopupWindow(mPopupView, w, h);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // A background drawable is set, here a transparent one, so that outside touches can
        // dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With clipping off, the popup may extend under the system bars instead of being kept
        // inside the screen area.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(an);

        mPopupWindow.showAtLocation(getWindow().getDecorView(),
                gravity, 0, 0);

        backgroundAlpha(0.5F);

        mPopupWindow.setOnDismissListener(
                new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        restoreBackgroundAlpha();
                    }
                });

        updatePopupView();
    }

    private void updatePopupView() {
        ImmersionBar.getStatusBarHeight(this);
        ImmersionBar.getNavigationBarHeight(this);
        if (mPopupView == null) {
            return;
        }
        // Pads the popup's own toolbar below the status bar, because the popup is drawn with
        // clipping disabled.
        ImmersionBar.setTitleBar(
                this,
                mPopupView.findViewById(R.id.toolbar));
        EnjoyshopToolBar toolbar = (EnjoyshopToolBar) mPopupView.findViewById(R.id.toolbar);
        View rlContent = mPopupView.findViewById(R.id.rlContent);
        RecyclerView recyclerView = (RecyclerView) mPopupView.findViewById(R.id.recycler_view);
        toolbar.setTitle("收货地址");
        // The adapter wraps the address list as it stands when the popup opens; a later getAddress
        // response does not reach a popup that is already showing.
        mAddressAdapter = new AddressChooseAdapter(mAddressDataList);
        recyclerView.setAdapter(mAddressAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        this, DividerItemDecoration.HORIZONTAL));
        // Only clicks on child views that the adapter registers for clicks reach this listener;
        // plain row clicks do not.
        mAddressAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(
                            BaseQuickAdapter adapter,
                            View view, int position) {
                        // Makes the tapped address the one used by the next submission and shows
                        // its fields right away. Dismissing the popup then also fires the alpha
                        // restore.
                        BaiChuangHuiUserAddress item = (BaiChuangHuiUserAddress) adapter.getData().get(position);
                        selectedAddress=item;
                        username_order.setText(selectedAddress.getUserName());
                        userphone_order.setText(selectedAddress.getUserPhone());
                        bigaddress_order.setText(selectedAddress.getUserAddress());
                        smalladdress_order.setText(selectedAddress.getUserSmallAddress());


                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                }
        );

        // Deferred with post so the layout params are applied again only after the popup view has
        // gone through layout.
        mPopupView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        reapplyLayoutParams(rlContent);
                    }

                }
        );
    }






    @Override
    public int getContentResourseId() {
        return R.layout.activity_create_order;
    }


    //订单内容适配器
    public void  showData(){
        // Shows scl_list in a horizontal list; FullyLinearLayoutManager is used as the layout
        // manager for this list.
        mAdapter=new OrderGoodsAdapter(scl_list);
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }
}
