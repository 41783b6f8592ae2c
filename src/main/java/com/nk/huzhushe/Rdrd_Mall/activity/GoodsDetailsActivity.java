/*
 * Shows the detail page for one goods item and lets the user buy it, enter the free-get flow, or
 * add it to the server-side cart. The item arrives as a JSON object in the launching intent. init
 * decodes it, splits its two image fields into banner and detail lists, binds the views and fills
 * the price, sales, rating and counter labels. The banner, brand row and graphic-detail fragment
 * are filled 500 ms later. Two GET requests fetch evaluation tag counts and comments, and their
 * callbacks build the tag flow and a list of up to five comments. All clicks go through one
 * onClick switch, and buy and free-get forward the goods object as JSON under the same extra key
 * it arrived with.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.ibooker.zviewpagerlib.GeneralVpLayout;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.ConvertCenter.adapter.GoodsCommentAdapter;
import com.nk.huzhushe.ConvertCenter.view.GoodsCommentDialog;
import com.nk.huzhushe.ConvertCenter.view.GoodsRightsDialog;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.VPagerFragmentAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsComment;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsEvalTagSepNum;
import com.nk.huzhushe.Rdrd_Mall.bean.Brand;
import com.nk.huzhushe.Rdrd_Mall.bean.Specification;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.bean.ViewBundle;
import com.nk.huzhushe.Rdrd_Mall.fragment.GraphicDetailsFragment;
import com.nk.huzhushe.Rdrd_Mall.fragment.ProductEvalInfoFragment;
import com.nk.huzhushe.Rdrd_Mall.fragment.ProductWillFragment;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.CartShopProvider;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.view.ChildAutoHeightViewPager;
import com.nk.huzhushe.Rdrd_Mall.view.FlowLayout;
import com.nk.huzhushe.Rdrd_Mall.view.MyScrollView;
import com.nk.huzhushe.Rdrd_Mall.widget.NumberAddSubView;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import cc.ibooker.zviewpagerlib.Holder;
import cc.ibooker.zviewpagerlib.HolderCreator;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import okhttp3.Call;

/**
 * Activity that is the click listener for every view registered in initGoodsView; getLayoutId
 * supplies the layout and init, an override of the base activity, runs the whole setup.
 */
public class GoodsDetailsActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity implements View.OnClickListener {
    /**
     * Prefix for every LogUtil and console line written here; the trailing space separates it from
     * the message text.
     */
    private String TAG = "GoodsDetailsActivity ";
    private RelativeLayout toolbarLayout;
    private ImageView img_coll, img_shopping_cart;
    private Button shopping_buynow;
    private TextView sale_num, goods_owner, tv_product_desc, tv_current_price, tv_old_price, tvSuggestedPrice, evalInfoTv, imgtextInfoTv, photoInfoTv;
    /**
     * Its width and left margin are set by initImg from the screen width.
     */
    private ImageView cursor; // 滑动的图片
    /**
     * Fragments backing bottomVPager; after initGoodsView it holds only the graphic-detail
     * fragment, and its size is used as the offscreen page limit, so that page is kept alive.
     */
    private ArrayList<Fragment> mDatas = new ArrayList<Fragment>();
    /**
     * Left margin that centres the cursor inside a one-third-width slot, computed by initImg.
     */
    private int fixLeftMargin;
    private LinearLayout.LayoutParams params;
    private int bmpw = 0;// 滑动图片的宽度
    /**
     * Written by changeTextView each time the bottom pager reports a newly selected page.
     */
    private int mCurrentIndex = 0; // 表明当前滑到哪一面
    private RecyclerView CommentRV;
    private Button enteractivity, addto_shopcart;
    private GeneralVpLayout<String> generalVpLayout;
    /**
     * Title image URLs split from a '#'-separated field by initGoodsData; one banner page and one
     * indicator dot are created for each entry.
     */
    private ArrayList<String> bannerList = new ArrayList<String>();
    /**
     * Detail image URLs split the same way and handed to the graphic-detail fragment in
     * refulashData.
     */
    private ArrayList<String> detailList = new ArrayList<String>();
    /**
     * Handed to setBrandFlowLayout as held; when it is null or empty the brand row is hidden.
     */
    private ArrayList<Brand> brandList;
    private TextView tvGoodsDiscount, tvLowestnum;//折扣、最低购买件数
    private NumberAddSubView mNumberAddSubView;
    private TextView goods_collectionnum, goods_starnum, goods_sharenum, goods_rights, goods_evalnum, goods_creditpoint;
    private FlowLayout brandFlowLayout, specificationsChoiceFlowlayout, specialOfferFlowLayout, productFeaturesFlowlayout, goodsEvalTagFlowlayout;
    /**
     * One indicator dot per banner image, allocated only on the first setProductTopViewPager call
     * and sized from that call's banner count.
     */
    private ImageView[] mImageViews; // 指示器
    private LinearLayout mtopVGroup;// 指示器
    private ChildAutoHeightViewPager bottomVPager;
    private VPagerFragmentAdapter bottomAdapter;
    private ProductEvalInfoFragment productEvalInfoFragment;
    private GraphicDetailsFragment graphicDetailsFragment;
    private ProductWillFragment productWillFragment;
    private MyScrollView myScrollView;
    private LinearLayout classifyLayout;
    /**
     * classifyHeight is read after layout by the runnable posted in initGoodsView, because
     * getHeight returns 0 before the view is measured.
     */
    private int vpagerTopDistance, classifyHeight;
    private TagFlowLayout mSingleTagFlowLayout;
    private StringTagAdapter mStringTagAdapter;
    private GoodsCommentAdapter commentAdapter;
    /**
     * Created in init after the labels are filled.
     */
    public CartShopProvider provider;

