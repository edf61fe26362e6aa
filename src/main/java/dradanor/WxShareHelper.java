/*
 * A process-wide singleton that checks WeChat is installed and then hands the share to
 * WxShareManager. init must set the activity before share is called, and release clears both the
 * activity and the listener references.
 */
package dradanor;

import android.app.Activity;
import android.graphics.Bitmap;

import com.a7723.bzlogin.ShareCallback;
import com.taltario.up7723.apps.ApkAnalyzer;

/**
 * 分享到微信会话或朋友圈：未安装微信时回调 -6 并返回 false
 */
public class WxShareHelper {
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final WxShareHelper instance = new WxShareHelper();
    private Activity activity;
    private ShareCallback listener;

    public static WxShareHelper getInstance() {
        return instance;
    }

    public WxShareHelper init(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void setShareListener(ShareCallback listener) {
        this.listener = listener;
    }

    /**
     * @param toSession true 分享到会话，false 分享到朋友圈
     */
    public boolean share(String title, String desc, String url, Bitmap thumb, boolean toSession) {
        // A null activity, meaning init was never called or release came first, is also reported
        // as not installed.
        if (activity == null || !ApkAnalyzer.getInstance().isInstalled(activity, WX_PACKAGE)) {
            if (listener != null) {
                listener.onShareResult("wx", -6, "未安装微信");
            }
            return false;
        }
        WxShareManager.getInstance().init(activity).shareWebPage(title, desc, url, thumb, toSession);
        // true only means the request was handed on; the share result arrives later through
        // WxShareManager's callback.
        return true;
    }

    public void release() {
        activity = null;
        listener = null;
    }
}
