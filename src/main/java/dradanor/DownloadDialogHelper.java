/*
 * Guards an action that needs the network. When AppUtils reports no network it shows a toast and
 * returns true; the type argument does not change the result.
 */
package dradanor;

import android.app.Activity;

import com.taltario.up7723.apps.AppUtils;

/**
 * 需要联网的操作之前的检查：没有网络时提示并拦截
 */
public class DownloadDialogHelper {

    /**
     * @param type 操作类型，2 为评论
     * @return true 表示已拦截
     */
    public static boolean shouldIntercept(Activity activity, int type) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            ToastUtil.show("网络不给力，请检查网络设置");
            return true;
        }
        return false;
    }
}
