/*
 * Lets the user edit an existing goods item and post it back to the server for another publish.
 * init reads the item as JSON from the intent extra "itemClickGoods" and splits its '#'-joined
 * image URLs into banner and detail lists. It builds the views and, 100 ms later, fills the
 * carousel and the detail fragment. It also starts a chain of GET requests (super types, sub
 * types, rights, activities), where each request starts only from the previous one's onResponse
 * and fills a tag flow layout. Each layout's listener writes the user's choice into a string
 * field; onClick copies the non-empty choices and edited texts onto goodsBean, and submitGoodsData
 * posts the whole bean as JSON to repush_goods.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.ibooker.zviewpagerlib.GeneralVpLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.VPagerFragmentAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiRightsInfo;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiSubType;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiSuperType;
import com.nk.huzhushe.Rdrd_Mall.bean.Specification;
import com.nk.huzhushe.Rdrd_Mall.bean.ViewBundle;
import com.nk.huzhushe.Rdrd_Mall.fragment.GraphicDetailsFragment;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.view.ChildAutoHeightViewPager;
import com.nk.huzhushe.Rdrd_Mall.view.MyScrollView;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import cc.ibooker.zviewpagerlib.Holder;
import cc.ibooker.zviewpagerlib.HolderCreator;

/**
 * 商品重新发布
 */
