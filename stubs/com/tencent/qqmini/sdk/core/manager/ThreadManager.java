// Stand-in of the QQ mini-game SDK's ThreadManager: the UI handler, a sub-thread handler and a disk-I/O pool.
package com.tencent.qqmini.sdk.core.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static Handler uiHandler;
    private static Handler subThreadHandler;
    private static final ExecutorService diskIoPool = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "qqmini-disk-io");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized Handler getUIHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static synchronized Handler getSubThreadHandler() {
        if (subThreadHandler == null) {
            HandlerThread thread = new HandlerThread("qqmini-sub");
            thread.start();
            subThreadHandler = new Handler(thread.getLooper());
        }
        return subThreadHandler;
    }

    public static void executeOnDiskIOThreadPool(Runnable task) {
        diskIoPool.execute(task);
    }
}
