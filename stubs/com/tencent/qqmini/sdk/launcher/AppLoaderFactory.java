// Stand-in of the QQ mini-game SDK's AppLoaderFactory: the host's context (given to MiniSDK.init) and its process name.
package com.tencent.qqmini.sdk.launcher;

import android.content.Context;

public class AppLoaderFactory {
    private static final AppLoaderFactory instance = new AppLoaderFactory();

    private volatile Context context;

    public static AppLoaderFactory g() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The host's application context; the SDK must be initialised first. */
    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("MiniSDK is not initialised");
        }
        return context;
    }

    public String getProcessName() {
        return getContext().getApplicationInfo().processName;
    }
}
