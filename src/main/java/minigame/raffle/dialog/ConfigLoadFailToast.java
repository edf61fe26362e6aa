package minigame.raffle.dialog;

import android.text.TextUtils;

import dradanor.RuntimeLoadEvents.LoadResult;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.QQCustomizedProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.widget.MiniToast;

/**
 * Shows the config-load failure toast when an activity exists. The error is logged in every case.
 */
public class ConfigLoadFailToast
  implements Runnable
{
  public final LoadResult result;
  public final LaunchState host;
  
  public ConfigLoadFailToast(LaunchState paramLaunchState, LoadResult paramLoadResult)
  {
    this.host = paramLaunchState;
    this.result = paramLoadResult;
  }
  
  @Override
  public void run()
  {
    if (this.host.activity != null)
    {
      Object localObject2 = null;
      MiniAppInfo localMiniAppInfo = null;
      // The mini-app info stays null when the result or its loader is missing, and the proxy is
      // still asked with null.
      Object localObject1 = localObject2;
      if (this.result != null)
      {
        localObject1 = localObject2;
        if (this.result.loader != null) {
          localMiniAppInfo = this.result.loader.getMiniAppInfo();
        }
      }
      QQCustomizedProxy localQQCustomizedProxy = (QQCustomizedProxy)ProxyManager.get(QQCustomizedProxy.class);
      if (localQQCustomizedProxy != null) {
        localObject1 = localQQCustomizedProxy.getCustomPackageLoadFailToast(this.host.activity, localMiniAppInfo);
      }
      localObject2 = localObject1;
      // The built-in message is used when there is no proxy or it returns null or empty text.
      if (TextUtils.isEmpty((CharSequence)localObject1)) {
        localObject2 = "小游戏配置加载失败！";
      }
      MiniToast.makeText(this.host.activity, (String)localObject2, 0).show();
    }
    QMLog.e("GameRuntimeState", "小游戏配置加载失败！");
  }
}
