/*
 * Shows a banner image full screen in a WebView. initView parses the intent's "activity" extra as
 * JSON into a BannerBean. init loads that bean's image URL into the bannerDetail WebView. init
 * relies on initView having already replaced the default empty bean.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

/**
 * banner链接网页设置(在网页内设置一张图片)
 */
public class BannerWebShowOneImageActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {

    private String TAG = "BannerWebShowOneImageActivity ";

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    /**
     * Starts as an empty bean so it is not null until initView swaps in the parsed one.
     */
    private BannerBean banner = new BannerBean();


    private void initToolbar() {
        mToolBar.setTitle(banner.getName());
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void init() {
        System.out.println(TAG + "init start detail:" + banner.getImgUrl());
        // The full-screen flags hide the status bar while the image page is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WebView bannerDetail = (WebView) this.findViewById(R.id.bannerDetail);
        // JavaScript and a default WebChromeClient are set up before the image URL is loaded.
        bannerDetail.getSettings().setJavaScriptEnabled(true);
        bannerDetail.setWebChromeClient(new WebChromeClient());
        bannerDetail.loadUrl(banner.getImgUrl());

        // Wide viewport with overview mode scales the loaded content to fit the screen width.
        bannerDetail.getSettings().setUseWideViewPort(true);
        bannerDetail.getSettings().setLoadWithOverviewMode(true);
        System.out.println(TAG + "init end");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        // The "activity" extra is parsed as JSON into a BannerBean, and its getImgUrl value is the
        // address init loads.
        banner = JSON.parseObject(getIntent().getExtras().getString("activity", "defaltvalue"), BannerBean.class);
        System.out.println("url:" + banner.getImgUrl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_web_show_one_image;
    }
}