    /**
     * Replaced in init by the object decoded from the intent. Its id goes with every request, and
     * the whole object is re-serialized for the order, free-get and cart calls.
     */
    private BaiChuangHuiGoods goodsBean = new BaiChuangHuiGoods();//请求参数
    /**
     * Tag/count pairs parsed from the get_sepeval response.
     */
    private List<BaiChuangHuiGoodsEvalTagSepNum> tagseplist = new ArrayList<BaiChuangHuiGoodsEvalTagSepNum>();
    /**
     * Full comment list parsed from get_comment; only its first five entries reach the adapter.
     */
    private List<BaiChuangHuiGoodsComment> commentlist = new ArrayList<BaiChuangHuiGoodsComment>();
    /**
     * Display strings built as tag followed by its count in parentheses, for example "good(3)",
     * appended in response order.
     */
    private List<String> first_catlist = new ArrayList<String>();
    /**
     * Filled from the get_userinfo response in requestUserData.
     */
    private Sys_login sl = new Sys_login();

    /**
     * Login name sent with the eval, comment and cart requests; empty when the application holds
     * no user.
     */
    public String username;

    /**
     * Runs before onCreate, so the user is read from the application singleton. When getUser_2
     * returns null the name is the empty string; otherwise it is trimmed.
     */
    public GoodsDetailsActivity() {
        EnjoyshopApplication.getInstance();
        username = EnjoyshopApplication.getUser_2() == null ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_productinfo;
    }

    @Override
    public void init() {
        // The extra "itemClickGoods" must hold a JSON goods object; when parsing yields null the
        // activity finishes before any view is touched.
        goodsBean = JSON.parseObject(getIntent().getExtras().getString("itemClickGoods"), BaiChuangHuiGoods.class);
        if (goodsBean == null) {
            finish();
            return;
        }
        LogUtil.d(TAG, "getGoodsId:" + goodsBean.getGoodsId() + "  getGoodsImgurl:" + goodsBean.getGoodsImgurl() + "  getGoodsFirstcategory:" + goodsBean.getGoodsFirstcategory() +
                "  getGoodsSecondcategory:" + goodsBean.getGoodsSecondcategory() + "  getGoodsName:" + goodsBean.getGoodsName(), true);

        // Order matters here. The image lists must be filled before refulashData schedules the
        // banner, and initGoodsView must assign the view fields before the labels below are set.
        initGoodsData();
        initGoodsView();
        refulashData();

        requestEvalData();
        requestCommentData();
        EnjoyshopApplication.getInstance();
        EnjoyshopApplication.getUser_2();
        provider = new CartShopProvider(this);
        // Only an activity string equal to this literal shows the enter-activity button with that
        // text and hides buy-now; an empty, null or any other value shows buy-now instead.
        if ("免费拿".equals(goodsBean.getGoodsActivity())) {
            enteractivity.setVisibility(View.VISIBLE);
            shopping_buynow.setVisibility(View.GONE);
            enteractivity.setText(goodsBean.getGoodsActivity());
        } else if (("").equals(goodsBean.getGoodsActivity()) || goodsBean.getGoodsActivity() == null) {
            enteractivity.setVisibility(View.GONE);
            shopping_buynow.setVisibility(View.VISIBLE);
        } else {
            enteractivity.setVisibility(View.GONE);
            shopping_buynow.setVisibility(View.VISIBLE);
        }
        tv_product_desc.setText(goodsBean.getGoodsName());
        tv_current_price.setText(String.valueOf(goodsBean.getGoodsNowprice()));
        // The crossed-out "old" price is derived as the current price times 1.3 and narrowed to
        // float, so a price of 20 displays as "￥26.0".
        float a = (float) (goodsBean.getGoodsNowprice() * 1.3);
        DecimalFormat df = new DecimalFormat("0.00");
        String dfmoney = df.format(a);
        tv_old_price.setText("￥" + a);
        // Sets the paint flags so the derived old price is drawn with a line through it.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSuggestedPrice.setText("建议零售价：" + goodsBean.getGoodsSuggestedprice());
        sale_num.setText("已售" + goodsBean.getGoodsSalenum());
        goods_owner.setText("商品来自于(" + StringUtils.getHideAccount(goodsBean.getGoodsOwner()) + ")");
        tvGoodsDiscount.setText("折扣率：" + String.valueOf(goodsBean.getGoodsDiscount() + "%"));
        tvLowestnum.setText("最低购买件数：" + goodsBean.getGoodsLowestnum());
        // The quantity picker starts at the minimum purchase count, which the buy-now check in
        // onClick enforces again.
        mNumberAddSubView.setValue(goodsBean.getGoodsLowestnum());
        goods_collectionnum.setText("收藏" + goodsBean.getGoodsCollectionnum());
        goods_starnum.setText("点赞" + goodsBean.getGoodsStarnum());
        goods_sharenum.setText("分享" + goodsBean.getGoodsSharenum());
        // A null or empty rights string falls back to the default guarantee label; the same test
        // in onClick decides whether the rights dialog opens.
        if (goodsBean.getGoodsRights() == null || (goodsBean.getGoodsRights().length() == 0)) {
            goods_rights.setText("保障");
        } else {
            goods_rights.setText(String.valueOf(goodsBean.getGoodsRights()));
        }
        goods_evalnum.setText("评价(" + goodsBean.getGoodsEvalnum() + ")");
        // The zero check avoids dividing by an evaluation count of 0.
        if (goodsBean.getGoodsEvalnum() == 0) {
            goods_creditpoint.setText("好评率：0%");
        } else {
            // Good-rate percentage as good evaluations times 100 divided by all evaluations. With
            // integer counts, 7 good out of 9 gives 700 / 9 = 77, and the fraction is truncated
            // rather than rounded.
            goods_creditpoint.setText("好评率：" + String.valueOf(goodsBean.getGoodsGoodevalnum() * 100 / goodsBean.getGoodsEvalnum()) + "%");
        }
    }

