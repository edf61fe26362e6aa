package com.taltario.up7723;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test set-up only. Under Robolectric the X5 SDK's TbsHandlerThread can wait for ever on a
 * SharedPreferences commit that Robolectric's queued-work looper never runs, while it holds the
 * X5 download-config lock that the app's start (QbSdk.initX5Environment on the main thread)
 * waits for: the test JVM hangs. This watchdog, started once per test JVM, interrupts that
 * commit when it has waited for seconds (commit then returns false and the lock is released).
 */
public class X5CommitWatchdog implements TestEnvironmentLifecyclePlugin {
    private static Thread watchdog;

    @Override
    public void onSetupApplicationState() {
        synchronized (X5CommitWatchdog.class) {
            if (watchdog != null) {
                return;
            }
            watchdog = new Thread(X5CommitWatchdog::watch, "x5-commit-watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }
    }

    private static void watch() {
        Thread stuck = null;
        while (true) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
            Thread waiting = null;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if ("TbsHandlerThread".equals(thread.getName()) && thread.getState() == Thread.State.WAITING && inCommit(thread)) {
                    waiting = thread;
                }
            }
            // Interrupted only when it was found waiting in a commit twice in a row.
            if (waiting != null && waiting == stuck) {
                System.err.println("x5-commit-watchdog: interrupting the stuck SharedPreferences commit of TbsHandlerThread");
                waiting.interrupt();
                waiting = null;
            }
            stuck = waiting;
        }
    }

    private static boolean inCommit(Thread thread) {
        for (StackTraceElement element : thread.getStackTrace()) {
            if (element.getClassName().startsWith("android.app.SharedPreferencesImpl$EditorImpl") && element.getMethodName().contains("commit")) {
                return true;
            }
        }
        return false;
    }
}
