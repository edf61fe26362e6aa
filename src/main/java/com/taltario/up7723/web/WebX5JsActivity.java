/*
 * Shows a URL in an X5 WebView whose JavaScript bridge, WebJsBridge2, is attached by setupWebView.
 * The activity passes events to the bridge: back presses, activity results, package
 * install/replace/remove broadcasts, and resumes, reloading when the bridge reports its task flag.
 * A non-empty "title" extra fixes the title against page titles, while onTitleChanged from the
 * bridge always sets it. Full-screen video hides the WebView and title bar behind a container
 * holding the page's custom view. The receiver registered in onCreate is unregistered, and the
 * WebView destroyed, in onDestroy.
 */
package com.taltario.up7723.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.widget.view.TitleBarView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页：X5 WebView 加载 url，页面经 "Bz7723boxJs" 调用 WebJsBridge2
 */
public class WebX5JsActivity extends BaseFragmentActivity implements WebJsBridge2.TitleListener {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    private static final String TAG = "WebX5JsActivity";

    private TitleBarView titleBar;
    private WebView webView;
    private FrameLayout videoContainer;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private WebJsBridge2 jsBridge;
    private boolean fixedTitle;

    /**
     * Package broadcasts carry a "package:" data URI, and getSchemeSpecificPart gives the
     * package-name part that is passed to the bridge.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (data != null && jsBridge != null) {
                jsBridge.onPackageStatusChanged(data.getSchemeSpecificPart());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_x5_js);
        titleBar = findViewById(R.id.web_title_bar);
        webView = findViewById(R.id.web_view);
        videoContainer = findViewById(R.id.web_video_container);

        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // For example, an extra of "Help" keeps "Help" whatever the page reports. A null or ""
        // extra leaves the bar empty until the page sends its title.
        fixedTitle = !TextUtils.isEmpty(title);
        titleBar.setTitleText(fixedTitle ? title : "");
        titleBar.setBtnLeftBackClickListener(this::onBackPressed);

        // The bridge must exist before setupWebView, onResume and the receiver use it. The two
        // clients set below come after setupWebView, so they replace any client set inside it.
        jsBridge = new WebJsBridge2(this);
        jsBridge.setTitleBar(titleBar);
        jsBridge.setupWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself. A link with
                // any other scheme, such as market:, goes to startActivity instead.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // 其他协议（应用、市场等）交给系统打开
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // No app handles the URL, so the failure is only logged. true is still
                    // returned so the WebView does not try to load it.
                    LogUtil.e(TAG, "no app for " + url, e);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Ignored when a fixed title was supplied. A null title is skipped so the previous
                // text stays.
                if (!fixedTitle && title != null) {
                    titleBar.setTitleText(title);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package intents carry a "package:" URI. Without this data scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        // Exported because these broadcasts come from the system, not from this app.
        ContextCompat.registerReceiver(this, packageReceiver, filter, ContextCompat.RECEIVER_EXPORTED);

        // A missing url extra leaves the WebView blank instead of failing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 网页视频全屏，网页要求时横屏
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // While a view is already full screen, a new one is turned down by reporting it hidden at
        // once, so only one is ever shown.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        videoContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        // Orientation changes only when the bridge reports landscape video; otherwise it stays as
        // it was.
        if (jsBridge.isLandscapeVideo()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    private void hideCustomView() {
        // Does nothing when no custom view is shown, so both onHideCustomView and a back press can
        // call it.
        if (customView == null) {
            return;
        }
        videoContainer.removeView(customView);
        customView = null;
        webView.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        // Portrait is forced on exit even if showCustomView never turned to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The callback is told last, after the page and title bar are visible again.
        customViewCallback.onCustomViewHidden();
    }

    @Override
    public void onTitleChanged(String title) {
        // Titles from the bridge apply even when fixedTitle is set, unlike onReceivedTitle.
        titleBar.setTitleText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 做任务时打开过游戏，回来后刷新网页的任务状态
        if (jsBridge.consumeTaskFlag()) {
            // A full reload, run only when consumeTaskFlag returns true.
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video. Otherwise it goes to the bridge, and
        // super.onBackPressed is never called here, so whether the page closes depends on
        // notifyBack.
        if (customView != null) {
            hideCustomView();
            return;
        }
        jsBridge.notifyBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the bridge after super has run, whatever the request code.
        jsBridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the WebView is destroyed, so no package event
        // reaches the bridge after the view is gone.
        unregisterReceiver(packageReceiver);
        webView.destroy();
        super.onDestroy();
    }
}
