/*
 * Opens a lottery URL in a web page under a fixed title, doing nothing when the URL is null or
 * empty.
 */
package com.taltario.up7723.quan;

import android.app.Activity;
import android.text.TextUtils;

import com.taltario.up7723.apps.AppNavigator;

/**
 * 打开限量手游的抽奖页
 */
public class LotteryLauncher {

    public static void start(Activity activity, String lotteryUrl) {
        if (TextUtils.isEmpty(lotteryUrl)) {
            return;
        }
        AppNavigator.openWebPage(activity, "限量手游", lotteryUrl, null);
    }
}
