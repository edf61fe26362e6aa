/*
 * Runnable that works out and reports a game's start duration, using a per-process preference so
 * that the same start time is not counted twice. It writes values into the proxy through the qm_
 * accessors, sends report code 1030, and passes the duration to qm_a.
 */
package minigame.raffle.dialog;

import dradanor.ReportHelper;

import com.tencent.qqmini.minigame.ui.GameUIProxy;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.utils.StorageUtil;

public class StartDurationReporter
  implements Runnable
{
  public final GameUIProxy proxy;
  public final long startTime;
  public final MiniAppInfo appInfo;
  public final String tag;
  
  public StartDurationReporter(GameUIProxy proxy, long startTime, MiniAppInfo appInfo, String tag)
  {
    this.proxy = proxy;
    this.startTime = startTime;
    this.appInfo = appInfo;
    this.tag = tag;
  }
  
  @Override
  public void run()
  {
    String processName = AppLoaderFactory.g().getProcessName();
    // The key is the process name followed by "startDuration"; a missing entry reads as 0.
    long l1 = StorageUtil.getPreference().getLong(processName + "startDuration", 0L);
    long l2 = this.startTime;
    // a start time that was already stored is not counted again
    if ((l2 != 0L) && (l1 == l2)) {
      l2 = 0L;
    }
    GameUIProxy.qm_a(this.proxy).set(l2);
    if (l2 != 0L)
    {
      l1 = System.currentTimeMillis() - l2;
      // Only a fresh start time is saved, so another run with the same value takes the fixed
      // branch.
      StorageUtil.getPreference().edit().putLong(processName + "startDuration", l2).apply();
    }
    else
    {
      // A zero or repeated start time is reported as a fixed 500 ms; for example, a startTime
      // equal to the stored value gives 500.
      l1 = 500L;
    }
    GameUIProxy.qm_d(this.proxy).set(l1);
    ReportHelper.report(this.appInfo, 1030, null, String.valueOf(GameUIProxy.qm_e(this.proxy)), null, 0, "1", l1, null);
    GameUIProxy.qm_a(this.proxy, this.tag, this.appInfo, l1);
  }
}
