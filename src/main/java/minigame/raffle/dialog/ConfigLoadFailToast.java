/*
 * Runnable that shows a short toast when mini-game config loading fails. It uses a message from
 * the customized proxy if there is one and otherwise a fixed text. The error is logged whether or
 * not an activity exists to show the toast.
 */
package minigame.raffle.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import dradanor.RuntimeLoadEvents.LoadResult;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.QQCustomizedProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.widget.MiniToast;

public class ConfigLoadFailToast
  implements Runnable
{
  public final LoadResult result;
  public final LaunchState host;
  
  public ConfigLoadFailToast(LaunchState host, LoadResult result)
  {
    this.host = host;
    this.result = result;
  }
  
  @Override
  public void run()
  {
    if (this.host.activity != null)
    {
      String message = null;
      MiniAppInfo appInfo = null;
      // App info stays null unless both the result and its loader are present, and the proxy is
      // still asked with that null.
      if (this.result != null)
      {
        if (this.result.loader != null) {
          appInfo = this.result.loader.getMiniAppInfo();
        }
      }
      QQCustomizedProxy customizedProxy = ProxyManager.get(QQCustomizedProxy.class);
      if (customizedProxy != null) {
        message = customizedProxy.getCustomPackageLoadFailToast(this.host.activity, appInfo);
      }
      // A null or empty proxy message falls back to the fixed text.
      if (TextUtils.isEmpty(message)) {
        message = "小游戏配置加载失败！";
      }
      MiniToast.makeText(this.host.activity, message, Toast.LENGTH_SHORT).show();
    }
    QMLog.e("GameRuntimeState", "小游戏配置加载失败！");
  }
}
