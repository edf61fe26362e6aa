/*
 * Loads a mini app package for a request from another process and replies through MiniCmdCallback.
 * loadInMainProcess keys all work on the appId. The first main-process request registers a
 * callback list in callbacksByAppId and starts the load. Later requests for the same appId only
 * append their callback to that list. Mini games go to MiniGamePackageLoader; other apps are
 * served from the _maintmp folder in flutter mode, then from the unpacked cache, else from a fresh
 * download, and each outcome reaches the qm_n.r callback built here.
 */
package dradanor;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.model.ApkgInfo;
import com.tencent.qqmini.sdk.launcher.core.proxy.DownloaderProxy;
import com.tencent.qqmini.sdk.launcher.ipc.MiniCmdCallback;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.FirstPageInfo;
import com.tencent.qqmini.sdk.launcher.model.LaunchParam;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.SubPkgInfo;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import qm_m.qm_a.qm_b.qm_b.qm_k.qm_f.qm_g;

public class ApkgCacheLoader {

    public static final ApkgCacheLoader instance = new ApkgCacheLoader();

    /**
     * Thread-safe set of appIds; loadInMainProcess only reads it, and refuses a main-process load
     * when the appId is present.
     */
    public Set<String> downloadedAppIds = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * A non-null entry marks a load as started for that appId; the CopyOnWriteArrayList lets
     * concurrent requests append callbacks.
     */
    public ConcurrentHashMap<String, List<MiniCmdCallback>> callbacksByAppId = new ConcurrentHashMap<>();

