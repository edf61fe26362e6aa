/*
 * Runnable that takes the object returned by GameUIProxy.qm_b for the holder's UI proxy, attaches
 * it to the proxy's activity and root layout, and then resumes it.
 */
package minigame.raffle.dialog;

import com.tencent.qqmini.minigame.ui.GameUIProxy;

public class RuntimeAttachTask
  implements Runnable
{
  public final GameUIHolder holder;
  
  public RuntimeAttachTask(GameUIHolder holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void run()
  {
    GameUIProxy.qm_b(this.holder.owner.uiProxy).onRuntimeAttachActivity(this.holder.owner.uiProxy.mActivity, this.holder.owner.uiProxy.mRootLayout);
    GameUIProxy.qm_b(this.holder.owner.uiProxy).onRuntimeResume();
  }
}
