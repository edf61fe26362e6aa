/*
 * Sets an activity's status bar layout, text colour and background by editing the decor view's
 * system UI flags.
 */
package com.taltario.up7723.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * 状态栏样式
 */
public class ActivityStyler {

    /**
     * @param fullScreen 内容是否延伸到状态栏下
     * @param darkText   状态栏文字是否用深色
     * @param color      状态栏颜色，-1 时不改
     */
    public static void setStatusBarStyle(Activity activity, boolean fullScreen, boolean darkText, int color) {
        Window window = activity.getWindow();
        // The current flags are the starting point so unrelated bits survive, and each option is
        // then explicitly set or cleared.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // -1 as ARGB is opaque white, so white cannot be applied through this method.
        if (color != -1) {
            window.setStatusBarColor(color);
        }
    }
}
