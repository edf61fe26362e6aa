package com.taltario.up7723.apps;

import android.util.Log;

import com.taltario.up7723.AppConfig;

public class LogUtil {
    private static final String TAG = "7723";

    public static boolean isDebug() {
        return AppConfig.isLogEnabled;
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void trace(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    public static void traceStack(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    public static void logThrowable(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logException(Throwable tr) {
        Log.e(TAG, "exception", tr);
    }

    public static void printStackTrace(Throwable tr) {
        Log.e(TAG, "exception", tr);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(Throwable tr) {
        Log.e(TAG, "exception", tr);
    }

    public static void tagInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void tagError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logV(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logW(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logTrace(String tag, String msg, Throwable tr) {
        Log.v(tag, String.valueOf(msg), tr);
    }
}
