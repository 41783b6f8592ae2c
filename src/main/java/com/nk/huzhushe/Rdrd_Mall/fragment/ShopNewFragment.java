/*
 * Shows a shop home page: a banner header above a list of campaign rows, filled by two server
 * requests that init starts. Banner entries are appended to the parallel titles and images lists,
 * then setBannerData starts the carousel. Campaign entries are appended to datas, then
 * setRecyclerViewData builds the adapter, attaches the header and wires up the clicks. Tapping one
 * of a row's three images fetches that goods item by id and opens the details screen with it
 * serialized to JSON. Tapping a row's title opens a goods list for that title, and the floating
 * button opens a goods-management dialog for a logged-in user only.
 */
package com.nk.huzhushe.Rdrd_Mall.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsDetailsActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsListActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SearchActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.ShopGoodsListActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.ShopCatgoryAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.bean.ShopCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.GoodsManageDialog;
import okhttp3.Call;

public class ShopNewFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "ShopNewFragment ";

    /**
     * Inflated in init, but only added to the list as the adapter header once the campaign data
     * has arrived.
     */
    public View viewHeader;

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.float_btn_edit)
    public FloatingActionButton mFloatingActionButton;

    private Banner mBanner;
    /**
     * images and titles are filled together, so the same index in each describes the same banner
     * slide. Both are only ever appended to.
     */
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Every entry gets an item type from its index in setRecyclerViewData before the adapter is
     * built on this same list.
     */
    private List<ShopCampaignBean> datas = new ArrayList<>();
    private ShopCatgoryAdapter mAdatper;
    private Gson gson = new Gson();
    private BaiChuangHuiGoods bchg;
    /**
     * Holds the goods id of the image that was tapped last, and is passed to requestGoodsInfo.
     */
    private String defaultId = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopnew;
    }

    @Override
    public void lazyInit() {

    }

    /**
     * 初始化各个组件
     */
    @Override
    public void init() {
        // The list's parent is given with attachToRoot false, so the header gets suitable layout
        // params without being attached. mRecyclerView must already be bound at this point.
        viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_shop, (ViewGroup) mRecyclerView.getParent(), false);
        mBanner = viewHeader.findViewById(R.id.banner);
        // The image loader is set before the requests go out, so it is in place when setBannerData
        // runs. The two requests run asynchronously, and each response touches only its own lists.
        initViewLocal();
        requestBannerData();
        requestCampaignData();
        initFloatingButton();
    }

    /**
     * floatingButton点击
     */
    private void initFloatingButton() {
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // A null user is treated as not logged in: the code shows a toast and opens no
                // dialog.
                if (EnjoyshopApplication.getInstance().getUser_2() == null) {
                    ToastUtils.showSafeToast(getActivity(), "请登录后操作");
                    return;
                }
                new GoodsManageDialog("", 0).show(getChildFragmentManager(), "");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 本地显示
     */
    public void initViewLocal() {
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new GlideImageLoader());
    }

    /**
     * 网络请求BannerPicture数据
     */
    private void requestBannerData() {
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_rdrdbanner")
                .addParams("type", "12")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds BannerBean objects and not plain maps.
                        java.lang.reflect.Type listType = new TypeToken<Collection<BannerBean>>() {
                        }.getType();
                        Collection<BannerBean> bannerBeen = gson.fromJson(response, listType);
                        // Each banner adds its name and its image URL at the same position. For
                        // example, two beans give titles [n1, n2] and images [u1, u2].
                        for (BannerBean bb : bannerBeen
                        ) {
                            titles.add(bb.getName());
                            images.add(bb.getImgUrl());
                        }
                        setBannerData();
                    }
                });
    }

    /**
     * 网络请求Campaign数据
     */
    private void requestCampaignData() {
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"ShopMainInfoGet")
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(TAG + "requestCampaignData onResponse:" + response.trim());
                        // Parsed the same way as the banner response, but into ShopCampaignBean
                        // objects that are appended to datas.
                        java.lang.reflect.Type listType = new TypeToken<Collection<ShopCampaignBean>>() {
                        }.getType();
                        Collection<ShopCampaignBean> shopCampaignBeans = gson.fromJson(response, listType);
                        for (ShopCampaignBean scb : shopCampaignBeans
                        ) {
                            datas.add(scb);
                        }
                        setRecyclerViewData();
                    }
                });
    }

    /**
     * 网络请求goodsinfo
     */
    private void requestGoodsInfo(String goodsid) {
        System.out.println("requestGoodsInfo goodsId:" + goodsid);
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_goodsbyid")
                .addParams("goodsid", goodsid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("二级菜单", e + "", true);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "RequestGoods onResponse:" + response, true);

                        // A trimmed body of exactly "fail" marks a server-side failure. Any other
                        // body is parsed as a single goods object.
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(getActivity(), "网络异常");
                        } else {
                            // The parsed goods object is serialized back to a JSON string and
                            // passed to the details screen under the key "itemClickGoods".
                            bchg = JSON.parseObject(response, BaiChuangHuiGoods.class);
                            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                            // CLEAR_TOP reuses an existing GoodsDetailsActivity in the task by
                            // finishing the activities above it. NO_ANIMATION turns off the
                            // transition.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            //Activity携带数据
                            Bundle bundle = new Bundle();
                            String taskStr = JSON.toJSONString(bchg);
                            bundle.putString("itemClickGoods", taskStr);
                            System.out.println("taskstr:" + taskStr);
                            intent.putExtras(bundle);
                            startActivity(intent, true);
                        }
                    }
                });
    }

    /**
     * 设置banner数据
     */
    private void setBannerData() {
        //广告
        mBanner.setImages(images);
        //设置标题
        mBanner.setBannerTitles(titles);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        //设置轮播时间
        mBanner.setDelayTime(5000);
        //开始轮播
        mBanner.start();
    }

    /**
     * 设置recyclerview的数据，样式
     */
    private void setRecyclerViewData() {
        /**
         *  0 2  4 ....偶数 itemType 0
         *  1 3  5 ....奇数 itemType 1
         */
        for (int i = 0; i < datas.size(); i++) {
            // For example, with three campaigns the types become 0, 1, 0, so the rows alternate
            // between the adapter's two layouts.
            if (i%2==0){
                datas.get(i).setItemType(0);
            }else {
                datas.get(i).setItemType(1);
            }
        }
        // The adapter wraps datas itself, and each call builds a new adapter and adds one more
        // divider decoration.
        mAdatper = new ShopCatgoryAdapter(datas);
        mRecyclerView.setAdapter(mAdatper);
        mRecyclerView.addItemDecoration(new DividerItemDecortion());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header is added after the adapter is set and sits above all campaign rows.
        mAdatper.addHeaderView(viewHeader);
        mAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCampaignBean shopCampaignBean = (ShopCampaignBean) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), GoodsListActivity.class);

            }
        });
        mAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into the adapter's data list. All three cp entries
                // are read before the switch, so each must be non-null even when only the title is
                // tapped.
                ShopCampaignBean shopCampaignBean = (ShopCampaignBean) adapter.getData().get(position);
                System.out.println(TAG+"setOnItemChildClickListener getItemType:"+String.valueOf(shopCampaignBean.getItemType())+"   getTitle:"+shopCampaignBean.getTitle());
                String bigId = shopCampaignBean.getCpOne().getId();
                String smallTopId = shopCampaignBean.getCpTwo().getId();
                String smallBottomId = shopCampaignBean.getCpThree().getId();

                // The id of the tapped child decides the action: one of the three image ids loads
                // that item's details, and the title opens the list screen.
                switch (view.getId()) {
                    case R.id.imgview_big:
                        defaultId = bigId;
                        requestGoodsInfo(defaultId);
                        break;
                    case R.id.imgview_small_top:
                        defaultId = smallTopId;
                        requestGoodsInfo(defaultId);
                        break;
                    case R.id.imgview_small_bottom:
                        defaultId = smallBottomId;
                        requestGoodsInfo(defaultId);
                        break;
                    case R.id.text_title:
                        String title = shopCampaignBean.getTitle();
                        // Only the row title is passed on to ShopGoodsListActivity, under the key
                        // "title", with the same flags as the details screen.
                        Intent intent = new Intent(getActivity(), ShopGoodsListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        //Activity携带数据
                        Bundle bundle= new Bundle();
                        bundle.putString("title", title);
                        System.out.println(TAG+"title:"+title);
                        intent.putExtras(bundle);
                        startActivity(intent,true);

                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Any view that uses this fragment as its click listener opens the search screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Loads each banner path with Glide and a CornersTransform(20). The request is started from
     * EnjoyshopApplication.sContext and not from the context that is passed in, so the load is not
     * tied to this fragment.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions().transform(new CornersTransform(20));
            Glide.with(EnjoyshopApplication.sContext).load(path).apply(options).into(imageView);
        }
    }

}
