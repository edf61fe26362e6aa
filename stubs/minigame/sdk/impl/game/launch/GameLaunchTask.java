// Stand-in of the QQ mini-game SDK's GameLaunchTask: starts the game on a prepared runtime (no engine runs).
package minigame.sdk.impl.game.launch;

import android.app.Activity;

import com.tencent.qqmini.minigame.GameRuntime;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public class GameLaunchTask implements Runnable {
    private final Activity activity;
    private final GameRuntime runtime;
    private final String appId;
    private final int scene;

    public GameLaunchTask(Activity activity, GameRuntime runtime, String appId, int scene) {
        this.activity = activity;
        this.runtime = runtime;
        this.appId = appId;
        this.scene = scene;
    }

    @Override
    public void run() {
        if (runtime == null) {
            QMLog.e("GameLaunchTask", "no runtime for " + appId);
            return;
        }
        QMLog.i("GameLaunchTask", "start " + appId + " scene " + scene + " in " + activity);
        runtime.startGame(appId);
    }
}
