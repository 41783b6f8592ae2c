/*
 * Shows a banner's linked web page full screen. initView reads the intent's "activity" extra as
 * JSON and parses it into an ActivityDetail. init then loads that object's getActivityDetail value
 * as a URL in the bannerDetail WebView. init depends on initView having run first; otherwise it
 * loads from the empty default object.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.ActivityDetail;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

/**
 * banner链接网页设置
 */
public class BannerWebActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    private String TAG = "BannerWebActivity ";

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    /**
     * Starts as an empty instance so the field is not null before initView replaces it with the
     * parsed intent data.
     */
    private ActivityDetail activityDetail = new ActivityDetail();


    private void initToolbar() {
        mToolBar.setTitle(activityDetail.getActivityName());
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void init() {
        System.out.println(TAG + "init start detail:" + activityDetail.getActivityDetail());
        // The full-screen flags hide the status bar while the page is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WebView bannerDetail = (WebView) this.findViewById(R.id.bannerDetail);
        // JavaScript and a plain WebChromeClient are set up before the URL is loaded, so the
        // page's scripts can run.
        bannerDetail.getSettings().setJavaScriptEnabled(true);
        bannerDetail.setWebChromeClient(new WebChromeClient());
        bannerDetail.loadUrl(activityDetail.getActivityDetail());

        // Wide viewport together with overview mode scales the page to fit the screen width.
        bannerDetail.getSettings().setUseWideViewPort(true);
        bannerDetail.getSettings().setLoadWithOverviewMode(true);
        System.out.println(TAG + "init end");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        // The extra is a JSON string, and its parsed getActivityDetail value is the URL that init
        // loads.
        activityDetail = JSON.parseObject(getIntent().getExtras().getString("activity", "defaltvalue"), ActivityDetail.class);
        System.out.println("url:" + activityDetail.getActivityDetail());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bannerbean_web;
    }

}
