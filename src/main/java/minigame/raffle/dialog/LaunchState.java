/*
 * Built from an activity and a MiniAppInfo. The constructor creates a GameRuntimeLoader for that
 * info right away, so each LaunchState has its own loader. Only activity can be changed
 * afterwards.
 */
package minigame.raffle.dialog;

import android.app.Activity;

import com.tencent.qqmini.minigame.GameRuntimeLoader;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/**
 * 正在启动的小游戏：它的信息、运行环境，以及当前所在的 activity（可为空）
 */
public class LaunchState {
    public final MiniAppInfo miniAppInfo;
    public final GameRuntimeLoader runtimeHolder;
    public Activity activity;

    public LaunchState(Activity activity, MiniAppInfo miniAppInfo) {
        this.activity = activity;
        this.miniAppInfo = miniAppInfo;
        this.runtimeHolder = new GameRuntimeLoader(miniAppInfo);
    }
}