public class GoodsRePushActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity
        implements View.OnClickListener {
    /**
     * The trailing space separates the tag from the text in messages built as TAG + text, such as
     * the failure log in uploadFiles.
     */
    private String TAG = "GoodsRePushActivity ";
    /**
     * Carousel image URLs, filled from the bean's title image field by init_bannerdata and read by
     * refulashData.
     */
    private ArrayList<String> bannerList;
    /**
     * Detail image URLs, filled from the bean's image field by init_detaildate and handed to
     * graphicDetailsFragment in refulashData.
     */
    private ArrayList<String> detailList;

    private MyScrollView myScrollView; // 整个滚动控件
    private GeneralVpLayout<String> generalVpLayout; // 上层的可以实现轮播viewpager
    private LinearLayout mtopVGroup; // 上层的viewpager小圆点控件
    private LinearLayout classifyLayout; // 分类导航栏
    /**
     * Set only by the Runnable posted in initRepushView, after classifyLayout has been laid out;
     * before that it is 0.
     */
    private int classifyHeight;
    private ChildAutoHeightViewPager bottomVPager; // 下层选项卡内置viewpager
    private VPagerFragmentAdapter bottomAdapter;
    private ArrayList<Fragment> mDatas;
    private GraphicDetailsFragment graphicDetailsFragment; // 商品详情
    private int vpagerTopDistance;
    private ArrayList<Specification> specificationList; // 存储规格选项
    /**
     * One indicator dot per carousel image, indexed by page position in the carousel's page
     * listener.
     */
    private ImageView[] mImageViews; // 轮播指示小圆点
    private TextView goods_firstcat;
    private TextView goods_secondcat;
    private TextView rights_select;
    private TextView goods_activity;
    private TextView tv_product_desc;

    /**
     * Prefilled with the bean's current price in init; onClick copies it back only when it parses
     * to a positive int.
     */
    private EditText tv_current_price_modify;
    private EditText tv_product_num_repush;

    private LoadingDialog ld;
    private Button goods_repush;

    /**
     * Parsed once in init; onClick changes it in place and submitGoodsData serializes the whole
     * object, so fields the user never touched are sent with their original values.
     */
    private BaiChuangHuiGoods goodsBean; // 传递过来的对象

    /**
     * An empty string means no choice was made, and onClick then keeps the bean's existing value
     * for that category.
     */
    private String goodsFirstcategory = "";
    private String goodsSecondcategory = "";
    private String goodsThirdcategory = "";

    private TagFlowLayout mSingleTagFlowLayout; // 单选流标签
    private StringTagAdapter mStringTagAdapter; // 单选超级类型流标签适配器
    private TagFlowLayout mSingleTagFlowLayoutSecond; // 二级类目
    private StringTagAdapter mStringTagAdapterSecond; // 单选二级类目流标签适配器
    /**
     * Replaced by the parsed server response in requestSuperType; the first-category listener
     * matches selected names against it to find a super id.
     */
    private List<BaiChuangHuiSuperType> superlist = new ArrayList<>(); // 超级类型列表
    /**
     * Replaced in requestSubType; the first-category listener filters it by super id to build the
     * second-level tags.
     */
    private List<BaiChuangHuiSubType> sublist = new ArrayList<>(); // 二级类型列表


    private TagFlowLayout mMultTagFlowLayout;
    private StringTagAdapter mStringTagAdapter2; // 多选流标签适配器
    /**
     * Selected rights joined with '#', written by MyOnFlexboxSubscribeListener and copied to the
     * bean only when non-empty.
     */
    private String rights_selectstr = "";
    private List<String> rights_list = new ArrayList<>(); // 商品权益列表

    private TagFlowLayout mSingleTagFlowLayoutActivity; // 单选流标签
    private StringTagAdapter mStringTagAdapterActivity; // 单选流标签适配器
    /**
     * Activity names shown as tags; created in init before any request, because
     * requestGoodsActivity appends to it rather than replacing it.
     */
    private List<String> activity_list; // 活动列表
    private List<BaiChuangHuiGoodsActivity> activitylist;
    private String goodsActivityStr = "";


    // 将选中的标签以 # 拼接
    private String getRightsStr(List<String> selectList) {
        if (selectList.size() == 0) {
            return "";
        }
        String str = "";
        Iterator iterator = selectList.iterator();
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            str = str + name + "#";
        }
        // After a non-empty list, str always ends with '#', so this removes exactly that last
        // character.
        if (!"".equals(str)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    private void initImg() {
        LogUtil.d(TAG, "initImg start", true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Needs goodsBean to be set; both lists must be filled before refulashData reads them.
     */
    private void initRepushData() {
        init_bannerdata();
        init_detaildate();
    }

    /**
     * Looks up and wires every view that init, refulashData and the request callbacks later use,
     * so it must run before them.
     */
    private void initRepushView() {
        LogUtil.d(TAG, "initView start", true);


        goods_repush = (Button) findViewById(R.id.goods_repush);
        goods_repush.setOnClickListener(this);


        mSingleTagFlowLayout = (TagFlowLayout) findViewById(R.id.single_flow_layout);
        goods_firstcat = (TextView) findViewById(R.id.goods_firstcat);

        mSingleTagFlowLayoutSecond = (TagFlowLayout) findViewById(R.id.single_secondcat_flow_layout);
        goods_secondcat = (TextView) findViewById(R.id.goods_secondcat);

        rights_select = (TextView) findViewById(R.id.rights_select);
        mMultTagFlowLayout = (TagFlowLayout) findViewById(R.id.mult_flow_layout);

        goods_activity = (TextView) findViewById(R.id.goods_activity);
        mSingleTagFlowLayoutActivity = (TagFlowLayout) findViewById(R.id.single_activity_flow_layout);

        tv_current_price_modify = (EditText) findViewById(R.id.tv_current_price_modify);
        tv_product_num_repush = (EditText) findViewById(R.id.tv_product_num_repush);

        tv_product_desc = (TextView) findViewById(R.id.tv_product_desc_repush);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_header_vp_repush);
        if (relativeLayout != null) {
            generalVpLayout = (GeneralVpLayout<String>) findViewById(R.id.generalVpLayout);
            mtopVGroup = (LinearLayout) relativeLayout.findViewById(R.id.viewGroup);
        }

        classifyLayout = (LinearLayout) findViewById(R.id.layout_classify_repush);
        // INVISIBLE rather than GONE keeps the layout's space, so the height read after layout is
        // its real measured height and not 0.
        classifyLayout.setVisibility(View.INVISIBLE);
        // getHeight returns 0 until the first layout pass; the posted Runnable runs after the view
        // is attached and laid out.
        classifyLayout.post(new Runnable() {
            @Override
            public void run() {
                classifyHeight = classifyLayout.getHeight();
                System.out.println("classifyHeight:"+String.valueOf(classifyHeight));
            }
        });
        bottomVPager = (ChildAutoHeightViewPager) findViewById(R.id.bottomvpager_repush);
        // The pager holds a single page, the graphic details fragment, and the adapter receives
        // the same list that refulashData passes back in.
        if (mDatas == null) {
            mDatas = new ArrayList<Fragment>();
        }
        graphicDetailsFragment = GraphicDetailsFragment.newInstance(new ViewBundle(bottomVPager));
        mDatas.add(graphicDetailsFragment);
        bottomAdapter = new VPagerFragmentAdapter(this.getSupportFragmentManager(), mDatas);
        bottomVPager.setAdapter(bottomAdapter);
        // A limit equal to the page count keeps every fragment alive instead of letting the pager
        // destroy pages off screen.
        bottomVPager.setOffscreenPageLimit(mDatas.size()); // 设置页面预加载个数
        bottomVPager.addOnPageChangeListener(new BottomPageChangeListener());

        //自定义控件（myScrollView）的方法监听
        myScrollView = (MyScrollView) findViewById(R.id.myScrollView_repush);
        myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onTouchUp() {
            }
            @Override
            public void onTouchDown() {
            }
            @Override
            public void onScrollchanged(int l, int t, int oldl, int oldt) {
            }
        });
        // Starts the page scrolled to the top.
        myScrollView.smoothScrollTo(0, 0);
    }

    // 初始化商品图片
    private void init_bannerdata() {
        LogUtil.d(TAG, "initData start", true);
        if (bannerList == null) {
            bannerList = new ArrayList<>();
        }

        String goodsImgurl = goodsBean.getGoodsTitleimgurl();
        String imgurllist[] = goodsImgurl.split("#");
        for (int i = 0; i < imgurllist.length; i++) {
            bannerList.add(imgurllist[i]);
        }
    }

    // 初始化商品详情
    private void init_detaildate() {

        // Same splitting rule as init_bannerdata, applied to the detail image field.
        if (detailList == null) {
            detailList = new ArrayList<>();
        }
        String goodsImgurl = goodsBean.getGoodsImgurl();
        String imgurllist[] = goodsImgurl.split("#");
        for (int i = 0; i < imgurllist.length; i++) {
            detailList.add(imgurllist[i]);
        }
    }

    /**
     * The Handler is created on the thread that runs init, so the Runnable runs on that thread 100
     * ms later. By then initRepushView has created every view and fragment it touches. It fills
     * the carousel and the detail fragment, refreshes the adapter, and resets the pager height for
     * the new content.
     */
    private void refulashData() {
        LogUtil.d(TAG, "refulashData start", true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setProductTopViewPager(bannerList);
                graphicDetailsFragment.setLinearLayoutData(detailList);
                // 告诉适配器刷新视图
                bottomAdapter.reflashData(mDatas);
                bottomVPager.resetHeight(0);
            }
        }, 100);
    }

    // 获取商品活动列表
    private void requestGoodsActivity(){

        // 获取后台信息
        EnjoyshopApplication.getInstance();
        String usename = EnjoyshopApplication.getUser_2().getUsername();
        OkHttpUtils
                .get()//
                .url(EnjoyshopApplication.UsableUrl + "get_goodsactivitys")//
                .addParams("username", usename)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG, "requestGoodsActivity onError", true);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestGoodsActivity onResponse:" + response, true);
                        if ("fail".equals(response.trim())) {
                            return;
                        }
                        activitylist = JSON.parseArray(response.trim(),
                                BaiChuangHuiGoodsActivity.class);
                        int i = 0;
                        for (i = 0; i < activitylist.size(); i++) {
                            BaiChuangHuiGoodsActivity bean = activitylist.get(i);
                            activity_list.add(bean.getActivityname());
                        }
                        mStringTagAdapterActivity = new StringTagAdapter(GoodsRePushActivity.this, activity_list);
                        mSingleTagFlowLayoutActivity.setAdapter(mStringTagAdapterActivity);
                        mStringTagAdapterActivity.setOnSubscribeListener(new MyGoodsActivityOnFlexboxSubscribeListener());
                    }
                });
    }

    // 获取商品权益种类
    private void requestGoodsRights(){

        // 获取后台信息
        EnjoyshopApplication.getInstance();
        String usename = EnjoyshopApplication.getUser_2().getUsername();
        OkHttpUtils
                .get()//
                .url(EnjoyshopApplication.UsableUrl + "get_goodsrightsall")//
                .addParams("username", usename)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG, "requestGoodsRights onError", true);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestGoodsRights onResponse:" + response, true);
                        if ("fail".equals(response.trim())) {
                            return;
                        }
                        List<BaiChuangHuiRightsInfo> rightslist = JSON.parseArray(response.trim(),
                                BaiChuangHuiRightsInfo.class);
                        int i = 0;
                        for (i = 0; i < rightslist.size(); i++) {
                            BaiChuangHuiRightsInfo bean = rightslist.get(i);
                            rights_list.add(bean.getRightsname());
                        }
                        mStringTagAdapter2 = new StringTagAdapter(GoodsRePushActivity.this, rights_list);
                        mMultTagFlowLayout.setAdapter(mStringTagAdapter2);
                        mStringTagAdapter2.setOnSubscribeListener(new MyOnFlexboxSubscribeListener());
                        // 获取商品活动列表
                        requestGoodsActivity();
                    }
                });
    }

    // 获取二级类目
    private void requestSubType(){
        // 获取后台信息
        EnjoyshopApplication.getInstance();
        String usename = EnjoyshopApplication.getUser_2().getUsername();
        OkHttpUtils
                .get()//
                .url(EnjoyshopApplication.UsableUrl + "get_subtype")//
                .addParams("username", usename)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG, "requestSubType onError", true);
                        ld.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestSubType onResponse:" + response, true);
                        // This is the place on the success path of the request chain that dismisses
                        // the dialog shown by requestSuperType. Reordering or adding steps must keep
                        // a dismiss on that path.
                        ld.dismiss();
                        sublist = JSON.parseArray(response.trim(),
                                BaiChuangHuiSubType.class);
                        requestGoodsRights();
                    }
                });
    }

    // 获取超级类目
    private void requestSuperType(){

        ld.setMessage("获取商品类目信息中");
        ld.dialogShow();

        // 获取后台信息
        EnjoyshopApplication.getInstance();
        String usename = EnjoyshopApplication.getUser_2().getUsername();
        OkHttpUtils
                .get()//
                .url(EnjoyshopApplication.UsableUrl + "get_supertype")//
                .addParams("username", usename)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG, "requestSuperType onError", true);
                        ld.dismiss();
                        ToastUtils.showSafeToast(GoodsRePushActivity.this, "获取商品类目信息失败，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestSuperType onResponse:" + response, true);
                        if ("fail".equals(response.trim())) {
                            ld.dismiss();
                            return;
                        }
                        superlist = JSON.parseArray(response.trim(),
                                BaiChuangHuiSuperType.class);
                        List<String> superlist_str = new ArrayList<String>();
                        int i = 0;
                        for (i = 0; i < superlist.size(); i++) {
                            BaiChuangHuiSuperType superbean = superlist.get(i);
                            superlist_str.add(superbean.getSuperTypename());
                        }
                        mStringTagAdapter = new StringTagAdapter(GoodsRePushActivity.this, superlist_str);
                        mSingleTagFlowLayout.setAdapter(mStringTagAdapter);
                        mStringTagAdapter.setOnSubscribeListener(new MySingleOnFlexboxSubscribeListener());
                        // 获取二级类目信息
                        requestSubType();
                    }
                });
    }


    private class BottomPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * 顶部轮播图的图片 Holder
     */
    public class ImageViewHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            LogUtil.d(TAG, "ImageViewHolder createView", true);

            // 创建要轮播的图片控件 imageView
            imageView = new ImageView(GoodsRePushActivity.this);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String imgPath) {
            LogUtil.d(TAG, "ImageViewHolder UpdateUI imgPath:" + imgPath, true);

            if (TextUtils.isEmpty(imgPath)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

            imageView.setVisibility(View.VISIBLE);
            // 加载网络图片
            Glide.with(GoodsRePushActivity.this).load(imgPath).into(imageView);
        }
    }

    // 设置产品ViewPager
    private void setProductTopViewPager(final ArrayList<String> list) {
        if (list == null || list.size() <= 0) {
            generalVpLayout.setVisibility(View.GONE);
            return;
        }
        generalVpLayout.setVisibility(View.VISIBLE);
        // 将点点加入到ViewGroup中
        if (mImageViews == null) {
            mImageViews = new ImageView[list.size()];
        }

        // 清除轮播广告点点图标
        mtopVGroup.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 第一个参数是left，第二个是top，第三个是right，第四个是bottom
            layoutParams.setMargins(0, 0, 20, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            mImageViews[i] = imageView;
            if (i == 0) {
                // 默认选中第一张图片
                mImageViews[i].setBackgroundResource(R.mipmap.icon_focusdot);
            } else {
                mImageViews[i].setBackgroundResource(R.mipmap.icon_defaultdot);
            }
            mtopVGroup.addView(mImageViews[i]);
        }

        // generalVpLayout可以实现轮播
        generalVpLayout.init(new HolderCreator<ImageViewHolder>() {
            @Override
            public ImageViewHolder createHolder() {
                return new ImageViewHolder();
            }
        }, list); // 设置数据源
        // 设置数据源后就可以开启轮播了
        generalVpLayout.setDuration(5000); // 设置循环转动时长
        // After the user taps the carousel, it does not resume turning on its own.
        generalVpLayout.setClickContinue(false); // 设置点击后是否继续轮转
        generalVpLayout.start(); // 开始轮转
        // position is used directly as an index into mImageViews. Example with 3 dots and position
        // 2: dot 2 gets the focus icon, and dots 0 and 1 get the default icon.
        generalVpLayout.setOnViewPagerChangeListener(new GeneralVpLayout.OnViewPagerChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mImageViews.length; i++) {
                    mImageViews[position].setBackgroundResource(R.mipmap.icon_focusdot);
                    if (position != i) {
                        mImageViews[i].setBackgroundResource(R.mipmap.icon_defaultdot);
                    }
                }
            }
        });

    }

    /**
     * The steps must run in this order. The activity lists come first, because the request
     * callbacks append to them. goodsBean is needed by initRepushData, the views by refulashData
     * and the requests, and ld by requestSuperType.
     */
    @Override
    public void init() {
        activity_list = new ArrayList<>();
        activitylist = new ArrayList<>();
        // The intent must carry extras. A string that parses to no object makes the screen finish,
        // and the return keeps the rest from running.
        Bundle bundle = getIntent().getExtras();
        String itemClickGoods = bundle.getString("itemClickGoods");
        goodsBean = JSON.parseObject(itemClickGoods, BaiChuangHuiGoods.class);
        if (goodsBean == null) {
            finish();
            return;
        }
        ld = new LoadingDialog(this);
        LogUtil.d(TAG, "getGoodsId:"+goodsBean.getGoodsId()+"" +
                "  getGoodsImgurl:"+goodsBean.getGoodsImgurl()+
                "  getGoodsFirstcategory:"+goodsBean.getGoodsFirstcategory()+
                "  getGoodsSecondcategory:"+goodsBean.getGoodsSecondcategory()+"" +
                "  getGoodsName:"+goodsBean.getGoodsName(), true);
        initRepushData();
        initRepushView();
        initImg();
        refulashData();

        // 获取商品超级类目信息
        requestSuperType();

        tv_product_desc.setText(goodsBean.getGoodsName());
        tv_current_price_modify.setText(String.valueOf(goodsBean.getGoodsNowprice()));
        tv_product_num_repush.setText(String.valueOf(goodsBean.getGoodsNownum()));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.statusBarDarkFont(true);
        bar.navigationBarColor(R.color.colorWhite);
        bar.init();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.goods_repush) {
            if (!"".equals(this.goodsFirstcategory)) {
                goodsBean.setGoodsFirstcategory(this.goodsFirstcategory);
            }
            // goodsBean already holds the new first category when this check returns, and nothing
            // is submitted.
            if ("推荐".equals(this.goodsFirstcategory)) {
                Toast.makeText(this, "推荐类目为活动类目，请更换其它一级类目", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!"".equals(this.goodsSecondcategory)) {
                goodsBean.setGoodsSecondcategory(this.goodsSecondcategory);
            }
            if (!"".equals(this.goodsThirdcategory)) {
                goodsBean.setGoodsThirdcategory(this.goodsThirdcategory);
            }
            if (!"".equals(tv_product_desc.getText().toString())) {
                goodsBean.setGoodsName(tv_product_desc.getText().toString());
            }
            // The price is replaced only by a positive int. Example: "15" sets 15, while "" or "0"
            // keeps the old price. parseInt throws NumberFormatException on text that is not an
            // int.
            if (!"".equals(tv_current_price_modify.getText().toString()) &&
                    Integer.parseInt(tv_current_price_modify.getText().toString()) > 0) {
                goodsBean.setGoodsNowprice(Integer.parseInt(tv_current_price_modify.getText().toString()));
            }
            // Same rule as the price: only a positive int replaces the stock count.
            if (!"".equals(tv_product_num_repush.getText().toString()) &&
                    Integer.parseInt(tv_product_num_repush.getText().toString()) > 0) {
                goodsBean.setGoodsNownum(Integer.parseInt(tv_product_num_repush.getText().toString()));
            }
            if (!"".equals(this.rights_selectstr)) {
                goodsBean.setGoodsRights(this.rights_selectstr);
            }
            if (!"".equals(this.goodsActivityStr)) {
                goodsBean.setGoodsActivity(this.goodsActivityStr);
            }

            // 获取后台信息
            EnjoyshopApplication.getInstance();
            EnjoyshopApplication.getUser_2().getUsername();

            submitGoodsData();
        }
    }

    // 执行发布
    private void submitGoodsData() {
        // The button stays disabled while the request runs, so a second submit cannot start. It is
        // enabled again once the request ends.
        goods_repush.setEnabled(false);
        ld.setMessage("商品重新发布中");
        ld.dialogShow();
        new Thread() {
            public void run() {
                List<String> oldlist = new ArrayList<String>();
                String jsonstr = JSON.toJSONString(goodsBean);
                LogUtil.d(TAG, "requestTaskData start jsonstr:" + jsonstr, true);
                String url = EnjoyshopApplication.UsableUrl + "repush_goods";
                uploadFiles(oldlist, jsonstr, "", url);
            }
        }.start();
    }

    /**
     * 上传信息
     */
    private void uploadFiles(List<String> filelist, String putclass, String loginname, String postUrl) {
        OkHttpClient client = new OkHttpClient();
        MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("postclass", putclass);

        Request request = new Request.Builder()
                .url(postUrl)
                .post(builder.build())
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String errorMsg = TAG + "onFailure";
                errorMsg += "" + e.toString();
                LogUtil.d(TAG, errorMsg, true);
                // Both callbacks re-enable the button, so the user can retry after either a
                // network failure or a rejected reply.
                ld.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        goods_repush.setEnabled(true);
                        ToastUtils.showSafeToast(GoodsRePushActivity.this, "重新发布商品失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                ld.dismiss();
                // The body can be read only once, so it is kept in a final local for the UI
                // Runnable.
                final String string = response.body().string();
                LogUtil.d(TAG, "PushGoods onResponse string:" + string.trim(), true);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Only a trimmed body of exactly "success" counts as success and closes
                        // the screen. Any other reply, "fail" included, shows the failure toast
                        // and leaves the form open.
                        if ("success".equals(string.trim())) {
                            goods_repush.setEnabled(true);
                            ToastUtils.showSafeToast(GoodsRePushActivity.this, "重新发布商品成功，请等待审核");
                            finish();
                        } else {
                            goods_repush.setEnabled(true);
                            ToastUtils.showSafeToast(GoodsRePushActivity.this, "重新发布商品失败，请稍后重试");
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_re_push;
    }

    /**
     * Keeps the joined selection as the first category and clears the second, because each first
     * category has its own sub types. Example: picking a name whose superId is 3 shows as
     * second-level tags every sub type whose supertype id is 3. If no name matches, supertype_id
     * stays 0 and only sub types with supertype id 0 appear.
     */
    private class MySingleOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> { // 单标签点击事件监听
        public void onSubscribe(List<String> selectList) {
            System.out.println(TAG + "tttt");
            goodsFirstcategory = getRightsStr(selectList);
            goods_firstcat.setText("一级类目："+goodsFirstcategory);
            goods_secondcat.setText("");
            goodsSecondcategory = "";
            int supertype_id = 0;
            for (int i = 0; i < superlist.size(); i++) {
                if (goodsFirstcategory.trim().equals(superlist.get(i).getSuperTypename().trim())) {
                    supertype_id = superlist.get(i).getSuperId();
                    break;
                }
            }
            List<String> list_str = new ArrayList<String>();
            for (int i = 0; i < sublist.size(); i++) {
                if (supertype_id == sublist.get(i).getSupertypeId()) {
                    list_str.add(sublist.get(i).getSubtypeName());
                }
            }
            // A new adapter replaces the old second-level tags, so any earlier second-level
            // selection is dropped along with them.
            mStringTagAdapterSecond = new StringTagAdapter(GoodsRePushActivity.this, list_str);
            mSingleTagFlowLayoutSecond.setAdapter(mStringTagAdapterSecond);
            mStringTagAdapterSecond.setOnSubscribeListener(new MySingleSecondOnFlexboxSubscribeListener());
        }
    }

    /**
     * Stores the chosen second-level name for onClick and shows it in the label.
     */
    private class MySingleSecondOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> { // 单标签点击事件监听
        public void onSubscribe(List<String> selectList) {
            goodsSecondcategory = getRightsStr(selectList);
            goods_secondcat.setText("二级类目："+goodsSecondcategory);
        }
    }

    /**
     * Stores the selected rights joined with '#' and shows them in the label; an empty selection
     * gives "", so onClick keeps the bean's rights.
     */
    private class MyOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> { // 多标签点击事件监听
        public void onSubscribe(List<String> selectList) {
            rights_selectstr = getRightsStr(selectList);
            rights_select.setText("商品权益："+rights_selectstr);
        }
    }

    /**
     * Stores the chosen activity name, which onClick copies to the bean only when it is non-empty.
     */
    private class MyGoodsActivityOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> { // 活动标签点击事件监听
        public void onSubscribe(List<String> selectList) {
            goodsActivityStr = getRightsStr(selectList);
            goods_activity.setText("参与活动："+goodsActivityStr);
        }
    }

}
