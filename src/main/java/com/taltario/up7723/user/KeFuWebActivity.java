/*
 * Full-screen WebView page for online support. onCreate loads the url extra, with JavaScript on,
 * and back walks the page history before leaving the activity.
 */
package com.taltario.up7723.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.http.UrlConfig;

/**
 * 在线客服网页；相对地址接在服务器地址之后
 */
public class KeFuWebActivity extends BaseFragmentActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves a blank page.
        if (!TextUtils.isEmpty(url)) {
            // Any url starting with http, https included, loads as given; otherwise it is appended
            // to baseUrl with no separator added.
            webView.loadUrl(url.startsWith("http") ? url : UrlConfig.baseUrl + url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages opened in the WebView first and closes the activity only when
        // there is no history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
