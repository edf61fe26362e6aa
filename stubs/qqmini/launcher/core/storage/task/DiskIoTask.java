// Stand-in of the QQ mini-game SDK's disk-I/O launch task: makes the launching game's storage folder.
package qqmini.launcher.core.storage.task;

import android.app.Activity;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.io.File;

public class DiskIoTask implements Runnable {
    private final String gameId;
    private final Activity activity;

    public DiskIoTask(String gameId, Activity activity) {
        this.gameId = gameId;
        this.activity = activity;
    }

    /** The game's storage folder, files/mini/game/<gameId>. */
    public static File getGameDir(Activity activity, String gameId) {
        return new File(activity.getFilesDir(), "mini" + File.separator + "game" + File.separator + gameId);
    }

    @Override
    public void run() {
        if (activity == null || gameId == null) {
            QMLog.w(TaskConstants.TAG, "no activity or game id, storage not prepared");
            return;
        }
        File dir = getGameDir(activity, gameId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            QMLog.e(TaskConstants.TAG, "cannot make " + dir);
        }
    }
}
