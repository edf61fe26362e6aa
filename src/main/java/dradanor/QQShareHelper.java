/*
 * Shares text to QQ through a plain ACTION_SEND intent aimed at the QQ package, and reports to the
 * optional ShareCallback under the name "qq".
 */
package dradanor;

import android.app.Activity;
import android.content.Intent;

import com.a7723.bzlogin.ShareCallback;
import com.taltario.up7723.apps.ApkAnalyzer;

/**
 * 分享到 QQ：未安装 QQ 时回调 -6
 */
public class QQShareHelper {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final Activity activity;
    private ShareCallback listener;

    public QQShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareListener(ShareCallback listener) {
        this.listener = listener;
    }

    public void share(String title, String summary, String url, String imageUrl, String pkg) {
        // When the QQ package is not installed, the callback receives -6 and no intent is sent.
        if (!ApkAnalyzer.getInstance().isInstalled(activity, QQ_PACKAGE)) {
            if (listener != null) {
                listener.onShareResult("qq", -6, "QQ版本过低");
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Joins summary and url with a space, so a summary "Hi" and a url "u" give "Hi u";
        // imageUrl and pkg are not sent.
        intent.putExtra(Intent.EXTRA_TEXT, summary + " " + url);
        activity.startActivity(intent);
        // 0 is reported right after startActivity returns, so success means only that the intent
        // was sent.
        if (listener != null) {
            listener.onShareResult("qq", 0, "");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
