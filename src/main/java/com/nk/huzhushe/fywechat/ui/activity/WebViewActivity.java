/*
 * In-app browser with no presenter: initView sets up the WebView and loads the page, and
 * onBackPressed steps back through the page history before closing the screen.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nk.huzhushe.R;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;

/**
 * Shows the page of extra "url" inside the app, titled with extra "title".
 */
public class WebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // Without a title the toolbar keeps its default title.
        if (title != null) {
            setToolbarTitle(title);
        }
        mWebView = findViewById(R.id.webView);
        // JavaScript and DOM storage are turned on before loadUrl, so the first page load already
        // has them.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
