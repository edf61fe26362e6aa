/*
 * Listens for the update progress broadcast and only logs the value carried under the "progress"
 * extra.
 */
package com.taltario.up7723.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltario.up7723.apps.LogUtil;

public class UpdateUIReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //更新进度
        if ("com.taltario.up7723.updateUI".equals(intent.getAction())) {
            LogUtil.d("UpdateView", "更新进度+"+intent.getExtras().get("progress"));
        }

    }
}