    /**
     * Copies the '#'-separated title and detail image fields into bannerList and detailList. Both
     * fields must be non-null. String.split drops trailing empty pieces, so "a.jpg#b.jpg#" yields
     * two URLs, but a leading '#' yields an empty first entry.
     */
    private void initGoodsData() {
        LogUtil.d(TAG, "initData start", true);
        String[] picArray1 = goodsBean.getGoodsTitleimgurl().split("#");
        for (int i = 0; i < picArray1.length; i++) {
            bannerList.add(picArray1[i]);
        }
        String[] picArray2 = goodsBean.getGoodsImgurl().split("#");
        for (int i = 0; i < picArray2.length; i++) {
            detailList.add(picArray2[i]);
        }
    }

    /**
     * Looks up and wires every view used later and sets this activity as the listener for each
     * clickable one. It starts the back and share icons and the title hidden; the scroll listener
     * reveals the back icon past 500 px. It also builds the bottom pager with its single fragment.
     */
    private void initGoodsView() {
        LogUtil.d(TAG, "initView start", true);
        ImageView back_img = findViewById(R.id.iv_back);
        ImageView share_img = findViewById(R.id.iv_share);
        back_img.setOnClickListener(this);
        share_img.setOnClickListener(this);
        back_img.setVisibility(View.GONE);
        share_img.setVisibility(View.GONE);

        TextView tv_product_title = findViewById(R.id.tv_product_title);
        tv_product_title.setVisibility(View.GONE);

        brandFlowLayout = findViewById(R.id.flowlayout_brand);
        toolbarLayout = findViewById(R.id.layout_toolbar);
        // mutate gives the toolbar its own drawable state, so the alpha changes made while
        // scrolling do not leak to other views sharing the same background resource. The alpha
        // starts at fully transparent.
        toolbarLayout.getBackground().mutate().setAlpha(0);
        tv_product_desc = findViewById(R.id.tv_product_desc);
        tv_current_price = findViewById(R.id.tv_current_price);
        tv_old_price = findViewById(R.id.tv_old_price);
        tvSuggestedPrice = findViewById(R.id.tvSuggestedPrice);
        img_coll = findViewById(R.id.img_coll);
        img_coll.setOnClickListener(this);
        img_shopping_cart = findViewById(R.id.img_shopping_cart);
        img_shopping_cart.setOnClickListener(this);
        shopping_buynow = findViewById(R.id.shopping_buynow);
        shopping_buynow.setOnClickListener(this);
        sale_num = (TextView) findViewById(R.id.sale_num);
        goods_owner = findViewById(R.id.goods_owner);
        tvGoodsDiscount = findViewById(R.id.tvGoodsDiscount);
        tvLowestnum = findViewById(R.id.tvLowestnum);
        mNumberAddSubView = findViewById(R.id.num_control);
        goods_collectionnum = findViewById(R.id.goods_collectionnum);
        goods_starnum = findViewById(R.id.goods_starnum);
        goods_sharenum = findViewById(R.id.goods_sharenum);
        goods_rights = findViewById(R.id.goods_rights);
        goods_rights.setOnClickListener(this);
        goods_evalnum = findViewById(R.id.goods_evalnum);
        goods_creditpoint = findViewById(R.id.goods_creditpoint);
        goods_evalnum.setOnClickListener(this);
        goods_creditpoint.setOnClickListener(this);
        mSingleTagFlowLayout = findViewById(R.id.single_flow_layout);
        CommentRV = findViewById(R.id.recyclerview);
        enteractivity = findViewById(R.id.enteractivity);
        enteractivity.setOnClickListener(this);
        addto_shopcart = findViewById(R.id.addto_shopcart);
        addto_shopcart.setOnClickListener(this);
        RelativeLayout layout_header_vp = findViewById(R.id.layout_header_vp);
        // The banner pager and its dot group are looked up only when the header container exists;
        // setProductTopViewPager relies on both being assigned.
        if (layout_header_vp != null) {
            generalVpLayout = findViewById(R.id.generalVpLayout);
            mtopVGroup = layout_header_vp.findViewById(R.id.viewGroup);
        }
        classifyLayout = findViewById(R.id.layout_classify);
        classifyLayout.setVisibility(View.INVISIBLE);
        // The runnable runs later on the UI thread, after the layout has been measured, so the
        // real height can be read; reading it directly here would give 0.
        classifyLayout.post(new Runnable() {
            @Override
            public void run() {
                classifyHeight = classifyLayout.getHeight();
                System.out.println("classifyHeight:" + String.valueOf(classifyHeight));
            }
        });

//        目前只有图文详情了
        imgtextInfoTv = findViewById(R.id.tv_info_imgtext);
        imgtextInfoTv.setOnClickListener(this);

        bottomVPager = findViewById(R.id.bottomvpager);
        // The fragment receives the pager wrapped in a ViewBundle, and refulashData later calls
        // resetHeight on that pager once the detail images are set.
        graphicDetailsFragment = GraphicDetailsFragment.newInstance(new ViewBundle(bottomVPager));
        mDatas.add(graphicDetailsFragment);
        bottomAdapter = new VPagerFragmentAdapter(getSupportFragmentManager(), mDatas);
        bottomVPager.setAdapter(bottomAdapter);
        bottomVPager.setOffscreenPageLimit(mDatas.size());
        // Page changes recolour the tab labels through changeTextView.
        bottomVPager.addOnPageChangeListener(new BottomPageChangeListener());


        myScrollView = findViewById(R.id.myScrollView);
        myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollchanged(int l, int y, int oldl, int oldy) {
                // Between 0 and 499 px of scroll, the toolbar alpha is half the offset, so y = 300
                // gives alpha 150 and the brand row stays visible. From 500 px on, the toolbar is
                // fully opaque at alpha 255, the brand row is hidden and the back icon is shown.
                if (y >= 0 && y < 500) {
                    toolbarLayout.getBackground().mutate().setAlpha(y / 2);
                    brandFlowLayout.setVisibility(View.VISIBLE);
                    tv_product_title.setVisibility(View.GONE);
                    back_img.setVisibility(View.GONE);
                    share_img.setVisibility(View.GONE);
                } else if (y >= 500) {
                    toolbarLayout.getBackground().mutate().setAlpha(255);
                    brandFlowLayout.setVisibility(View.GONE);
                    back_img.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {

            }
        });
        // Starts the page scrolled to the top.
        myScrollView.smoothScrollTo(0, 0);

        specificationsChoiceFlowlayout = findViewById(R.id.flowlayout_specifications_choice);
        productFeaturesFlowlayout = findViewById(R.id.flowlayout_product_features);
        goodsEvalTagFlowlayout = findViewById(R.id.flowlayout_goods_evaltag);
    }

