/*
 * Shows a full-screen web page whose address arrives in the starting intent under the key url,
 * with JavaScript enabled and the page scaled to fit the screen width.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nk.huzhushe.R;

/**
 * 注册协议
 */
public class RegAgreementActivity extends BaseActivity {

    @Override
    public void init() {
        // The starting intent must carry extras, or getString is called on null and throws;
        // without a url key the fallback text is loaded instead.
        Bundle bundle = this.getIntent().getExtras();
        String url = bundle.getString("url", "defaltvalue");
        System.out.println("url:"+url);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebView webView = (WebView) findViewById(R.id.webagreement);
        //获取WebSettings
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode (true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_reg_agreement;
    }
}
