package com.taltario.up7723.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.download.WebJsDownloadUtils;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.http.download.DownloadCallback;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.web.bean.MultiCallBackBean;
import com.zhy.http.okhttp.utils.Platform;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public abstract class DownloadBoxJsBridge {

    public static final String TAG = "BaseDownloadBoxJs";
    protected Activity activity;
    protected WebView webView;
    /**
     * Package of the last single-download request, written by downloadStatus and
     * startLocalDownload; onPackageStatusChanged compares against it to decide whether to refresh
     * the page.
     */
    private String pkgName = null;
    /**
     * Packages started through startMultiDownload; entries are only ever added, so a package stays
     * eligible for per-package refresh for the life of this object.
     */
    private final Set<String> multiPkgNames = new HashSet<>();
    /**
     * Fetched lazily by downloadStatus on first use.
     */
    private DownloadManager<GameDownloadModel> downloadManager;
    /**
     * Listener for the single download; kept across calls and rebuilt only when the game id
     * changes.
     */
    private DownloadCallback<GameDownloadModel> downloadListener = null;

    /**
     * 当前页面是否来自本站（与 UrlConfig.baseUrl 同一主机）；网页的调用在 JavaBridge 线程，地址到主线程取
     */
    protected boolean isOwnPage() {
        // Script calls arrive on a background thread, while WebView getters belong on the UI
        // thread; the FutureTask runs getUrl there and get() blocks until the URL is back. Called
        // from the UI thread itself, runOnUiThread runs the task at once, so get() does not wait
        // forever.
        FutureTask<String> url = new FutureTask<>(webView::getUrl);
        activity.runOnUiThread(url);
        try {
            // A null or unparsable URL or an interrupted wait ends in the catch and counts as a
            // foreign page; hosts are compared exactly, so a subdomain of the base host does not
            // match.
            String host = Uri.parse(url.get()).getHost();
            return host != null && host.equals(Uri.parse(UrlConfig.baseUrl).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    private void notifyAllDownloadStatus() {
        if (webView != null) {
            // No argument is passed, unlike notifyDownloadStatusByPkg, so the page is not told
            // which package changed.
            webView.loadUrl("javascript:getDownloadStatusByAnd()");
        }
    }

    private void notifyDownloadStatusByPkg(String apkPkgName) {
        if (webView != null) {
            LogUtil.d(TAG, "notifyMultiButton pkg:" + apkPkgName);
            // JSONObject.quote escapes the package name into a double-quoted JavaScript string
            // literal, so it arrives as one argument.
            webView.loadUrl("javascript:getDownloadStatusByAnd(" + JSONObject.quote(apkPkgName) + ")");
        }
    }

    /**
     * 多游戏下载
     */

    private void sendMultiDownloadCallback(GameDownloadModel multiDownloadBean, int status) {
        if (webView != null && multiDownloadBean != null) {
            // Only the status code and the game id of the model that fired go into the payload;
            // Gson turns it into the JSON string handed to toMultiDownloadByAnd.
            MultiCallBackBean multiCallBackBean = new MultiCallBackBean(status, multiDownloadBean.getGameId());
            Gson gLucky = new Gson();
            String jsonStr = gLucky.toJson(multiCallBackBean);
            LogUtil.d(TAG, "toMultiDownloadByAnd jsonStr:" + jsonStr);
            webView.loadUrl("javascript:toMultiDownloadByAnd('" + jsonStr + "')");
        } else {
            LogUtil.d(TAG, "updateMultiText2WebView webView is null");
        }

    }

    private void sendDownloadCallback(int downloadStatus) {
        if (webView != null) {
            // The status travels as a quoted string, so the page receives '4' rather than the
            // number 4.
            webView.loadUrl("javascript:toDownloadByAnd('" + downloadStatus + "')");
        }
    }

    private void startDownload(String pkgName, long versionCode, String gameId, int gameType) {
        // Maps the page's game_type to the download type: 2 becomes 4, any other value becomes 0.
        int type = gameType == 2 ? 4 : 0;
        WebJsDownloadUtils instance = WebJsDownloadUtils.Companion.getInstance();
        // When openLocalGame returns true the game is opened and no listener is set up or download
        // started.
        if (instance.openLocalGame(activity, pkgName, versionCode)) {
            LogUtil.d(TAG, "startDownload 打开本地游戏");
            return;
        }
        // The listener reports the game id captured when it was built; a start for game "b" after
        // "a" replaces it, while a second start of "a" keeps the existing one.
        if (downloadListener == null || !gameId.equals(downloadListener.getGameId())) {
            downloadListener = new DownloadCallback<GameDownloadModel>() {

                // Single-download codes sent to the page: success 4, start 6, pause 5, failure 7,
                // suspended 1; enqueue, progress, delete and cancel send nothing.
                @Override
                public void onSuccess(GameDownloadModel info) {
                    LogUtil.d(TAG, "onSuccess:");
                    postDownloadStatus(4);
                }

                @Override
                public void onStart(GameDownloadModel info) {
                    LogUtil.d(TAG, "onStart:");
                    postDownloadStatus(6);
                }

                @Override
                public void onPause(GameDownloadModel info) {
                    LogUtil.d(TAG, "onPause:");
                    postDownloadStatus(5);
                }

                @Override
                public void onFailure(GameDownloadModel info) {
                    // The new Throwable only puts the current call stack into the log; no error
                    // from the download is passed in.
                    LogUtil.e(TAG, "onFailure:", new Throwable());
                    postDownloadStatus(7);
                }

                @Override
                public void onSuspended(GameDownloadModel info) {
                    postDownloadStatus(1);
                }

                @Override
                public void onEnqueue(GameDownloadModel info) {
                }

                @Override
                public void onProgress(GameDownloadModel info) {
                }

                @Override
                public void onDelete(GameDownloadModel info) {
                }

                public void onCancel(GameDownloadModel info) {
                }

                @Override
                public String getGameId() {
                    return gameId;
                }
            };
        }
        instance.startLocalDownload(activity, gameId, type, downloadListener);
    }

    private void startMultiDownloadTask(String pkgName, long versionCode, String gameId, int gameType) {
        int type = gameType == 2 ? 4 : 0;
        WebJsDownloadUtils instance = WebJsDownloadUtils.Companion.getInstance();
        if (instance.openLocalGame(activity, pkgName, versionCode)) {
            LogUtil.d(TAG, "startDownload 打开本地游戏");
            return;
        }
        // Each multi start gets its own callback, so several games can report their own status at
        // the same time.
        GameDownloadCallback gameDownloadCallback = new GameDownloadCallback(gameId);
        instance.startMultiDownload(activity, gameId, type, gameDownloadCallback);
    }

    public class GameDownloadCallback implements DownloadCallback<GameDownloadModel> {

        public String gameId;

        public GameDownloadCallback(String gameId) {
            this.gameId = gameId;
        }

        @Override
        public String getGameId() {
            return gameId;
        }

        @Override
        public void onEnqueue(GameDownloadModel info) {

        }

        @Override
        public void onStart(GameDownloadModel info) {
            LogUtil.d(TAG, "onStart:");
            updateMultiStatus(info, 6);
        }

        @Override
        public void onSuspended(GameDownloadModel info) {
            // Suspended maps to 8 here, whereas the single-download listener sends 1.
            updateMultiStatus(info, 8);
        }

        public void onCancel(GameDownloadModel info) {
        }

        @Override
        public void onFailure(GameDownloadModel info) {
            LogUtil.e(TAG, "onFailure:", new Throwable());
            updateMultiStatus(info, 7);
        }

        @Override
        public void onDelete(GameDownloadModel info) {
        }

        @Override
        public void onProgress(GameDownloadModel info) {
        }

        @Override
        public void onSuccess(GameDownloadModel info) {
            LogUtil.d(TAG, "onSuccess:");
            updateMultiStatus(info, 4);
        }

        @Override
        public void onPause(GameDownloadModel info) {
            LogUtil.d(TAG, "onPause:");
            updateMultiStatus(info, 5);
        }
    }

    private void updateMultiStatus(GameDownloadModel info, int status) {
        LogUtil.d(TAG, "updateMultiText2WebView status:" + status);
        // The WebView is not touched from the callback itself; the script call is queued through
        // Platform's executor.
        Platform.get().execute(() -> sendMultiDownloadCallback(info, status));
    }

    private void postDownloadStatus(int st) {
        Platform.get().execute(() -> sendDownloadCallback(st));
    }

    /**
     * 获取下载状态
     *
     * @return 1 下载 2 打开 3 更新 4 安装 5 暂停 6 下载中
     */
    @JavascriptInterface
    public int downloadStatus(String jsonStr) {
        LogUtil.d(TAG, "downloadStatus jsonStr:" + jsonStr);
        String pkgName = "";
        String versionCode = "";
        String gameId = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            pkgName = jsonObject.getString("pkg_name");
            // Stored before the other keys are read, so it is kept even when version_code or
            // game_id is missing.
            this.pkgName = pkgName;
            versionCode = jsonObject.getString("version_code");
            gameId = jsonObject.getString("game_id");
            boolean appExist = ApkAnalyzer.getInstance().isInstalled(activity, pkgName);
            if (appExist) {
                // Example: installed version 120 with version_code "115" returns 2 (open);
                // installed 110 goes on to look for a task. A non-numeric version_code throws and
                // ends in the default 1.
                int version = Integer.parseInt(versionCode);
                int apkVersionCode = ApkAnalyzer.getInstance().getVersionCode(activity, pkgName);
                LogUtil.d(TAG, "downloadStatus jsonStr:" + jsonStr);
                if (apkVersionCode >= version) {
                    LogUtil.d(TAG, "downloadStatus return apkExist 打开");
                    //本地安装包版本 大于等于 下载的版本
                    return 2;
                }
            }
            if (downloadManager == null) {
                downloadManager = DownloadManager.getInstance();
            }
            DownloadTaskHandler<GameDownloadModel> task = downloadManager.getTask(gameId);
            // No task for this game id: 3 (update) if an older version is installed, else 1
            // (download).
            if (task == null) {
                if (appExist) {//apk已安装
                    LogUtil.d(TAG, "downloadStatus return task == null 更新");
                    return 3;
                }
                LogUtil.d(TAG, "downloadStatus return task == null 下载");
                return 1;
            }
            // Started, suspended, queued and loading tasks all read as 6 on the page.
            switch (task.getModel().getStatus()) {
                case START:
                case SUSPENDED:
                case ENQUEUE:
                case LOADING://下载中
                    LogUtil.d(TAG, "downloadStatus return LOADING 下载中");
                    return 6;
                case SUCCESS:
                    // A finished task whose APK file is gone reads as 1 so the page offers a new
                    // download; otherwise 4 asks for install.
                    File file = new File(task.getModel().getAbsolutePath());
                    if (!file.exists()) {
                        LogUtil.d(TAG, "downloadStatus return SUCCESS 下载");
                        return 1;
                    }
                    LogUtil.d(TAG, "downloadStatus return SUCCESS 安装");
                    return 4;
                case PAUSE:
                    LogUtil.d(TAG, "downloadStatus return PAUSE 暂停");
                    return 5;

            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
        // Reached by any task status not listed above and by any exception, for example malformed
        // JSON.
        LogUtil.d(TAG, "downloadStatus return LOADING 下载 默认");
        return 1;
    }

    /**
     * 包名状态变更时刷新网页下载状态
     */
    public void onPackageStatusChanged(String pkgName) {
        try {
            // A null pkgName throws here and is caught, so only the multi-button check below runs.
            if (pkgName.equals(this.pkgName)) {
                Platform.get().execute(() -> notifyAllDownloadStatus());
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        // Outside the try, so multi buttons are still checked when the single-page branch fails.
        notifyMultiButton(pkgName);

    }

    public void notifyMultiButton(String pkgName) {
        LogUtil.d(TAG, "notifyMultiButton pkg:" + pkgName);
        try {
            // Only packages started through startMultiDownload get a targeted refresh.
            if (multiPkgNames.contains(pkgName)) {
                Platform.get().execute(() -> notifyDownloadStatusByPkg(pkgName));
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * 开始下载任务
     */
    @JavascriptInterface
    public void startLocalDownload(String jsonStr) {
        LogUtil.d(TAG, "startLocalDownload jsonStr:" + jsonStr);
        String pkgName, versionCode, gameId, gameType;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Stored before parsing the rest, so a later key or number error still leaves this
            // package as the one watched by onPackageStatusChanged.
            pkgName = this.pkgName = jsonObject.getString("pkg_name");
            versionCode = jsonObject.getString("version_code");
            gameId = jsonObject.getString("game_id");
            gameType = jsonObject.getString("game_type");
            // version_code is parsed as a long here and game_type as an int; a parse failure is
            // logged and no download starts.
            startDownload(pkgName, Long.parseLong(versionCode), gameId, Integer.parseInt(gameType));
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void startMultiDownload(String jsonStr) {
        LogUtil.d(TAG, "startMultiDownload jsonStr:" + jsonStr);
        String pkgName, versionCode, gameId, gameType;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            pkgName = jsonObject.getString("pkg_name");
            // Added before the other fields are parsed, so the package is watched even if the
            // start then fails on bad input.
            multiPkgNames.add(pkgName);
            versionCode = jsonObject.getString("version_code");
            gameId = jsonObject.getString("game_id");
            gameType = jsonObject.getString("game_type");
            startMultiDownloadTask(pkgName, Long.parseLong(versionCode), gameId, Integer.parseInt(gameType));
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
    }
}
