/*
 * When a launch result reports success, queues a disk I/O task for the launched mini app on the
 * SDK's disk I/O thread pool; a failed result does nothing.
 */
package dradanor;

import android.app.Activity;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;

import qqmini.launcher.core.storage.task.DiskIoTask;
import qqmini.launcher.core.storage.task.TaskConstants;

import minigame.raffle.dialog.LaunchState;

public class DiskIoLaunchListener implements ResultDispatcher.ResultCallback {
    public final LaunchState host;

    public DiskIoLaunchListener(LaunchState state) {
        this.host = state;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            return;
        }
        LaunchState state = this.host;
        String gameId = state.miniAppInfo.appId;
        Activity activity = state.activity;
        String tag = TaskConstants.TAG;
        // The app id and activity are read from the LaunchState when the result arrives, not when
        // the listener is built.
        ThreadManager.executeOnDiskIOThreadPool(new DiskIoTask(gameId, activity));
    }
}
