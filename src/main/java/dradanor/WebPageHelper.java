/*
 * One static call that prepares an Activity's window and cookie handling for web pages.
 */
package dradanor;

import android.app.Activity;
import android.view.WindowManager;

import com.tencent.smtt.sdk.CookieManager;

/**
 * 网页页面的窗口与 Cookie 设置
 */
public class WebPageHelper {

    /**
     * 开启硬件加速（视频播放），接受 Cookie
     */
    public static void init(Activity activity) {
        // Passing the flag as both the value and the mask sets only that bit and leaves the other
        // window flags as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // This is the com.tencent.smtt CookieManager, not the platform one.
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
