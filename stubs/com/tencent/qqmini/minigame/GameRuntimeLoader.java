// Stand-in of the QQ mini-game SDK's game runtime loader: holds a mini game's info and the one GameRuntime it prepares.
package com.tencent.qqmini.minigame;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public class GameRuntimeLoader {
    private final MiniAppInfo miniAppInfo;
    private GameRuntime gameRuntime;

    public GameRuntimeLoader(MiniAppInfo miniAppInfo) {
        this.miniAppInfo = miniAppInfo;
    }

    public MiniAppInfo getMiniAppInfo() {
        return miniAppInfo;
    }

    /** Makes the runtime once; later calls keep it. */
    public synchronized void prepare() {
        if (gameRuntime == null) {
            gameRuntime = new GameRuntime();
        }
    }

    /** The prepared runtime, null before {@link #prepare()}. */
    public synchronized GameRuntime getGameRuntime() {
        return gameRuntime;
    }
}