    /**
     * A bundle without key_mini_app_config returns with no reply, so cmdCallback is never called.
     * key_run_in_mainprocess defaults to false, and then the caller is told success at once with
     * an empty Bundle and nothing is loaded.
     */
    public final void loadInMainProcess(final Bundle extra, final MiniCmdCallback cmdCallback) {
        final MiniAppInfo apkgInfo = (MiniAppInfo) extra.getParcelable("key_mini_app_config");
        boolean runInMainProcess = extra.getBoolean("key_run_in_mainprocess", false);

        if (apkgInfo == null) {
            return;
        }

        if (callbacksByAppId.get(apkgInfo.appId) == null) {
            if (!runInMainProcess) {
                try {
                    cmdCallback.onCmdResult(true, new Bundle());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return;
            } else {
                // An appId already in downloadedAppIds returns after a warning and, as with a null
                // config, leaves cmdCallback uncalled.
                if (downloadedAppIds.contains(apkgInfo.appId)) {
                    QMLog.w("ApkgMainProcessManager", "pkg already download in sub process! " + apkgInfo);
                    return;
                }
                // putIfAbsent picks the one caller that starts the load. With two concurrent
                // requests for the same appId, one inserts its single-item list and goes on, and
                // the other gets that list back, adds its callback and returns.
                List<MiniCmdCallback> existing = callbacksByAppId.putIfAbsent(apkgInfo.appId,
                        new CopyOnWriteArrayList<>(Collections.singletonList(cmdCallback)));
                if (existing != null) {
                    existing.add(cmdCallback);
                    return;
                }
                QMLog.d("ApkgMainProcessManager", "load apkg in main process start " + apkgInfo);
                if (apkgInfo.isEngineTypeMiniGame()) {
                    MiniGamePackageLoader.load(apkgInfo, new MiniGameLoadCallback(this, apkgInfo));
                } else {
                    // lazily create the shared apkg manager
                    if (qm_m.qm_a.qm_b.qm_b.qm_n.x.a == null) {
                        // The second null test inside the class lock stops two threads that both
                        // saw null from each creating an instance.
                        synchronized (qm_m.qm_a.qm_b.qm_b.qm_n.x.class) {
                            if (qm_m.qm_a.qm_b.qm_b.qm_n.x.a == null) {
                                qm_m.qm_a.qm_b.qm_b.qm_n.x.a = new qm_m.qm_a.qm_b.qm_b.qm_n.x();
                            }
                        }
                    }
                    qm_m.qm_a.qm_b.qm_b.qm_n.x apkgManager = qm_m.qm_a.qm_b.qm_b.qm_n.x.a;
                    ApkgLoadCallback loadCallback = new ApkgLoadCallback(this, apkgInfo);
                    // startTime is taken before any cache check or download and handed to the
                    // result callback.
                    long startTime = System.currentTimeMillis();
                    LaunchReporter.report(apkgInfo, 12, null, null, null, 0);
                    qm_m.qm_a.qm_b.qm_b.qm_n.r resultCallback =
                            new qm_m.qm_a.qm_b.qm_b.qm_n.r(apkgManager, loadCallback, startTime, apkgInfo);
                    QMLog.d("ApkgManager", "getApkgInfoByConfig version:" + apkgInfo.version);
                    String unpackFolderPath = qm_m.qm_a.qm_b.qm_b.qm_n.x.a(apkgInfo);
                    // For any verType other than 3, an existing unpack folder is handed to qm_g.a
                    // before the flutter and cache checks below read the same path.
                    if (apkgInfo.verType != 3) {
                        QMLog.d("ApkgManager", "verType is not online, delete unPackFolderPath." + apkgInfo.verType);
                        if (new File(unpackFolderPath).exists()) {
                            qm_g.a(unpackFolderPath, false);
                        }
                    }
                    if (apkgInfo.launchParam.isFlutterMode) {
                        // in flutter mode a copy unpacked by the main process is used when present
                        try {
                            // The sibling folder is the unpack path plus a suffix, e.g. /data/app1
                            // becomes /data/app1_maintmp. An exception here is only logged, and
                            // the normal cache lookup still runs.
                            String mainTmpPath = unpackFolderPath + "_maintmp";
                            if (new File(mainTmpPath).exists()) {
                                ApkgInfo mainTmpInfo = ApkgInfo.loadApkgInfoFromFolderPath(mainTmpPath, null, apkgInfo);
                                // Once the _maintmp folder holds a package the method ends here, and the
                                // cache lookup and download below are skipped.
                                if (mainTmpInfo != null) {
                                    QMLog.i("ApkgManager", "apkg has download in main process. folder:" + mainTmpPath);
                                    ApkgHitRecorder.record(apkgInfo.appId, true);
                                    resultCallback.a(mainTmpInfo, 0, "\u52a0\u8f7d\u6210\u529f");
                                    return;
                                }
                            }
                        } catch (Throwable e) {
                            QMLog.e("ApkgManager", "", e);
                        }
                    }

                    // a cached package only counts when it carries its config
                    ApkgInfo cachedInfo = null;
                    // A folder that throws while loading is logged and leaves cachedInfo null, so
                    // both a broken folder and one with an empty mConfigStr fall through to a
                    // download.
                    if (new File(unpackFolderPath).exists()) {
                        try {
                            cachedInfo = ApkgInfo.loadApkgInfoFromFolderPath(unpackFolderPath, null, apkgInfo);
                            if (cachedInfo != null && TextUtils.isEmpty(cachedInfo.mConfigStr)) {
                                QMLog.e("ApkgManager", "apkgInfo.mConfigStr is null!");
                                cachedInfo = null;
                            }
                        } catch (Throwable e) {
                            QMLog.e("ApkgManager", "exception when loadApkgInfoFromFolderPath.", e);
                        }
                    }

                    String hitState;
                    // On a hit the result callback gets the cached info with code 0 and an empty
                    // message, and no download starts.
                    if (cachedInfo != null) {
                        resultCallback.a(cachedInfo, 0, "");
                        hitState = "hit";
                    } else {
                        // an independent sub package of the first page is downloaded on its own
                        String independentUrl = null;
                        String independentSubPkgName = null;
                        String firstPagePath = null;
                        FirstPageInfo firstPage = apkgInfo.firstPage;
                        if (firstPage != null) {
                            String subPkgName = firstPage.subPkgName;
                            // Only the subpackage named like the first page's subPkgName matters.
                            // If it is independent, its URL is used and the loop stops; otherwise
                            // the first page path is kept for the download callback. A null
                            // firstPage or no match leaves all three values null.
                            for (SubPkgInfo subPkgInfo : apkgInfo.subpkgs) {
                                if (subPkgInfo != null && subPkgInfo.subPkgName != null
                                        && subPkgInfo.subPkgName.equals(subPkgName)) {
                                    if (subPkgInfo.independent == 1) {
                                        independentUrl = subPkgInfo.downloadUrl;
                                        independentSubPkgName = subPkgName;
                                        break;
                                    }
                                    firstPagePath = apkgInfo.firstPage.pagePath;
                                }
                            }
                        }
                        // An independent subpackage with a null downloadUrl leaves independentUrl
                        // null, so the full package URL is used instead.
                        String apkgUrl = independentUrl == null ? apkgInfo.downloadUrl : independentUrl;
                        // The archive name is appId_version.qapkg after the prefix from x.c.a();
                        // e.g. appId 1001 at version 2.3 gives 1001_2.3.qapkg.
                        String savePath = qm_m.qm_a.qm_b.qm_b.qm_n.x.c.a() + apkgInfo.appId + "_" + apkgInfo.version + ".qapkg";
                        long downloadStartTime = System.currentTimeMillis();
                        // A null or empty URL fails at once with code 1 and no download, but it is
                        // still reported as unhit below.
                        if (TextUtils.isEmpty(apkgUrl)) {
                            resultCallback.a(null, 1, "apkUrl is Null!");
                            QMLog.e("ApkgManager", "downloadApkgByResumableDownloader apkUrl is null!");
                        } else {
                            long fileSize = apkgInfo.fileSize;
                            LaunchReporter.reportWithResult(apkgInfo, 619, "0");
                            // Callback s receives every path and name worked out above. Task u is
                            // queued on the IO thread at the same time and does not wait for the
                            // download.
                            ProxyManager.get(DownloaderProxy.class)
                                    .miniAppDownload(apkgInfo.isContainerInfo(), apkgUrl, null, savePath, 60, fileSize,
                                    new qm_m.qm_a.qm_b.qm_b.qm_n.s(apkgManager, resultCallback, apkgInfo, apkgUrl,
                                    unpackFolderPath, savePath, firstPagePath, independentSubPkgName,
                                    downloadStartTime));
                            ThreadManager.runIOTask(new qm_m.qm_a.qm_b.qm_b.qm_n.u(apkgManager, apkgInfo, unpackFolderPath));
                        }
                        hitState = "unhit";
                    }
                    LaunchParam launchParam = apkgInfo.launchParam;
                    String entryPath = launchParam == null ? "" : launchParam.entryPath;
                    MiniEventReporter.report("cache_apkg_hit", hitState, entryPath, apkgInfo);
                }

                return;
            }
        } else {
            // The list is read again because it may have been removed since the first check. If it
            // is gone, the call starts over and may begin a new load; otherwise the callback joins
            // the waiting list.
            List<MiniCmdCallback> pending = callbacksByAppId.get(apkgInfo.appId);
            if (pending == null) {
                loadInMainProcess(extra, cmdCallback);
            } else {
                pending.add(cmdCallback);
            }
        }
    }
}
