/*
 * Handles game downloads started from web pages. openLocalGame launches an installed copy when its
 * version is high enough; otherwise callers use one of the two start methods, which share
 * startDownload. That method reuses an existing task for the game id, or fetches download info
 * from the server, builds a GameDownloadModel and registers it with the DownloadManager. The
 * single flag decides whether the listener replaces the task's web listener or joins its other
 * listeners.
 */
package com.taltario.up7723.download;

import android.app.Activity;
import android.content.Intent;

import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.download.DownloadCallback;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.HashMap;
import java.util.Map;

import dradanor.ToastUtil;

/**
 * 网页发起的游戏下载：打开已装的游戏，或取下载信息后加入下载
 */
public class WebJsDownloadUtils {
    /**
     * Exposes the singleton through a Companion holder, so callers write
     * WebJsDownloadUtils.Companion.getInstance().
     */
    public static final Companion Companion = new Companion();
    private static final WebJsDownloadUtils instance = new WebJsDownloadUtils();

    public static class Companion {
        public WebJsDownloadUtils getInstance() {
            return instance;
        }
    }

    /**
     * 已安装且版本不低于 versionCode 时直接打开
     */
    public boolean openLocalGame(Activity activity, String pkgName, long versionCode) {
        // Returns false when the version ApkAnalyzer reports is lower than required. For example,
        // installed 5 with required 6 returns false, while required 5 passes.
        if (ApkAnalyzer.getInstance().getVersionCode(activity, pkgName) < versionCode) {
            return false;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
        // A package with no launchable activity gives a null intent, so false is returned even
        // when it is installed.
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    public void startLocalDownload(Activity activity, String gameId, int type, DownloadCallback<GameDownloadModel> listener) {
        // Single mode: the listener becomes the task's web listener.
        startDownload(activity, gameId, listener, true);
    }

    public void startMultiDownload(Activity activity, String gameId, int type, DownloadCallback<GameDownloadModel> listener) {
        // Multi mode: the listener is added alongside the task's other listeners.
        startDownload(activity, gameId, listener, false);
    }

    private void startDownload(Activity activity, String gameId, DownloadCallback<GameDownloadModel> listener, boolean single) {
        DownloadManager<GameDownloadModel> manager = DownloadManager.getInstance();
        DownloadTaskHandler<GameDownloadModel> task = manager.getTask(gameId);
        // An existing task for this id is reused rather than starting a second one. dispatchStatus
        // runs after the listener is attached, so whatever it sends also reaches the new listener.
        if (task != null) {
            addListener(task, listener, single);
            task.dispatchStatus();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        HttpClient.get(activity, ServiceInterface.download_info, params, new JsonCallback<DownloadInfo>(activity, DownloadInfo.class) {
            @Override
            public void onSuccess(DownloadInfo info, int id) {
                GameDownloadModel model = new GameDownloadModel();
                model.setGameId(gameId);
                model.setUrl(info.url);
                model.setbackupUrl(info.backup_url);
                model.setMd5Value(info.md5);
                model.setApk_pkg(info.apk_pkg);
                model.setVersionCode2(info.version_code);
                // The file name is the package plus a fixed .apk suffix. The path follows the same
                // layout as the other GameDownloadModel constructor: download directory, game id,
                // then file name.
                model.setFilename(info.apk_pkg + ".apk");
                model.setAbsolutePath(BasePathApplication.appDownloadPath + gameId + model.getFilename());
                // The listener is attached to the handler returned by addTask, which is the task
                // the manager now tracks.
                addListener(manager.addTask(model), listener, single);
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                // Failures only show a toast; the listener is not attached in that case.
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                ToastUtil.show("暂无下载地址");
            }
        });
    }

    private void addListener(DownloadTaskHandler<GameDownloadModel> task, DownloadCallback<GameDownloadModel> listener, boolean single) {
        if (single) {
            task.setWebListener(listener);
        } else {
            task.addListener(listener);
        }
    }

    /**
     * Shape of the download-info response; field names must match the response keys for them to be
     * filled.
     */
    static class DownloadInfo {
        String url;
        String backup_url;
        String md5;
        String apk_pkg;
        long version_code;
    }
}
