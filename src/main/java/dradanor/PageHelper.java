/*
 * Sends one Umeng event per page open, named page_open_ plus the activity's simple class name.
 */
package dradanor;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 页面打开时的统计
 */
public class PageHelper {

    public static void onCreate(Activity activity) {
        MobclickAgent.onEvent(activity, "page_open_" + activity.getClass().getSimpleName());
    }
}
