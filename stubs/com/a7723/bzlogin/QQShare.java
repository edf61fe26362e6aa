// Stand-in of the 7723 sign-in/share SDK's QQ share: hands the share to the QQ app and reports its answer.
package com.a7723.bzlogin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class QQShare {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_TARGET_URL = "targetUrl";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_APP_NAME = "appName";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int STATE_SUCCESS = 20000;
    public static final int STATE_CANCEL = -2;
    public static final int STATE_NOT_INSTALLED = -6;

    private final Activity activity;
    private final LoginCallback callback;

    public QQShare(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void shareToQQ(Bundle params) {
        share("to_fri", params, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Bundle params) {
        share("to_qzone", params, REQUEST_QZONE_SHARE);
    }

    private void share(String target, Bundle params, int requestCode) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            answer(STATE_NOT_INSTALLED, "QQ版本过低");
            return;
        }
        Uri.Builder uri = new Uri.Builder().scheme("mqqapi").authority("share").appendPath(target);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value != null) {
                uri.appendQueryParameter(key, String.valueOf(value));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(QQ_PACKAGE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * QQ 返回时调用；不是分享的请求返回 false
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            answer(STATE_SUCCESS, "分享成功");
        } else {
            answer(STATE_CANCEL, "取消分享");
        }
        return true;
    }

    private void answer(int state, String msg) {
        if (callback != null) {
            callback.onResult("qq", state, msg);
        }
    }
}
