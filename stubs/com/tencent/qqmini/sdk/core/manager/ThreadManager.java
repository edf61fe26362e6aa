// Stand-in of the QQ mini-game SDK's ThreadManager: the handler of the main (UI) thread.
package com.tencent.qqmini.sdk.core.manager;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static Handler uiHandler;

    public static synchronized Handler getUIHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }
}
