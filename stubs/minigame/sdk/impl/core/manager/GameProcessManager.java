// Stand-in of the QQ mini-game SDK's GameProcessManager: the mini game this process runs.
package minigame.sdk.impl.core.manager;

import android.app.Activity;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public class GameProcessManager {
    private static final GameProcessManager instance = new GameProcessManager();

    private volatile MiniAppInfo runningGame;

    public static GameProcessManager getInstance() {
        return instance;
    }

    public void onGameStart(Activity activity, MiniAppInfo info) {
        runningGame = info;
    }

    /** The game started last in this process, null before any. */
    public MiniAppInfo getRunningGame() {
        return runningGame;
    }
}
