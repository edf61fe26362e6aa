// Stand-in of the QQ mini-game SDK's game runtime: no game engine runs; it keeps the activity it is attached to and its launch state.
package com.tencent.qqmini.minigame;

import android.app.Activity;
import android.view.ViewGroup;

public class GameRuntime {
    private volatile Activity attachedActivity;
    private volatile ViewGroup rootLayout;
    private volatile boolean resumed;
    private volatile String appId;
    private volatile int scene;
    private volatile boolean started;

    public void onRuntimeAttachActivity(Activity activity, ViewGroup rootLayout) {
        this.attachedActivity = activity;
        this.rootLayout = rootLayout;
    }

    /** Only a runtime attached to an activity resumes. */
    public void onRuntimeResume() {
        resumed = attachedActivity != null;
    }

    /** The launch asked for (app id and scene). */
    public void onLaunch(String appId, int scene) {
        this.appId = appId;
        this.scene = scene;
    }

    /** Starts the game of the app id: the stand-in only marks it started. */
    public void startGame(String appId) {
        this.appId = appId;
        this.started = true;
    }

    public Activity getAttachedActivity() {
        return attachedActivity;
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    public boolean isResumed() {
        return resumed;
    }

    public String getAppId() {
        return appId;
    }

    public int getScene() {
        return scene;
    }

    public boolean isStarted() {
        return started;
    }
}
