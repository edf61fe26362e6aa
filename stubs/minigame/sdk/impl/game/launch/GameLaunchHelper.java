// Stand-in of the QQ mini-game SDK's GameLaunchHelper: hands the launch (app id, scene) to the runtime.
package minigame.sdk.impl.game.launch;

import android.app.Activity;

import com.tencent.qqmini.minigame.GameRuntime;

public class GameLaunchHelper {

    public static void onLaunch(Activity activity, GameRuntime runtime, String appId, int scene) {
        if (runtime != null) {
            runtime.onLaunch(appId, scene);
        }
    }
}
