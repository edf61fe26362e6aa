/*
 * Shows short toasts from any thread by posting to a main-looper Handler. init must run first,
 * because every toast is built on the stored Application.
 */
package dradanor;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 在主线程弹出 Toast；init 之后用不会因 BadTokenException 崩溃的 ToastHandlerHook
 */
public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(String text) {
        // Posting moves the toast's creation and display onto the main thread, so this can be
        // called from worker threads; each call builds a new toast.
        handler.post(() -> {
            ToastHandlerHook toast = new ToastHandlerHook(application);
            toast.setMessage(text);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        // getString runs on the calling thread before anything is posted, so calling this before
        // init throws a NullPointerException here.
        show(application.getString(resId));
    }
}
