/*
 * Holds the app's storage locations as mutable static paths and, on API 29 and later, repoints
 * them into the app-specific external files directory. The defaults are fixed when the class
 * loads, and initExternalStorageDirectory replaces nine of them together before passing the
 * application to the emulator manager's setDownloadPath. When legacy external storage is in effect
 * and the new directory is empty, download and image contents are moved first and the swap happens
 * only after that move returns. Until then, any code reading these fields still sees the old
 * locations.
 */
package com.taltario.up7723.application;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import dradanor.TaskExecutor;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.taltario.up7723.apps.FolderUtils;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.apps.GameFileUtils;
import com.taltario.up7723.game.emulator.EmulatorManager;

import java.io.File;

public abstract class BasePathApplication extends DefaultApplicationLike {
    protected static final String TAG = "AppInit";

    /**
     * Evaluated once at class load; every ROOT-based path below is built from this value at that
     * moment, so reassigning ROOT later would not change them.
     */
    public static String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String imageCacheDir = ROOT + "/7723/imagetamp/";
    public static String shareImg = ROOT + "/7723/shareimg/";

    public static String appDownloadPath = ROOT + "/7723/download/";
    /**
     * These are absolute literals rather than ROOT-based; the archive and PPK paths are never
     * reassigned by initExternalStorageDirectory and keep these values on every API level.
     */
    public static String appCopyPath = "/storage/emulated/0/7723/copy/";
    public static String appArchivePath_download = "/storage/emulated/0/7723/archive/";
    public static String appArchivePath_local = "/storage/emulated/0/7723/localarchive/";
    public static String appPPKPath = "/storage/emulated/0/7723/ppk/";

    /**
     * Nested under the download folder, the same way _modDownloadPath is derived from
     * _appDownloadPath below.
     */
    public static String modDownloadPath = ROOT + "/7723/download/mod/";

    public static String imageDownloadPath = ROOT + "/7723/image/";

    /**
     * Has no trailing separator, while the replacement built for newer devices ends with one.
     */
    public static String ossPath = ROOT + "/7723/oss_record";

    public static String audioCacheDir = ROOT + "/7723/Audiotem/";
    public static String VideoCacheDir = ROOT + "/7723/video/";


    public BasePathApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * Called in every branch only after the static fields are swapped.
     */
    private void initEmulatorDownloadPath() {
        EmulatorManager.instance.getManager().setDownloadPath(getApplication());
    }

    /**
     * Acts only when SDK_INT is above P (API 29 and up); older devices keep the class-load
     * defaults. Each new path is basePath plus a subfolder and a separator, e.g. basePath
     * '/x/files/' gives '/x/files/download/' and the mod path '/x/files/download/mod/'.
     */
    protected void initExternalStorageDirectory() throws Exception {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            String basePath = getApplication().getExternalFilesDir(null).getAbsolutePath() + File.separator;
            String  _ossPath = basePath + "oss_record" + File.separator;
            String _imageCacheDir = basePath + "image_temp" + File.separator;
            String _shareImg = basePath + "share_img" + File.separator;
            String _imageDownloadPath = basePath + "image" + File.separator;
            String _audioCacheDir = basePath + "audio_temp" + File.separator;
            String _VideoCacheDir = basePath + "video" + File.separator;
            String _appDownloadPath = basePath + "download" + File.separator;
            String _appCopyPath = basePath + "copy"+ File.separator;
            String _modDownloadPath = _appDownloadPath+"mod"+File.separator;
            // isExternalStorageLegacy exists only from API 29, which the enclosing check
            // guarantees.
            if (Environment.isExternalStorageLegacy()) {
                // A total size of zero or less is treated as a first run on the new layout; any
                // existing content skips the move and switches paths at once.
                long dirSize = FolderUtils.getSize(new File(basePath));
                if (dirSize <= 0) {
                    // The app-specific directory is still empty: move the old contents over in the background first
                    TaskExecutor.getInstance().execute(() -> {
                        // Only the download and image folders are moved; the other folders start
                        // empty at their new locations.
                        GameFileUtils.getInstance().moveContents(new File(appDownloadPath), new File(_appDownloadPath));
                        GameFileUtils.getInstance().moveContents(new File(imageDownloadPath), new File(_imageDownloadPath));
                        // Assigned inside the task, so these updates happen on the executor's
                        // thread after both moves return.
                        appDownloadPath = _appDownloadPath;
                        appCopyPath = _appCopyPath;
                        modDownloadPath = _modDownloadPath;
                        ossPath = _ossPath;
                        imageDownloadPath = _imageDownloadPath;
                        imageCacheDir = _imageCacheDir;
                        shareImg = _shareImg;
                        VideoCacheDir = _VideoCacheDir;
                        audioCacheDir = _audioCacheDir;
                        initEmulatorDownloadPath();
                    });
                }else{
                    // The new directory already holds data, so paths switch immediately with
                    // nothing moved.
                    appDownloadPath = _appDownloadPath;
                    appCopyPath = _appCopyPath;
                    modDownloadPath = _modDownloadPath;
                    ossPath = _ossPath;
                    imageDownloadPath = _imageDownloadPath;
                    imageCacheDir = _imageCacheDir;
                    shareImg = _shareImg;
                    VideoCacheDir = _VideoCacheDir;
                    audioCacheDir = _audioCacheDir;
                    initEmulatorDownloadPath();
                }
            } else {
                // Legacy access is off: no move is attempted and paths switch at once.
                appDownloadPath = _appDownloadPath;
                appCopyPath = _appCopyPath;
                modDownloadPath = _modDownloadPath;
                ossPath = _ossPath;
                imageDownloadPath = _imageDownloadPath;
                imageCacheDir = _imageCacheDir;
                shareImg = _shareImg;
                VideoCacheDir = _VideoCacheDir;
                audioCacheDir = _audioCacheDir;
                initEmulatorDownloadPath();
            }
        }
    }

    /**
     * Both helpers log under the shared AppInit tag so init messages from subclasses appear
     * together.
     */
    protected void logE(String content) {
        LogUtil.error(TAG, content);
    }

    protected void logI(String content) {
        LogUtil.info(TAG, content);

    }

}
