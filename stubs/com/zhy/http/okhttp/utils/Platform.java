// Stand-in of zhy okhttputils' Platform: runs work on Android's main thread.
package com.zhy.http.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final Platform platform = new Platform();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Platform get() {
        return platform;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
