/*
 * Logs each startup step with the milliseconds since the previous step, or since construction for
 * the first; built at 1000 and logged at 1250, it prints 250ms.
 */
package com.taltario.up7723.application;

import android.os.SystemClock;

import com.taltario.up7723.apps.LogUtil;

/**
 * 记录启动各步骤的耗时
 */
class InitLogger {
    private long last = SystemClock.elapsedRealtime();

    void log(String step) {
        long now = SystemClock.elapsedRealtime();
        LogUtil.info(BasePathApplication.TAG, step + " " + (now - last) + "ms");
        last = now;
    }
}
