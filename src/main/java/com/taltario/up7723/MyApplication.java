/*
 * Holds process-wide application state: a static context set during onCreate, and public static
 * fields that other code reads and writes, such as the top activity kept by AppManager. Tinker
 * builds this object through App with the launch details. onCreate then wires activity tracking
 * and runs the three SDK setup steps in a fixed order.
 */
package com.taltario.up7723;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.taltario.up7723.application.BaseSdkApplication;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.user.bean.MessageBoxBean;

public class MyApplication extends BaseSdkApplication {
    private static Context context;
    public static DownloadManager.ConnectionType mNetworkType = DownloadManager.ConnectionType.TYPE_WIFI;
    public static Activity topActivity;
    public static String topGameId = "";
    public static String UnknowGameId = "unknown";
    public static String apkPkgList = "";
    public static boolean isUnknownCallbackFlag;
    public static boolean supporFrame;
    public static int isFrame;//打开详情的游戏是否为框架游戏
    public static String frame_isInstall_PKG = "";
    public static MessageBoxBean messageBoxBean;

    public MyApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * Returns null until onCreate has run, so code running earlier in startup must not rely on it.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplication();
        // Registered before the SDK setup calls, so activity tracking is in place for everything
        // that follows.
        getApplication().registerActivityLifecycleCallbacks(AppManager.getInstance());
        preInitSDK();
        mainProcessInitSDK();
        initSDK();
    }
}
