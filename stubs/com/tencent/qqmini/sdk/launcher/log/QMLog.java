// Stand-in of the QQ mini-game SDK's QMLog: writes to android.util.Log.
package com.tencent.qqmini.sdk.launcher.log;

import android.util.Log;

public class QMLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
