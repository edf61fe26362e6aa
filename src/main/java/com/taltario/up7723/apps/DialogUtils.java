/*
 * Dismisses a dialog only while it is showing, and logs any failure instead of throwing.
 */
package com.taltario.up7723.apps;

import android.app.Dialog;

public class DialogUtils {

    /**
     * 关闭弹窗；页面已销毁等情况下关闭出错时忽略
     */
    public static void dismissSafely(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
