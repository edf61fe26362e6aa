/*
 * Wraps QQShare for web page shares. Both share methods build the same Bundle of title, summary,
 * target url, image url and app name, and QQShare's results pass through to a callback that can be
 * set or replaced later. The host's onActivityResult is handed on to QQShare unchanged.
 */
package dradanor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.a7723.bzlogin.LoginCallback;
import com.a7723.bzlogin.QQShare;

/**
 * 分享网页到 QQ 好友或 QQ 空间，结果经 LoginCallback 以 "qq" 回调
 */
public class QqShareHelper {
    private final QQShare qqShare;
    private LoginCallback callback;

    public QqShareHelper(Activity activity) {
        // The lambda reads the callback field only when a result arrives, so a callback set after
        // construction still receives results, and results that arrive while none is set are
        // dropped.
        qqShare = new QQShare(activity, (name, state, msg) -> {
            if (callback != null) {
                callback.onResult(name, state, msg);
            }
        });
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void shareToQQ(String title, String summary, String targetUrl, String imageUrl, String appName) {
        qqShare.shareToQQ(params(title, summary, targetUrl, imageUrl, appName));
    }

    public void shareToQzone(String title, String summary, String targetUrl, String imageUrl, String appName) {
        qqShare.shareToQzone(params(title, summary, targetUrl, imageUrl, appName));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        qqShare.onActivityResult(requestCode, resultCode, data);
    }

    private Bundle params(String title, String summary, String targetUrl, String imageUrl, String appName) {
        Bundle params = new Bundle();
        params.putString(QQShare.KEY_TITLE, title);
        params.putString(QQShare.KEY_SUMMARY, summary);
        params.putString(QQShare.KEY_TARGET_URL, targetUrl);
        params.putString(QQShare.KEY_IMAGE_URL, imageUrl);
        params.putString(QQShare.KEY_APP_NAME, appName);
        return params;
    }
}
