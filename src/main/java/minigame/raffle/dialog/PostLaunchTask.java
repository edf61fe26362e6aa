/*
 * Runnable that prepares the runtime in the shared launch state and, when the app info has launch
 * parameters, starts the game. It queues a launch task on the sub-thread handler, while the launch
 * hook and the process-manager start notice run at once on the calling thread.
 */
package minigame.raffle.dialog;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;

import minigame.sdk.impl.game.launch.GameLaunchHelper;
import minigame.sdk.impl.game.launch.GameLaunchTask;
import minigame.sdk.impl.core.manager.GameProcessManager;

public class PostLaunchTask
  implements Runnable
{
  public final LaunchState host;
  
  public PostLaunchTask(LaunchState host)
  {
    this.host = host;
  }
  
  @Override
  public void run()
  {
    // Prepare runs even when launch parameters are missing.
    this.host.runtimeHolder.prepare();
    if ((this.host.miniAppInfo != null) && (this.host.miniAppInfo.launchParam != null))
    {
      ThreadManager.getSubThreadHandler().post(new GameLaunchTask(this.host.activity, this.host.runtimeHolder.getGameRuntime(), this.host.miniAppInfo.appId, this.host.miniAppInfo.launchParam.scene));
      GameLaunchHelper.onLaunch(this.host.activity, this.host.runtimeHolder.getGameRuntime(), this.host.miniAppInfo.appId, this.host.miniAppInfo.launchParam.scene);
      GameProcessManager.getInstance().onGameStart(this.host.activity, this.host.miniAppInfo);
    }
  }
}