    /**
     * Defers the banner, brand row and detail-image fill by 500 ms on the current thread's looper,
     * so it runs after init has returned. It then refreshes the bottom adapter and resets the
     * pager height to match the new content.
     */
    private void refulashData() {
        LogUtil.d(TAG, "refulashData start", true);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setBrandFlowLayout(brandList);
                setProductTopViewPager(bannerList);

                graphicDetailsFragment.setLinearLayoutData(detailList);
                bottomAdapter.reflashData(mDatas);
                bottomVPager.resetHeight(0);
            }
        }, 500);
    }

    /**
     * 获取商品tag族的选择数量
     */
    private void requestEvalData() {
        // Sends a GET to get_sepeval with the goods id and user name. A body of exactly "fail"
        // after trimming is ignored; any other body is parsed as a JSON array of tag/count
        // objects.
        String goodsFetch = EnjoyshopApplication.UsableUrl + "get_sepeval";
        OkHttpUtils.get().url(goodsFetch).addParams("goodsid", goodsBean.getGoodsId()).addParams("username", username).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestEvalData onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestEvalData response:" + response, true);
                if ("fail".equals(response.trim())) {
                } else {
                    tagseplist = JSON.parseArray(response.trim(), BaiChuangHuiGoodsEvalTagSepNum.class);
                    // Each parsed tag is appended to first_catlist as its text plus the count in
                    // parentheses, then a fresh adapter is attached to the single-select tag
                    // layout.
                    for (int i = 0; i < tagseplist.size(); i++) {
                        BaiChuangHuiGoodsEvalTagSepNum tagsep = tagseplist.get(i);
                        first_catlist.add(tagsep.getGoodsevaltag() + "(" + tagsep.getGoodsevaltagnum() + ")");
                    }
                    mStringTagAdapter = new StringTagAdapter(GoodsDetailsActivity.this, first_catlist);
                    mSingleTagFlowLayout.setAdapter(mStringTagAdapter);
                    mStringTagAdapter.setOnSubscribeListener(new MySingleOnFlexboxSubscribeListener());
                }
            }
        });
    }

    /**
     * 获取商品评价列表
     */
    private void requestCommentData() {
        String Url = EnjoyshopApplication.UsableUrl + "get_comment";
        // Sends a GET to get_comment with page index 0 and page size 0 plus the goods id and user
        // name. A trimmed "fail" response leaves the list empty; otherwise the parsed list is cut
        // to at most five entries for display.
        OkHttpUtils.get().url(Url)
                .addParams("curPage", String.valueOf(0))
                .addParams("pageSize", String.valueOf(0))
                .addParams("goodsid", goodsBean.getGoodsId())
                .addParams("username", username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestCommentData onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestCommentData response:" + response, true);
                if ("fail".equals(response.trim())) {
                } else {
                    List<BaiChuangHuiGoodsComment> arraylist = new ArrayList<BaiChuangHuiGoodsComment>();
                    commentlist = JSON.parseArray(response.trim(), BaiChuangHuiGoodsComment.class);
                    // The loop stops at five or at the list size, whichever comes first, so a
                    // response with 3 comments shows 3.
                    for (int i = 0; i < commentlist.size() && i < 5; i++) {
                        arraylist.add(commentlist.get(i));
                    }
                    // The layout manager and a new adapter are installed on each successful
                    // response, replacing any earlier adapter.
                    CommentRV.setLayoutManager(new LinearLayoutManager(GoodsDetailsActivity.this));
                    commentAdapter = new GoodsCommentAdapter(GoodsDetailsActivity.this, arraylist);
                    CommentRV.setAdapter(commentAdapter);
                    commentAdapter.notifyDataSetChanged();

                    commentAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });


                }

            }
        });

    }

    /**
     * 获取用户信息
     *
     */
    private void requestUserData(final User user) {
        // Fetches get_userinfo for the given user, stores the parsed record in sl, and then
        // rewrites the discount label on the UI thread through runOnUiThread. A trimmed "fail"
        // response returns before parsing.
        LogUtil.d(TAG, "requestUserData start", true);
        String personInfo = EnjoyshopApplication.UsableUrl + "get_userinfo";
        OkHttpUtils.get().url(personInfo).addParams("username", user.getUsername()).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestUserData onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestUserData onResponse response:" + response, true);
                if ("fail".equals(response.trim())) return;
                sl = JSON.parseObject(response, Sys_login.class);
                GoodsDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("getUsername:" + sl.getUsername() + "  getWxname:" + sl.getWxname() + "  getEmail:" + sl.getEmail() + "  getRechargepoint:"
                                + String.valueOf(sl.getRechargepoint()));
                        tvGoodsDiscount.setText("折扣率：" + String.valueOf(goodsBean.getGoodsDiscount() + "%"));
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the brand row, one inflated ImageView per brand, with its logo loaded by Glide and
     * its brand id as the view tag. A tap shows a toast with the brand name. A null or empty list
     * hides the row.
     */
    private void setBrandFlowLayout(ArrayList<Brand> brandList) {
        if (brandList != null && brandList.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            brandFlowLayout.removeAllViews();
            for (final Brand brand : brandList) {
                ImageView tv = (ImageView) mInflater.inflate(R.layout.tag_brand_imageview, brandFlowLayout, false);
                tv.setTag(brand.getBrand_id());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ClickUtil.isFastClick drops a tap that follows the previous one too
                        // quickly, so repeated taps do not stack toasts.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }

                        Toast.makeText(GoodsDetailsActivity.this, "跳转品牌页面" + brand.getBrand_name(), Toast.LENGTH_SHORT).show();
                    }
                });
                Glide.with(GoodsDetailsActivity.this)
                        .load(brand.getBrand_res())
                        .into(tv);
                brandFlowLayout.addView(tv);
            }
            brandFlowLayout.setVisibility(View.VISIBLE);
        } else {
            brandFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one indicator dot per banner URL, with the first dot marked as focused, and
     * initializes the banner pager with ImageViewHolder pages. Auto-play is set to 5000 ms per
     * page, and setClickContinue is set to false before start. A null or empty list hides the
     * pager.
     */
    private void setProductTopViewPager(ArrayList<String> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            generalVpLayout.setVisibility(View.VISIBLE);
            if (mImageViews == null) {
                mImageViews = new ImageView[bannerList.size()];
            }
            mtopVGroup.removeAllViews();
            for (int i = 0; i < bannerList.size(); i++) {
                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 20 px right margin spaces the dots, and vertical centring keeps them aligned
                // in the group.
                LayoutParams.setMargins(0, 0, 20, 0);
                LayoutParams.gravity = Gravity.CENTER_VERTICAL;
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(LayoutParams);
                mImageViews[i] = imageView;
                if (i == 0) {
                    mImageViews[i].setBackgroundResource(R.mipmap.icon_focusdot);
                } else {
                    mImageViews[i].setBackgroundResource(R.mipmap.icon_defaultdot);
                }
                mtopVGroup.addView(mImageViews[i]);
            }
            generalVpLayout.init(new HolderCreator<ImageViewHolder>() {

                @Override
                public ImageViewHolder createHolder() {
                    return new ImageViewHolder();
                }

            }, bannerList);
            generalVpLayout.setDuration(5000);
            generalVpLayout.setClickContinue(false);
            generalVpLayout.start();
            generalVpLayout.setOnViewPagerChangeListener(new GeneralVpLayout.OnViewPagerChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Each pass marks the selected dot as focused and resets the dot at index i
                    // when it differs. After the loop only the dot at the selected position is
                    // focused, for example position 2 of 4 leaves dots 0, 1 and 3 at the default
                    // image.
                    for (int i = 0; i < mImageViews.length; i++) {
                        mImageViews[position].setBackgroundResource(R.mipmap.icon_focusdot);
                        if (position != i) {
                            mImageViews[i].setBackgroundResource(R.mipmap.icon_defaultdot);
                        }
                    }
                }

            });
        } else {
            generalVpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置商品规格器
     */
    private void setSpecificationsChoiceFlowlayoutData(final ArrayList<Specification> datas) {
        if (datas != null && datas.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            specificationsChoiceFlowlayout.removeAllViews();
            for (final Specification specification : datas) {
                final TextView tv = (TextView) mInflater.inflate(R.layout.tag_gray_circular_textview, specificationsChoiceFlowlayout, false);
                tv.setTag(specification.getId());
                tv.setText(specification.getText());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        // The tag was set from getId, so it unboxes back to the id of the tapped
                        // chip.
                        int checkedId = (int) view.getTag();
                        for (int i = 0; i < datas.size(); i++) {
                            Specification specification = datas.get(i);
                            if (specification.getId() == checkedId) {
                                tv.setBackgroundResource(R.drawable.bg_red_circular);
                                tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                TextView otherTv = (TextView) specificationsChoiceFlowlayout.findViewWithTag(specification.getId());
                                otherTv.setBackgroundResource(R.drawable.bg_gray_circular);
                                otherTv.setTextColor(getResources().getColor(R.color.colorSomber));
                            }
                        }
                    }
                });
                specificationsChoiceFlowlayout.addView(tv);
            }
            specificationsChoiceFlowlayout.setVisibility(View.VISIBLE);
        } else {
            specificationsChoiceFlowlayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置商品特惠器
     */
    private void setSpecialOfferFlowLayoutData(ArrayList<String> datas) {
        if (datas != null && datas.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            specialOfferFlowLayout.removeAllViews();
            TextView tv;
            for (String str : datas) {
                tv = (TextView) mInflater.inflate(R.layout.tag_red_circular_textview, specialOfferFlowLayout, false);
                tv.setText(str);
                specialOfferFlowLayout.addView(tv);
            }
        }
    }

    /**
     * 设置商品特性
     */
    private void setProductFeaturesFlowlayoutData(ArrayList<String> datas) {
        if (datas != null && datas.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            productFeaturesFlowlayout.removeAllViews();
            TextView tv;
            for (String str : datas) {
                tv = (TextView) mInflater.inflate(R.layout.tag_gray_circular_textview, productFeaturesFlowlayout, false);
                tv.setText(str);
                productFeaturesFlowlayout.addView(tv);
            }
            productFeaturesFlowlayout.setVisibility(View.VISIBLE);
        } else {
            productFeaturesFlowlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same single-choice chip logic as setSpecificationsChoiceFlowlayoutData, applied to the
     * evaluation-tag layout.
     */
    private void setgoodsEvalTagFlowlayoutData(final ArrayList<Specification> datas) {
        if (datas != null && datas.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            goodsEvalTagFlowlayout.removeAllViews();
            for (final Specification specification : datas) {
                final TextView tv = (TextView) mInflater.inflate(R.layout.tag_gray_circular_textview, goodsEvalTagFlowlayout, false);
                tv.setTag(specification.getId());
                tv.setText(specification.getText());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        int checkedId = (int) view.getTag();
                        for (int i = 0; i < datas.size(); i++) {
                            Specification specification = datas.get(i);
                            if (specification.getId() == checkedId) {
                                tv.setBackgroundResource(R.drawable.bg_red_circular);
                                tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                TextView otherTv = (TextView) goodsEvalTagFlowlayout.findViewWithTag(specification.getId());
                                otherTv.setBackgroundResource(R.drawable.bg_gray_circular);
                                otherTv.setTextColor(getResources().getColor(R.color.colorSomber));
                            }
                        }
                    }
                });
                goodsEvalTagFlowlayout.addView(tv);
            }
            goodsEvalTagFlowlayout.setVisibility(View.VISIBLE);
        } else {
            goodsEvalTagFlowlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Attached to the tag adapter in requestEvalData; the selection callback receives the chosen
     * strings and takes no action.
     */
    public class MySingleOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {
        private MySingleOnFlexboxSubscribeListener() {
        }

        @Override
        public void onSubscribe(List<String> selectedList) {
        }
    }

    /**
     * Sizes the tab cursor from the screen width. The slot is one third of the width, the cursor
     * one quarter, and the margin centres one inside the other. On a 1080 px screen, bmpw = 360,
     * the cursor is 270 and fixLeftMargin = (360 - 270) / 2 = 45.
     */
    private void initImg() {
        LogUtil.d(TAG, "initImg start", true);
        Display currDisplay = getWindowManager().getDefaultDisplay();//获取屏幕当前分辨率
        DisplayMetrics displayMetrics = new DisplayMetrics();
        currDisplay.getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        bmpw = displayWidth / 3;
        int cursorWidth = displayWidth / 4;
        fixLeftMargin = (bmpw - cursorWidth) / 2;

        ViewGroup.LayoutParams layoutParams = cursor.getLayoutParams();
        layoutParams.width = cursorWidth;
        cursor.setLayoutParams(layoutParams);
        // The parent must be a LinearLayout for this cast; the same params object then receives
        // the centring margin.
        params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        params.leftMargin = fixLeftMargin;
        cursor.setLayoutParams(params);
    }

    /**
     * Resets all three tab labels to the gray colour, then highlights the label at the given
     * position (0, 1 or 2) and records it in mCurrentIndex. Any other position leaves every label
     * gray but is still recorded.
     */
    private void changeTextView(int position) {
        imgtextInfoTv.setTextColor(Color.parseColor("#666666"));
        photoInfoTv.setTextColor(Color.parseColor("#666666"));
        evalInfoTv.setTextColor(Color.parseColor("#666666"));
        switch (position) {
            case 0:
                imgtextInfoTv.setTextColor(Color.parseColor("#FF7198"));
                break;
            case 1:
                photoInfoTv.setTextColor(Color.parseColor("#FF7198"));
                break;
            case 2:
                evalInfoTv.setTextColor(Color.parseColor("#FF7198"));
                break;
        }
        mCurrentIndex = position;
    }


    /**
     * Posts the whole goods object as JSON under "postclass" with the user name to
     * push_goodsshopcart. A trimmed "fail" body or a network error shows a failure toast; any
     * other body counts as success.
     */
    private void AddGoodsIntoShopCart() {
        LogUtil.d(TAG, "AddGoodsIntoShopCart start", true);
        // The serialized object carries whatever goodsGoodsLowestnum holds at the time, which
        // buy-now may already have replaced with the chosen quantity.
        String positionListStr = JSON.toJSONString(goodsBean);
        String url = EnjoyshopApplication.UsableUrl + "push_goodsshopcart";
        OkHttpUtils.post().url(url)
                .addParams("username", username)
                .addParams("postclass", positionListStr)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "AddGoodsIntoShopCart onError", true);
                ToastUtils.showSafeToast(GoodsDetailsActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "AddGoodsIntoShopCart onResponse response:" + response, true);
                if ("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(GoodsDetailsActivity.this, "网络异常，请稍后重试");
                    return;
                }
                ToastUtils.showSafeToast(GoodsDetailsActivity.this, "已放入购物车");
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarColor(R.color.transparent);
        immersionBar.statusBarDarkFont(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    /**
     * Forwards only page selection, to keep the tab label colours in step with the bottom pager.
     */
    public class BottomPageChangeListener implements ViewPager.OnPageChangeListener {

        private BottomPageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            changeTextView(position);
        }
    }

    /**
     * Page holder for the banner pager; createView makes one ImageView per page and UpdateUI loads
     * that page's URL into it with Glide.
     */
    public class ImageViewHolder implements Holder<String> {

        private ImageView imageView;

        private ImageViewHolder() {

        }

        @Override
        public View createView(Context context) {
            LogUtil.d(TAG, "ImageViewHolder createView", true);
            // The view is created with the activity as context and kept in the field so UpdateUI
            // can load into it.
            imageView = new ImageView(GoodsDetailsActivity.this);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String imgPath) {
            LogUtil.d(TAG, "ImageViewHolder UpdateUI imgPath:" + imgPath, true);
            if (TextUtils.isEmpty(imgPath)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            imageView.setVisibility(View.VISIBLE);
            Glide.with(GoodsDetailsActivity.this).load(imgPath).into(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Toast.makeText(GoodsDetailsActivity.this, "返回", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.img_coll:
                Toast.makeText(GoodsDetailsActivity.this, "收藏", Toast.LENGTH_SHORT).show();
                break;
            case R.id.img_shopping_cart:
                startActivity(new Intent(this, MyShopCartActivity.class));
                break;
            case R.id.shopping_buynow:
                // Buy-now is refused when the picked quantity is below the minimum. Otherwise the
                // quantity is written into the minimum field, so the order screen reads it from
                // there. With a minimum of 2, picking 1 shows the toast and picking 3 sends 3; a
                // later press then requires at least 3.
                if (mNumberAddSubView.getValue() < goodsBean.getGoodsLowestnum()) {
                    ToastUtils.showSafeToast(GoodsDetailsActivity.this, "实际购买件数需大于最低购买件数");
                    break;
                }
                goodsBean.setGoodsLowestnum(mNumberAddSubView.getValue());
                Intent i = new Intent(this, CreateOrderActivity.class);//开启CreateOrderActivity界面
                // CLEAR_TOP removes any activities above an existing CreateOrderActivity in the
                // task instead of stacking a new one, and NO_ANIMATION is added on top of it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//不需要切换动画
                Bundle bundle = new Bundle();
                String taskstr = JSON.toJSONString(goodsBean);
                bundle.putString("itemClickGoods", taskstr);
                System.out.println("taskstr:" + taskstr);
                i.putExtras(bundle);
                startActivity(i);
                break;
            case R.id.enteractivity:
                // Sends the goods JSON to the free-get screen under the same "itemClickGoods" key,
                // with the same flags as buy-now.
                Intent intent = new Intent(this, GoodsFreeGetActivity.class);//开启GoodsFreeGetActivity界面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//不需要切换动画
                Bundle bundle2 = new Bundle();
                String taskstr2 = JSON.toJSONString(goodsBean);
                bundle2.putString("itemClickGoods", taskstr2);
                System.out.println("taskstr:" + taskstr2);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            case R.id.tv_info_imgtext:
                Toast.makeText(GoodsDetailsActivity.this, "图文详情", Toast.LENGTH_SHORT).show();
                bottomVPager.setCurrentItem(0);
                break;

            case R.id.goods_evalnum:
                // Both the evaluation count and the good-rate label open the same comment dialog,
                // built from the goods id and evaluation count.
                new GoodsCommentDialog(goodsBean.getGoodsId(), goodsBean.getGoodsEvalnum()).show(getSupportFragmentManager(), "");
                break;
            case R.id.goods_creditpoint:
                new GoodsCommentDialog(goodsBean.getGoodsId(), goodsBean.getGoodsEvalnum()).show(getSupportFragmentManager(), "");
                break;
            case R.id.goods_rights:
                String rights = goodsBean.getGoodsRights();
                System.out.println(TAG + "rights:" + rights);
                // Opens the rights dialog only when a rights string exists; otherwise it shows a
                // toast with no dialog.
                if (rights == null || (rights.length() == 0)) {
                    ToastUtils.showSafeToast(GoodsDetailsActivity.this, "该商品无保障信息");
                    break;
                }
                new GoodsRightsDialog(goodsBean.getGoodsId(), goodsBean.getGoodsCollectionnum(), rights).show(getSupportFragmentManager(), "");
                break;

            case R.id.addto_shopcart:
                AddGoodsIntoShopCart();
                break;

        }
    }
}
