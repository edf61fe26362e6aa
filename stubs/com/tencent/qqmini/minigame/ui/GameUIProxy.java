// Stand-in of the QQ mini-game SDK's GameUIProxy: the game screen's activity, root layout, runtime and start times, read through the SDK's obfuscated accessors.
package com.tencent.qqmini.minigame.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.qqmini.minigame.GameRuntime;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

import java.util.concurrent.atomic.AtomicLong;

public class GameUIProxy {
    public Activity mActivity;
    public ViewGroup mRootLayout;
    private final GameRuntime mGameRuntime;
    private final int mScene;
    private final AtomicLong mStartTime = new AtomicLong();
    private final AtomicLong mStartDuration = new AtomicLong();

    public GameUIProxy(Activity activity, ViewGroup rootLayout, GameRuntime runtime, int scene) {
        this.mActivity = activity;
        this.mRootLayout = rootLayout;
        this.mGameRuntime = runtime;
        this.mScene = scene;
    }

    /** The runtime the screen shows. */
    public static GameRuntime qm_b(GameUIProxy proxy) {
        return proxy.mGameRuntime;
    }

    /** The start time counted for this launch, 0 when none. */
    public static AtomicLong qm_a(GameUIProxy proxy) {
        return proxy.mStartTime;
    }

    /** The start duration in ms. */
    public static AtomicLong qm_d(GameUIProxy proxy) {
        return proxy.mStartDuration;
    }

    /** The scene the game was launched from. */
    public static int qm_e(GameUIProxy proxy) {
        return proxy.mScene;
    }

    /** Logs the start duration of the game under the tag. */
    public static void qm_a(GameUIProxy proxy, String tag, MiniAppInfo info, long duration) {
        QMLog.i(tag, "start duration " + duration + "ms, appId " + (info == null ? null : info.appId));
    }
}
