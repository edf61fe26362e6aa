package com.taltario.up7723;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.activeandroid.ActiveAndroid;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.http.download.DownloadManager;

public class MyApplication extends BasePathApplication {
    private static Context context;
    public static DownloadManager.ConnectionType mNetworkType = DownloadManager.ConnectionType.TYPE_WIFI;

    public MyApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplication();
        try {
            initExternalStorageDirectory();
        } catch (Exception e) {
            logE("initExternalStorageDirectory: " + e);
        }
        ActiveAndroid.initialize(getApplication());
    }
}
