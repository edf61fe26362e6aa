/*
 * Downloads one game package for a single model, then verifies it and reports each state change to
 * the manager and to the UI callbacks. In multi-thread mode run() hands the model to
 * DownloadScheduler and blocks on its Future; otherwise it sends one ranged HTTP request and
 * streams the body into a RandomAccessFile for as long as the status stays LOADING. While bytes
 * flow, a timer task calls setState(LOADING) every 50 ms, and setState posts message 0 to the
 * main-thread handler, which fans progress out to every registered DownloadCallback whose game id
 * matches. LoadFailCode links attempts together: a failure on the main url makes the FAILURE
 * branch of setState restart on the backup url, and a failure there is reported to the manager. A
 * finished file passes through verifyDownloadedFile before SUCCESS, and most transitions persist
 * the model through saveModel.
 */
package com.taltario.up7723.http.download;

import android.database.sqlite.SQLiteFullException;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import dradanor.HeaderRecorder;
import dradanor.DownloadScheduler;
import dradanor.TaskResultListener;
import dradanor.ToastUtil;
import dradanor.UrlCallback;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.github.sisong.HPatch;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.GameFileUtils;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.bean.ActionPostParams;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.detail.view.HistoryDownloadView;
import com.taltario.up7723.http.HttpHelper;
import com.taltario.up7723.install.ErrorInstallUtils;
import com.taltario.up7723.install.PluginInstallUtils;
import com.taltario.up7723.web.DownloadBoxJsBridge;
import com.taltario.up7723.widget.DownloadManagerWidget;
import com.taltario.up7723.widget.view.CornerDownLoadView;
import com.taltario.up7723.widget.view.DownLoadView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * Runnable so the manager can run it on a worker thread. compareTo orders handlers by hashCode
 * only, so the order is arbitrary but stays stable for a given set of instances.
 */
public class DownloadTaskHandler<T extends DownloadModel> implements Runnable, Comparable<Object> {

    private static final String logTag = "TaskHandler";
    /**
     * Marks a url-refresh result for the handler. arg1 is a result code, and only 200 counts as
     * success; arg2 chooses the main url (0) or the backup url (1); obj holds the new url.
     */
    public static final int MSG_WHAT_URL_RESULT = 1000;
    public static final String INSTALL_NOTICE = "下载完成删除旧包并安装";

    /**
     * The sample that calculateSpeed last rotated through speedSamples. It is reused in place, not
     * reallocated.
     */
    private DownloadTaskHandler<T>.SpeedSample currentSample;

    /**
     * A snapshot of the time and downloaded length. Six of them rotate in speedSamples, so each
     * speed figure covers the span from the oldest snapshot to now.
     */
    class SpeedSample {
        private long sampleTime;

        private long sampleLength;
    }

    private T downloadModel;

    /**
     * Sends the single-thread request and is also handed to DownloadScheduler in multi-thread
     * mode.
     */
    private HttpClient httpClient;

    private DownloadManager<T> downloadManager;

    /**
     * UI consumers of this task. The set*Listener methods keep at most one listener of each view
     * type, and notifyListener skips any listener whose game id differs from the model's.
     */
    private List<DownloadCallback<T>> listeners = new ArrayList<DownloadCallback<T>>();

    // 下载地址刷新后的重试次数
    private int retryCount;

    /**
     * Cycles through "", "main_url_fail" and "backup_url_fail". run() sets the second before each
     * main-url attempt and switches to the third when it retries on the backup, and
     * setState(FAILURE) reads it to decide between retrying and giving up.
     */
    public String LoadFailCode = "";

    /**
     * The current LoadingCheckTask. startLoop cancels it before making a new one, so at most one
     * tick task is live per handler.
     */
    private TimerTask loopTask;


    private CornerDownLoadView.DownloadTypeListener typeListener;

    /**
     * Runs on the manager's Timer thread. Each tick while LOADING re-enters setState, which
     * reports LOAD to the manager and queues message 0, so listeners receive progress on the main
     * thread about every 50 ms.
     */
    class LoadingCheckTask extends TimerTask {
        @Override
        public void run() {
            if (downloadModel.getStatus() == State.LOADING) {
                setState(State.LOADING);
            }
        }
    }

    /**
     * FIFO filled to six entries by calculateSpeed. It is cleared on FAILURE, NETWORKFAILURE,
     * PAUSE, SUCCESS and default transitions, so the next speed starts from fresh samples.
     */
    private Queue<DownloadTaskHandler<T>.SpeedSample> speedSamples = new LinkedList<DownloadTaskHandler<T>.SpeedSample>();

    // 多线程下载是否可以开始
    boolean multiDownloadReady = true;

    /**
     * Bound to the main looper so listener callbacks run on the UI thread. It handles two message
     * families: url-refresh results (MSG_WHAT_URL_RESULT) and status codes 0 and 10000 to 10003.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            if (msg.what == MSG_WHAT_URL_RESULT) {

                // A failed refresh with arg2 0 simply re-dispatches with the existing main url.
                // With arg2 1 the backup url is also gone, so the task fails and retryCount resets
                // for the next manual start.
                if (msg.arg1 != 200) {

                    if (msg.arg2 == 0) {
                        dispatchStatus();
                    } else if (msg.arg2 == 1) {
                        downloadModel.setError(Error.NetWorkError);
                        setState(State.FAILURE);
                        retryCount = 0;
                    }
                    return;
                }

                String newUrl = (String) msg.obj;

                // A new main url is kept only when it is non-empty, differs from the current one
                // and retryCount is still 0, so at most one main refresh applies per cycle.
                // dispatchStatus runs in every case. Example: the first refresh with a different
                // url is stored and retryCount becomes 1; a second refresh with yet another url is
                // ignored but still restarts the task.
                if (msg.arg2 == 0) {

                    if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(downloadModel.getUrl())) {
                        if (retryCount < 1) {
                            downloadModel.setUrl(newUrl);
                            saveModel(downloadModel);
                            LoadFailCode = "";
                            ++retryCount;
                        }

                    }
                    dispatchStatus();
                } else if (msg.arg2 == 1) {
                    // The backup limit of 2 is shared with the main refresh. After one main
                    // refresh (retryCount 1) a backup refresh is still allowed and raises it to 2;
                    // the next one fails with NetWorkError. Setting "main_url_fail" makes the
                    // restarted run() pick the backup url.
                    if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(downloadModel.getbackupUrl())) {
                        if (retryCount < 2) {
                            downloadModel.setbackupUrl(newUrl);
                            saveModel(downloadModel);
                            LoadFailCode = "main_url_fail";
                            ++retryCount;
                            dispatchStatus();
                        } else {
                            downloadModel.setError(Error.NetWorkError);
                            setState(State.FAILURE);
                            retryCount = 0;
                        }
                    } else {
                        downloadModel.setError(Error.NetWorkError);
                        setState(State.FAILURE);
                        retryCount = 0;
                    }
                }
                return;
            }

            // Each listener is visited in turn. Code 10000 goes through setState, which queues
            // another message 0 so listeners hear UNZIPING on the next pass.
            for (DownloadCallback<T> mListener : listeners) {
                if (msg.what == 0) {
                    notifyListener(mListener, 0);
                } else if (msg.what == 10000) {
                    setState(State.UNZIPING);
                } else if (msg.what == 10001) {
                    // Progress 100 is held back here, so listeners see completion only through
                    // message 10002.
                    int progress = msg.arg1;
                    if (progress < 100) {
                        notifyListener(mListener, progress);
                    }
                } else if (msg.what == 10003) {
                    // 解压失败：标记失败并删除解压出的安装包
                    downloadModel.setError(Error.UNZIP_FAIL);
                    downloadModel.setStatus(State.FAILURE);
                    String fileName = downloadModel.getFilename();
                    // The unzip output name drops every dot from the file name. Example: game id
                    // "42" and file "game.zip" give appDownloadPath + "42gamezip.apk", and that
                    // file is removed.
                    fileName = fileName.replace(".", "");
                    String savePath = BasePathApplication.appDownloadPath + downloadModel.getGameId() + fileName + ".apk";
                    GameFileUtils.getInstance().deleteFile(savePath);
                    saveModel(downloadModel);
                    notifyListener(mListener, 0);
                } else if (msg.what == 10002) {
                    // When Extr14 is "380" and Extr6 is "1" the task ends in ADDED rather than
                    // SUCCESS, and notifyListener then reports unzip progress 100 in place of
                    // onSuccess.
                    if ("380".equals(downloadModel.getExtr14()) && "1".equals(downloadModel.getExtr6())) {
                        downloadModel.setStatus(State.ADDED);
                        notifyListener(mListener, 100);
                    } else {
                        downloadModel.setStatus(State.SUCCESS);
                        notifyListener(mListener, 100);
                    }
                }
            }
            // Persists status values that the branches above set directly on the model without
            // going through setState.
            saveModel(downloadModel);
        }
    };
    /**
     * Last computed digest. verifyDownloadedFile keeps it here so its closing block can store it
     * without hashing the file again.
     */
    String fileMd5 = "";
    /**
     * Moves the task to SUCCESS once the installed package name equals the model's apk_pkg. It
     * casts the model to GameDownloadModel.
     */
    ApkAnalyzer.PackageListener packageInstallListener = new ApkAnalyzer.PackageListener() {
        @Override
        public void onPackageInstalled(String packageName) {
            if (packageName.equals(((GameDownloadModel)downloadModel).getApk_pkg())) {
                setState(State.SUCCESS);
            }
        }

        @Override
        public void onPackageRemoved(String packageName) {

        }
    };


    /**
     * A model with no id has not been saved yet, so the constructor looks up an existing row with
     * the same gameId and adopts it, which keeps stored progress and urls. Status is then
     * normalized so that nothing resumes as running after a restart, and the result is saved.
     */
    public DownloadTaskHandler(HttpClient httpClient, DownloadManager<T> downloadManager,
                               T model) {
        if (model == null) {
            throw new IllegalArgumentException("model must not be null");
        }
        if (model.getId() != null) {
            this.downloadModel = model;
        } else {
            DownloadModel tempmodel = new Select().from(model.getClass()).where("gameId=?", model.getGameId()).executeSingle();

            if (tempmodel != null) {
                this.downloadModel = (T) tempmodel;
            } else {
                this.downloadModel = model;
            }
        }

        // An unzip that was cut off counts as a finished download.
        if (downloadModel.getStatus() == State.UNZIPING) {
            downloadModel.setStatus(State.SUCCESS);
        }

        // Every status other than SUCCESS, ADDED, FAILURE and NETWORKFAILURE becomes PAUSE, so the
        // user has to restart the task.
        if (downloadModel.getStatus() != State.SUCCESS && downloadModel.getStatus() != State.ADDED && downloadModel.getStatus() != State.FAILURE && downloadModel.getStatus() != State.NETWORKFAILURE) {
            downloadModel.setStatus(State.PAUSE);
        }
        this.saveModel(downloadModel);
        this.httpClient = httpClient;
        this.downloadManager = downloadManager;
    }

    /**
     * Forwards to ErrorInstallUtils. Every call in this class passes layer 1 and appends a
     * buildLogTag marker to errinfo.
     */
    private void reportLoadError(int layer, GameDownloadModel model, String url,
                                 String save_path, String errinfo) {
        ErrorInstallUtils.Companion.getInstance().uploadLoadError(layer, model, url, save_path,
                errinfo);
    }

    private void reportLoadErrorWithPing(int layer, GameDownloadModel model, String url,
                                         String save_path, String errinfo, Boolean uppingmsg) {

        ErrorInstallUtils.Companion.getInstance().uploadLoadErrorWithPing(layer, model, url,
                save_path, errinfo, uppingmsg);

    }

    private static void reportInstallError(int layer, GameDownloadModel model, String url,
                                           String save_path, String errinfo, String failreason) {
        ErrorInstallUtils.Companion.getInstance().uploadInstallError(layer, model, url,
                save_path, errinfo, false, failreason);
    }


    /**
     * Save failures never propagate. On SQLiteFullException the error and status are set inside
     * the listener loop, so they change only when at least one listener is registered, and each
     * listener is then told of the failure.
     */
    private void saveModel(T model) {
        if (model == null) return;
        try {
            model.save();
        } catch (Exception e) {
            LogUtil.logException(e);
            if (e instanceof SQLiteFullException) {
                for (DownloadCallback<T> mListener : listeners) {
                    model.setError(Error.OutOfDiskSpace);
                    model.setStatus(State.FAILURE);
                    notifyListener(mListener, 0);
                }
            }
        }
    }

    /**
     * Last time the multi-thread LOADING branch refreshed the speed, used to throttle that
     * refresh.
     */
    private long lastNotifyTime = 0;

    /**
     * On the first call the queue fills with six copies of the current time and length, so that
     * call yields 0. Each later call takes the oldest sample, measures from it to now, updates it
     * and appends it again. Example: oldest at 1000 ms and 0 bytes, now 1299 ms and 600000 bytes,
     * gives 600000 / ((1299 - 1000 + 1) / 1000) = 2,000,000 bytes per second. The +1 ms avoids
     * dividing by zero.
     */
    private float calculateSpeed() {
        float speed = 0.0f;
        try {
            long currentTime = System.currentTimeMillis();
            long currentLength = downloadModel.getCurLength();

            while (speedSamples.size() < 6) {
                DownloadTaskHandler<T>.SpeedSample newSpeedSample = new SpeedSample();
                newSpeedSample.sampleLength = downloadModel.getCurLength();
                newSpeedSample.sampleTime = currentTime;
                speedSamples.add(newSpeedSample);
            }

            currentSample = speedSamples.remove();
            long TimeDifference = currentTime - currentSample.sampleTime + 1;
            long LengthDifference = currentLength - currentSample.sampleLength;
            currentSample.sampleLength = currentLength;
            currentSample.sampleTime = currentTime;
            speedSamples.add(currentSample);
            float length = LengthDifference * 1.0f;
            float time = (TimeDifference * 1.0f / (1000.0f));
            speed = length / time;
        } catch (Exception e) {
            LogUtil.logException(e);
            speed = 0.0f;
        }

        // A negative difference, for example after resetProgress lowered curLength, is clamped to
        // 0.
        if (speed > 0.0f) {
            return speed;
        }
        return 0.0f;
    }

    /**
     * Clears loopEnded so the write loop knows the ticks are running, then schedules a new tick
     * task on the manager's shared Timer with a 200 ms (multi) or 300 ms (single) delay and a 50
     * ms period.
     */
    void startLoop() {
        loopEnded = false;
        LogUtil.trace("jpor", "startLoop", new Throwable());
        if (loopTask != null) {
            loopTask.cancel();
        }

        loopTask = new LoadingCheckTask();

        // 将 TimerTask 内部的 state 字段重置为 0
        try {
            // Writes 0 into TimerTask's private state field by reflection. Any exception is only
            // logged, and scheduling still goes ahead.
            Field field = TimerTask.class.getDeclaredField("state");
            field.setAccessible(true);
            field.set(loopTask, 0);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        if (downloadManager.isMultiThreadMode()) {
            downloadManager.getTimer().schedule(loopTask, 200L, 50L);
        } else {
            downloadManager.getTimer().schedule(loopTask, 300L, 50L);
        }
    }


    /**
     * Set by stopLoop. The write loop checks it after each chunk and calls startLoop again, so
     * ticks that were stopped from another thread come back while bytes keep arriving.
     */
    boolean loopEnded;
    /**
     * True once any byte of this run has been written. It chooses LoadError over NetWorkError
     * after a timeout, and after an IOException on Wi-Fi.
     */
    boolean hasDownloaded;

    /**
     * Cancels the tick task and purges the shared Timer so cancelled tasks leave its queue.
     */
    void stopLoop() {
        LogUtil.trace("jpor", "endLoop", new Throwable());

        loopEnded = true;
        if (null != loopTask) {
            loopTask.cancel();
        }
        downloadManager.getTimer().purge();
    }

    /**
     * Drops any earlier ButtonDownloadListener before adding the new one. The scan runs backwards
     * so that removing an entry does not shift indices still to be visited. The other set*Listener
     * methods follow the same pattern for their own types.
     */
    public synchronized void setCornerListener(DownloadCallback<T> mListener) {
        if (listeners.size() != 0) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i) instanceof CornerDownLoadView.ButtonDownloadListener) {
                    listeners.remove(i);
                }
            }
        }
        if (!listeners.contains(mListener)) {
            listeners.add(mListener);
        }
    }

    public synchronized void setDownLoadViewListener(DownloadCallback<T> mListener) {
        if (listeners.size() != 0) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i) instanceof DownLoadView.Listener) {
                    LogUtil.info("setDownLoadViewListener remove:" + i);
                    listeners.remove(i);
                }
            }
        }
        if (!listeners.contains(mListener)) {
            LogUtil.info("setDownLoadViewListener add");
            listeners.add(mListener);
        }
    }

    public void setTypeListener(CornerDownLoadView.DownloadTypeListener listener) {
        this.typeListener = listener;
    }

    public synchronized void setHistoryListener(DownloadCallback<T> mListener) {
        if (listeners.size() != 0) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i) instanceof HistoryDownloadView.HistoryDownloadListener) {
                    listeners.remove(i);
                }
            }
        }
        if (!listeners.contains(mListener)) {
            listeners.add(mListener);
        }
    }

    /**
     * Only skips exact duplicates by equals and replaces no listener of the same type.
     */
    public void addListener(DownloadCallback<T> mListener) {
        if (!listeners.contains(mListener))
            listeners.add(mListener);
    }

    public synchronized void setManagerListener(DownloadCallback<T> mListener) {
        if (listeners.size() != 0) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i) instanceof DownloadManagerWidget.ManagerListener) {
                    LogUtil.info("setManagerListener remove:" + i);
                    listeners.remove(i);
                }
            }
        }
        if (!listeners.contains(mListener)) {
            listeners.add(mListener);
        }
    }

    public synchronized void setWebListener(DownloadCallback<T> mListener) {
        if (listeners.size() != 0) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i) instanceof DownloadBoxJsBridge.GameDownloadCallback) {
                    listeners.remove(i);
                }
            }
        }
        if (!listeners.contains(mListener)) {
            listeners.add(mListener);
        }
    }

    /**
     * SUSPENDED becomes PAUSE before pauseDownload runs, which therefore only stops the ticks and
     * notifies no one. DELETED and ENQUEUE tasks are left as they are, and any other status hands
     * the model back to the manager to start.
     */
    public synchronized void dispatchStatus() {
        if (downloadModel.getStatus() == State.SUSPENDED) {
            downloadModel.setStatus(State.PAUSE);
            pauseDownload();
        } else if (downloadModel.getStatus() == State.DELETED || downloadModel.getStatus() == State.ENQUEUE) {
            return;
        } else {
            downloadManager.startDownload(downloadModel);
        }
    }

    /**
     * A queued or running task leaves the queue and goes to PAUSE; for a running one this ends the
     * write loop, which continues only while the status is LOADING. A task still connecting
     * (START) or waiting (STANDBY) becomes SUSPENDED. Every other status only stops the ticks.
     */
    public synchronized void pauseDownload() {
        if (downloadModel.getStatus() == State.SUSPENDED) {
            downloadManager.removeFromQueue(this);
            downloadModel.setStatus(State.PAUSE);
            setState(State.PAUSE);
            return;
        }
        if (downloadModel.getStatus() == State.DELETED) {
            return;
        }
        if (downloadModel.getStatus() != State.ENQUEUE && downloadModel.getStatus() != State.LOADING) {
            if (downloadModel.getStatus() == State.START || downloadModel.getStatus() == State.STANDBY) {
                downloadModel.setStatus(State.SUSPENDED);
                setState(State.SUSPENDED);
            }
            stopLoop();
            return;
        }
        downloadManager.removeFromQueue(this);
        downloadModel.setStatus(State.PAUSE);
        setState(State.PAUSE);
    }

    /**
     * Only a completed download can move to UNZIPING.
     */
    public synchronized void markUnzipping() {
        if (downloadModel.getStatus() == State.SUCCESS) {
            setState(State.UNZIPING);
        }
    }

    /**
     * Passes the current model status to one listener through the matching callback. Listeners
     * without a game id, or with another game's id, are skipped, so a shared listener list can
     * safely hold views for other games.
     */
    void notifyListener(DownloadCallback<T> mListener, int progress) {
        if (mListener == null || downloadModel == null || mListener.getGameId() == null || !mListener.getGameId().equals(downloadModel.getGameId())) {
            return;
        }
        State newState = downloadModel.getStatus();
        switch (newState) {
            case LOADING:
                // With a total length of 0 (headers not read yet) no progress is sent, which
                // avoids a division by zero when listeners compute a percentage.
                if (downloadModel.getLength() != 0) {
                    if (downloadManager.isMultiThreadMode()) {
                        long time = System.currentTimeMillis();
                        // timeDiff is whole seconds from integer division, so in multi-thread mode
                        // the speed changes at most once per full second; single-thread mode
                        // recomputes it on every tick.
                        long timeDiff = (time - lastNotifyTime) / 1000;
                        if (timeDiff > 0.5 ) {
                            downloadModel.setSpeed(calculateSpeed());
                            lastNotifyTime = time;
                        }
                    } else {
                        downloadModel.setSpeed(calculateSpeed());
                    }
                    mListener.onProgress(downloadModel);
                }
                if (typeListener != null) {
                    typeListener.onText("loading");
                }
                break;
            case DELETED:
                mListener.onDelete(downloadModel);
                break;
            case ENQUEUE:
                mListener.onEnqueue(downloadModel);
                break;
            case FAILURE:
            case NETWORKFAILURE:
                mListener.onFailure(downloadModel);
                break;
            case PAUSE:
                mListener.onPause(downloadModel);
                break;
            case START:
                mListener.onStart(downloadModel);
                if (typeListener != null) {
                    typeListener.onText("start");
                }
                break;
            case SUSPENDED:
                mListener.onSuspended(downloadModel);
                break;
            case UNZIPING:
                // For the Extr14 "380" and Extr6 "1" combination, progress of 99 and above is held
                // back, because the final 100 arrives through the ADDED branch.
                if ("380".equals(downloadModel.getExtr14()) && "1".equals(downloadModel.getExtr6())) {
                    if (progress < 99) {
                        mListener.onUnzipping(downloadModel, progress);
                    }
                } else {
                    mListener.onUnzipping(downloadModel, progress);
                }
                break;
            case ADDED:
                if ("380".equals(downloadModel.getExtr14()) && "1".equals(downloadModel.getExtr6())) {
                    mListener.onUnzipping(downloadModel, 100);
                } else {
                    mListener.onSuccess(downloadModel);
                }

                saveModel(downloadModel);
                break;
            case SUCCESS:
                // A last speed and progress update goes out before onSuccess, so views show the
                // full length.
                downloadModel.setSpeed(calculateSpeed());
                mListener.onProgress(downloadModel);
                mListener.onSuccess(downloadModel);
                LogUtil.debug("8888888", "notifyListener success()--" + downloadModel.getFilename());
                // For models whose isTencentgame flag is set, an ActionPostParams with status 0
                // and event 4 is posted on EventBus; setState(SUCCESS) posts the same event.
                if (((GameDownloadModel) downloadModel).isTencentgame()) {
                    ActionPostParams dowload = new ActionPostParams(((GameDownloadModel) downloadModel).getSence(), ((GameDownloadModel) downloadModel).getSource_sence(), ((GameDownloadModel) downloadModel).getTencent_id(), 3, 0);
                    dowload.setStatus(0);
                    dowload.setEvent(4);
                    dowload.setPkg(((GameDownloadModel) downloadModel).getApk_pkg());
                    EventBus.getDefault().post(dowload);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The central transition point: it updates the model and tells the manager. Every path except
     * the early return in FAILURE ends by queuing message 0, which notifies all listeners on the
     * main thread.
     */
    synchronized void setState(State newState) {

        switch (newState) {
            case DELETED:
                downloadModel.setStatus(newState);
                break;
            // FAILURE does not save the model itself. In multi-thread mode, or when LoadFailCode
            // is empty, the manager is not told; only the listeners hear of it.
            case FAILURE:
                downloadModel.setStatus(newState);
                speedSamples.clear();

                if (!downloadManager.isMultiThreadMode()) {
                    // The main url failed, so the failure is hidden and the task restarts on the
                    // backup url. Diff info is cleared and the path is reset to appDownloadPath +
                    // gameId + filename, so the retry fetches the full package rather than a
                    // patch.
                    if ("main_url_fail".equals(LoadFailCode)) {
                        if (!TextUtils.isEmpty(downloadModel.getDiffInfo())) {
                            downloadModel.setDiffInfo("");
                            downloadModel.setAbsolutePath(BasePathApplication.appDownloadPath + downloadModel.getGameId() + downloadModel.getFilename());
                            downloadModel.save();
                        }
                        this.dispatchStatus();
                        return;
                    } else if ("backup_url_fail".equals(LoadFailCode)) {
                        LoadFailCode = "";
                        downloadManager.onTaskStateChanged(DownloadManager.TaskState.FAILURE, this);
                    }
                }
                break;
            case LOADING:
                downloadModel.setStatus(newState);
                downloadManager.onTaskStateChanged(DownloadManager.TaskState.LOAD, this);
                break;
            case NETWORKFAILURE:
                downloadModel.setStatus(newState);
                saveModel(downloadModel);
                speedSamples.clear();
                downloadManager.onTaskStateChanged(DownloadManager.TaskState.NETWORKFAILURE, this);
                break;
            case PAUSE:
                downloadModel.setStatus(newState);
                downloadManager.onTaskStateChanged(DownloadManager.TaskState.PAUSE, this);
                LoadFailCode = "";
                speedSamples.clear();
                saveModel(downloadModel);
                break;
            case STANDBY:
                downloadModel.setStatus(State.STANDBY);
                downloadManager.onTaskStateChanged(DownloadManager.TaskState.STANDBY, this);
                break;
            case SUCCESS:
                downloadModel.setStatus(newState);
                saveModel(downloadModel);
                speedSamples.clear();
                LogUtil.debug("8888888", "notifyListener state success--" + downloadModel.getFilename());
                downloadManager.onTaskStateChanged(DownloadManager.TaskState.FINISH, this);
                if (((GameDownloadModel) downloadModel).isTencentgame()) {
                    ActionPostParams dowload = new ActionPostParams(((GameDownloadModel) downloadModel).getSence(), ((GameDownloadModel) downloadModel).getSource_sence(), ((GameDownloadModel) downloadModel).getTencent_id(), 3, 0);
                    dowload.setStatus(0);
                    dowload.setEvent(4);
                    dowload.setPkg(((GameDownloadModel) downloadModel).getApk_pkg());
                    EventBus.getDefault().post(dowload);
                }
                if (((GameDownloadModel) downloadModel).getBlackboxdownload() == 1) {
                    postDownloadEvent(((GameDownloadModel) downloadModel));
                }
                break;
            // UNZIPED is never stored; the model keeps SUCCESS and only the manager learns that
            // unzipping finished.
            case UNZIPED:
                downloadModel.setStatus(State.SUCCESS);
                saveModel(downloadModel);
                downloadManager.onTaskStateChanged(DownloadManager.TaskState.UNZIP, this);
                break;
            case UNZIPING:
                downloadModel.setStatus(newState);
                saveModel(downloadModel);
                break;
            // Leaves the model status unchanged and only reports FAILURE to the manager.
            case UPFAILED:
                downloadManager.onTaskStateChanged(DownloadManager.TaskState.FAILURE, this);
                break;
            // Covers START, ADDED, SUSPENDED, ENQUEUE and any other state without its own branch.
            default: {
                downloadModel.setStatus(newState);
                speedSamples.clear();
                saveModel(downloadModel);
            }
        }

        handler.sendEmptyMessage(0);
    }

    /**
     * Only the stored counter is reset. run() takes its resume offset from the file length, not
     * from this value.
     */
    public void resetProgress() {
        downloadModel.setCurLength(0);
        this.saveModel(downloadModel);
    }

    /**
     * Removes the BlockModel rows for this game, unregisters the task and deletes the model row.
     * The in-memory status DELETED stops a write loop that is still running.
     */
    public void deleteTask() {
        LogUtil.traceStack(logTag, "delete", new Throwable());
        new Delete().from(BlockModel.class).where("gameId=? ", downloadModel.getGameId()).execute();
        downloadManager.removeTask(this);
        downloadModel.setStatus(State.DELETED);
        downloadModel.delete();
        if (((GameDownloadModel) downloadModel).isTencentgame()) {

            ActionPostParams dowload= new ActionPostParams(((GameDownloadModel) downloadModel).getSence(),((GameDownloadModel) downloadModel).getSource_sence(),((GameDownloadModel) downloadModel).getTencent_id(),3,0);
            // The deletion event carries status -1 and event 3, unlike the 0 and 4 sent on
            // success.
            dowload.setStatus(-1);
            dowload.setEvent(3);
            dowload.setPkg(((GameDownloadModel) downloadModel).getApk_pkg());
            EventBus.getDefault().post(dowload);
        }
    }


    public T getModel() {
        return downloadModel;
    }

    public CornerDownLoadView.DownloadTypeListener getTypeListener() {
        return typeListener;
    }

    public String getGameId() {
        return downloadModel.getGameId();
    }

    /**
     * Returns the live list, so callers change this handler's listeners directly.
     */
    public List<DownloadCallback<T>> getListeners() {
        return listeners;
    }

    public void removeListener(DownloadCallback<T> listener) {
        if (listener != null)
            listeners.remove(listener);
    }

    /**
     * Multi-thread mode delegates to DownloadScheduler and returns; otherwise the body below
     * performs a single ranged request on this thread.
     */
    @Override
    public void run() {
        LogUtil.info(logTag + " run");

        if (downloadManager.isMultiThreadMode()) {
            LogUtil.debug("8888888", "TaskHandler:--enter--run()--" + this);

            // A second run() while a scheduled download is in flight returns at once. The flag is
            // restored after the Future completes or throws ExecutionException.
            if (this.multiDownloadReady) {
                LogUtil.debug("8888888", "start multi download");
                this.multiDownloadReady = false;
                startLoop();
                // A SUCCESS reported by the scheduler still goes through verifyDownloadedFile
                // before the task finishes. Every other state goes straight into setState.
                Future future = DownloadScheduler.getInstance().setHttpClient(httpClient).setListener(downloadModel.getGameId(), new TaskResultListener() {
                    @Override
                    public void onStateChanged(State state) {
                        if (state == State.SUCCESS) {
                            File localFile = new File(downloadModel.getAbsolutePath());
                            verifyDownloadedFile(localFile);
                        } else {
                            setState(state);
                        }

                    }

                    @Override
                    public void onError(Error err) {
                        stopLoop();
                        downloadModel.setError(err);
                        setState(State.FAILURE);
                        reportLoadError(1, (GameDownloadModel) downloadModel, "", downloadModel.getAbsolutePath(), err.toString() + buildLogTag("run", 1));
                    }
                }).start(downloadModel);

                if (future != null) {
                    try {
                        // Blocks this worker thread until the scheduler finishes, so the ticks
                        // stop only after the whole download ends.
                        future.get();
                        stopLoop();
                        this.multiDownloadReady = true;
                        LogUtil.debug("8888888", "multi download end\n\n***********************************************************");
                    } catch (ExecutionException e) {
                        stopLoop();
                        this.multiDownloadReady = true;
                        LogUtil.logException(e);
                        if (!TextUtils.isEmpty(e.toString())) {
                            reportLoadError(1, (GameDownloadModel) downloadModel, "", downloadModel.getAbsolutePath(), e.toString() + buildLogTag("run", 2));
                        }

                    } catch (InterruptedException e) {
                        if (!TextUtils.isEmpty(e.toString())) {
                            reportLoadError(1, (GameDownloadModel) downloadModel, "", downloadModel.getAbsolutePath(), e.toString() + buildLogTag("run", 3));
                        }
                        e.printStackTrace();
                    }
                }

            }
            return;
        }


        // Read chunk size of 4 KB. Progress and pause checks happen once per chunk.
        byte[] buff = new byte[4096];
        int nStart = 0;

        InputStream inputStream = null;
        RandomAccessFile outFile = null;

        String newDownloadUrl = "";

        try {

            // The condition reduces to status == SUSPENDED: a task suspended before its thread
            // started becomes PAUSE and exits.
            if (downloadModel.getStatus() != State.ENQUEUE && downloadModel.getStatus() == State.SUSPENDED) {
                setState(State.PAUSE);
                LogUtil.info(logTag + " run PAUSE return 1");
                return;
            }
            hasDownloaded = false;
            setState(State.START);


            if (downloadModel == null || downloadModel.getAbsolutePath() == null) {
                setState(State.PAUSE);
                LogUtil.info(logTag + " run PAUSE return 2");
                return;
            }
            LogUtil.info("getAbsolutePath:" + downloadModel.getAbsolutePath());

            // The resume offset comes from the file on disk, so bytes written before a crash still
            // count and the file can never be shorter than the offset requested.
            File localFile = new File(downloadModel.getAbsolutePath());
            if (!localFile.exists()) {
                File parentFile = localFile.getParentFile();
                if (parentFile.exists() || parentFile.mkdirs()) {
                    localFile.createNewFile();
                }
            }
            long curLen = localFile.length();

            Request.Builder builder = new Request.Builder();

            // This attempt follows a main-url failure, so it switches to "backup_url_fail" and
            // uses the backup url, or the main url if no backup exists. Partial diff data is
            // discarded and the download starts over from byte 0.
            if ("main_url_fail".equals(LoadFailCode)) {
                LoadFailCode = "backup_url_fail";
                LogUtil.info(logTag + " LoadFailCode :" + LoadFailCode);
                if (!TextUtils.isEmpty(downloadModel.getbackupUrl())) {
                    builder.url(downloadModel.getbackupUrl());
                    newDownloadUrl = downloadModel.getbackupUrl();
                    LogUtil.info(logTag + " BACKUP 设置下载地址 3:" + newDownloadUrl);
                } else {
                    builder.url(downloadModel.getUrl());
                    newDownloadUrl = downloadModel.getUrl();
                    LogUtil.info(logTag + " BACKUP 设置下载地址 4:" + newDownloadUrl);
                }
                if (!TextUtils.isEmpty(downloadModel.getDiffInfo())) {
                    localFile.delete();
                    curLen = 0;
                }
            } else {
                // An "up_" game retrying after a backup failure deletes its partial file and
                // starts over on the backup url from byte 0.
                if (downloadModel.getGameId().contains("up_") && "backup_url_fail".equals(LoadFailCode)) {
                    localFile.delete();
                    builder.url(downloadModel.getbackupUrl());
                    newDownloadUrl = downloadModel.getbackupUrl();
                    LogUtil.info(logTag + " MAIN 设置下载地址 1:" + newDownloadUrl);
                    curLen = 0;
                } else {
                    // A model with diff info whose path is not the ".diff" file takes the backup
                    // url; all others take the main url.
                    if (downloadModel.getDiffInfo() != null && !downloadModel.getAbsolutePath().endsWith(".diff")) {
                        builder.url(downloadModel.getbackupUrl());
                        newDownloadUrl = downloadModel.getbackupUrl();
                    } else {
                        builder.url(downloadModel.getUrl());
                        newDownloadUrl = downloadModel.getUrl();
                    }
                    LogUtil.info(logTag + " MAIN 设置下载地址 2:" + newDownloadUrl);
                }
                // 先标记为主地址失败，若本次下载失败则改用备用地址重试
                LoadFailCode = "main_url_fail";
                LogUtil.info(logTag + " LoadFailCode :" + LoadFailCode);
            }

            //判断有没有下载过的记录
            if (curLen > 0) {
                // Resumes after the bytes already on disk. Example: a 1048576-byte file sends
                // "bytes=1048576-".
                builder.addHeader("RANGE", "bytes=" + curLen + "-");
            }


            Request request = builder.build();
            Response response = null;
            // With no url, nothing is requested and no state changes; RefreshUrlUtils is asked for
            // a new url, and the double cast adapts the generic type.
            if (!TextUtils.isEmpty(request.url())) {
                response = httpClient.execute(request);
                LogUtil.error("asdasdasd", "curLen  " + curLen);
                LogUtil.error("asdasdasd", "url  " + request.url());
                LogUtil.error("asdasdasd", "response.code()  " + response.code());
                LogUtil.error("asdasdasd", "response.headers()  " + response.headers());
                LogUtil.error("asdasdasd", "request.headers()  " + request.headers());
            } else {
                LogUtil.info(logTag + " 下载地址为null return");
                if (downloadModel instanceof GameDownloadModel) {
                    RefreshUrlUtils.Companion.getInstance().refresh((DownloadTaskHandler<GameDownloadModel>) (DownloadTaskHandler) this);
                }
                return;
            }

            /*如果是已经下载过的记录，checkFile并且Verify*/
            if (curLen > 0) {
                long totalLen = downloadModel.getLength();
                // The file already matches the known total length, so it is verified without
                // reading the response body.
                if (totalLen != 0 && curLen == downloadModel.getLength()) {
                    verifyDownloadedFile(localFile);
                    return;
                }

                if (response.code() == 416) { // Requested Range Not Satisfiable
                    LogUtil.warn("response.code()==416 getGameId:" + downloadModel.getGameId());
                    // The server cannot serve the requested range, so the partial file is deleted
                    // and the next attempt starts from byte 0.
                    localFile.delete();
                    curLen = 0;
                }
                try {
                    if (response.code() == 403) {
                        // Authorization failed on resume. The refreshed url goes into whichever
                        // slot the request used, then the task fails. Clearing "main_url_fail"
                        // first stops setState from retrying on the backup right away, so the user
                        // restarts with the new url.
                        HttpHelper.getInstance().refreshUrl(request.url(), new UrlCallback() {
                            @Override
                            public void onUrlResult(int code, String newUrl) {
                                if (code == 200 && !TextUtils.isEmpty(newUrl)) { // url刷新
                                    if (request.url().equals(downloadModel.getUrl())) {
                                        downloadModel.setUrl(newUrl);
                                    } else {
                                        downloadModel.setbackupUrl(newUrl);
                                    }
                                }
                                downloadModel.setError(Error.NetWorkError);
                                InputStream inputStream = null;
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                RandomAccessFile outFile = null;
                                if (outFile != null) {
                                    try {
                                        outFile.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if ("main_url_fail".equals(LoadFailCode)) {
                                    LoadFailCode = "";
                                }
                                LogUtil.error("asdasdasd", "重试   鉴权失败");
                                setState(State.FAILURE);
                            }
                        }, 0);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 续传时必须返回 206 且带 Content-Range
                if (response.code() != 206 || TextUtils.isEmpty(response.headers().get("Content-Range"))) {
                    // Clearing "main_url_fail" means this failure is shown to the user instead of
                    // falling back to the backup url.
                    downloadModel.setError(Error.NetWorkError);
                    if ("main_url_fail".equals(LoadFailCode)) {
                        LoadFailCode = "";
                    }
                    LogUtil.error("asdasdasd", "重试   不支持断点续传");
                    setState(State.FAILURE);
                    return;
                }
            }

            inputStream = response.inputStream();

            //  response.headers(); 包含了 Accept Ranges  等头部信息。
            ResponseHeaders headers = response.headers();
            HeaderRecorder.record(downloadModel.getGameId(), headers);

            // The total length is the resume offset plus the remaining Content-Length. Example:
            // offset 1,048,576 and Content-Length 9,437,184 store 10,485,760.
            if (downloadModel.getLength() != curLen + response.contentLength()) {
                downloadModel.setLength(response.contentLength() + curLen);
                saveModel(downloadModel);
            }


            File file = localFile.getParentFile();
            long availSize = file.getUsableSpace();
            // Free space in GB, rounded to two decimals. Example: 5,368,709,120 bytes gives 500 /
            // 100.0, which logs "5.0GB".
            String strSize = Math.round(availSize * 100 / (1024 * 1024 * 1024)) / 100.0 + "GB";
            LogUtil.warn("apk资源可用空间:" + strSize);
            // Packages whose Extr6 is not "1" need the remaining bytes plus 50 MB of headroom.
            // Example: length 200 MB with 50 MB done needs 200 MB free. Low space only shows a
            // toast and the download goes on; no toast is shown when free space reads 0.
            if (!"1".equals(downloadModel.getExtr6()) && availSize <= downloadModel.getLength() + 50 * 1024 * 1024 - downloadModel.getCurLength()) {
                String strSize1 = Math.round((downloadModel.getLength() + 50 * 1024 * 1024 - downloadModel.getCurLength()) * 100 / (1024 * 1024 * 1024)) / 100.0 + "GB";
                LogUtil.warn("apk资源所需空间:" + strSize1);
                if (availSize != 0) {
                    ToastUtil.show("当前空间可能不足，下载可能失败");
                }
            }

            if ("1".equals(downloadModel.getExtr6())) {
                double availSizes = availSize;
                // When Extr6 is "1" the need is 2.5 times the length minus what is already done,
                // for example 1000 MB for a 400 MB package just started. It is skipped once the
                // error is already PPKOutDisk.
                if (availSizes <= downloadModel.getLength() * 2.5 - downloadModel.getCurLength() && downloadModel.getError() != Error.PPKOutDisk) {
                    String strSize2 = Math.round((downloadModel.getLength() * 2.5 - downloadModel.getCurLength()) * 100.0 / (1024 * 1024 * 1024)) / 100.0 + "GB";
                    LogUtil.warn("PPk资源所需空间:" + strSize2);
                    if (availSize != 0) {
                        ToastUtil.show("当前空间可能不足，下载可能失败");
                    }
                }
            }

            // A 403 on a fresh request sets FAILURE on the model without setState, so listeners
            // hear nothing yet. A new url is requested with arg2 matching the url just used, and
            // the handler then retries or fails. LoadFailCode always holds one of the two values
            // here.
            if (response.code() == 403) {
                downloadModel.setError(Error.Other);
                downloadModel.setStatus(State.FAILURE);
                if ("main_url_fail".equals(LoadFailCode)) {
                    HttpHelper.getInstance().requestNewUrl(downloadModel.getUrl(), handler, 0);
                } else if ("backup_url_fail".equals(LoadFailCode)) {
                    HttpHelper.getInstance().requestNewUrl(downloadModel.getbackupUrl(), handler, 1);
                }
                reportLoadError(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), response.code() + " 下载链接失效" + buildLogTag("run", 33));
                return;
            }

            // Any non-2xx status fails the task. Under "main_url_fail" that failure makes setState
            // retry on the backup, and only main-url failures are reported.
            if (response.code() > 299 || response.code() < 200) {
                downloadModel.setError(Error.NetWorkError);
                setState(State.FAILURE);
                if ("main_url_fail".equals(LoadFailCode)) {
                    reportLoadError(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), response.code() + buildLogTag("run", 4));
                }
                return;
            }

            if (inputStream == null) {
                downloadModel.setError(Error.NetWorkError);
                setState(State.FAILURE);
                if ("main_url_fail".equals(LoadFailCode)) {
                    reportLoadError(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), response.code() + buildLogTag("run", 5));
                }
                return;
            }

            // Opened in rw mode and positioned at the offset, so new bytes follow the resumed part
            // rather than overwriting it.
            outFile = new RandomAccessFile(localFile, "rw");
            if (curLen > 0) {
                outFile.seek(curLen);
            }

            // Only START advances to LOADING. If the status changed while connecting (to
            // SUSPENDED, for example) the write loop never starts.
            if (downloadModel.getStatus() == State.START) {
                downloadModel.setStatus(State.LOADING);
            }
            startLoop();
            if (curLen == 0) {
                // Counts only downloads that start at byte 0, not resumes.
                com.taltario.up7723.http.utils.NewDownloadTracker.Companion.onNewDownload();
            }
            if (downloadModel.getIsEncrypt() == 1) {
                // Stops at end of stream or as soon as another thread moves the status away from
                // LOADING (pause, delete, standby). curLength is updated after every chunk so the
                // ticks can report progress.
                while (downloadModel.getStatus() == State.LOADING && (nStart = inputStream.read(buff)) != -1) {
                    // 加密包逐字节异或还原
                    for (int i = 0; i < nStart; i++) {
                        // Encrypted packages are restored by XOR-ing each byte with a fixed
                        // constant before writing, so the file on disk is already decoded.
                        buff[i] = (byte) (buff[i] ^ 0x44);
                    }
                    outFile.write(buff, 0, nStart);
                    curLen = curLen + nStart;
                    downloadModel.setCurLength(curLen);
                    hasDownloaded = true;
                    if (loopEnded)
                        startLoop();
                }
            } else {
                while (downloadModel.getStatus() == State.LOADING && (nStart = inputStream.read(buff)) != -1) {
                    outFile.write(buff, 0, nStart);
                    curLen = curLen + nStart;
                    downloadModel.setCurLength(curLen);
                    hasDownloaded = true;
                    if (loopEnded)
                        startLoop();
                }
            }

            // Decides the outcome from the final offset and status. Example: length 10,485,760 and
            // the loop ending at that offset runs installPlugin and then verification. A pause
            // midway ends as PAUSE. A short stream ends as FAILURE with Other, which under
            // "main_url_fail" retries on the backup.
            stopLoop();
            if (downloadModel.getStatus() == State.DELETED) {
                downloadManager.removeTask(this);
                setState(State.DELETED);
            } else if (curLen == downloadModel.getLength()) {
                installPlugin();
                verifyDownloadedFile(localFile);
            } else if (curLen < downloadModel.getLength() && downloadModel.getStatus() == State.PAUSE) {
                setState(State.PAUSE);
            } else if (downloadModel.getStatus() == State.STANDBY) {
                setState(State.STANDBY);
            } else {
                downloadModel.setError(Error.Other);
                setState(State.FAILURE);
            }
        } catch (SocketTimeoutException e) {
            if ("main_url_fail".equals(LoadFailCode) && !TextUtils.isEmpty(e.toString())) {
                reportLoadErrorWithPing(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), e.toString() + buildLogTag("run", 6), true);
            }
            LogUtil.logException(e);
            if (hasDownloaded) {
                downloadModel.setError(Error.LoadError);
                setState(State.FAILURE);
            } else {
                downloadModel.setError(Error.NetWorkError);
                setState(State.FAILURE);
            }
        } catch (UnknownHostException e) {
            if ("main_url_fail".equals(LoadFailCode) && !TextUtils.isEmpty(e.toString())) {
                reportLoadErrorWithPing(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), e.toString() + buildLogTag("run", 7), true);
            }
            LogUtil.logException(e);
            downloadModel.setError(Error.NetWorkError);
            setState(State.FAILURE);
        } catch (ConnectException e) {
            if ("main_url_fail".equals(LoadFailCode) && !TextUtils.isEmpty(e.toString())) {
                reportLoadErrorWithPing(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), e.toString() + buildLogTag("run", 8), true);
            }
            LogUtil.logException(e);
            downloadModel.setError(Error.NetWorkError);
            setState(State.FAILURE);
        } catch (SocketException e) {
            if ("main_url_fail".equals(LoadFailCode) && !TextUtils.isEmpty(e.toString())) {
                reportLoadErrorWithPing(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), e.toString() + buildLogTag("run", 9), true);
            }
            LogUtil.logException(e);
            downloadModel.setError(Error.NetWorkError);
            setState(State.FAILURE);
        } catch (IllegalArgumentException e) {
            if ("main_url_fail".equals(LoadFailCode) && !TextUtils.isEmpty(e.toString())) {
                reportLoadError(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), e.toString() + buildLogTag("run", 10));
            }
            LogUtil.logException(e);
            downloadModel.setError(Error.NetWorkError);
            setState(State.FAILURE);
        } catch (IOException e) {
            if ("main_url_fail".equals(LoadFailCode) && !TextUtils.isEmpty(e.toString())) {
                reportLoadError(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), e.toString() + buildLogTag("run", 11));

            }
            LogUtil.logException(e);

            // A task deleted mid-write ends as DELETED, not as a failure.
            if (downloadModel.getStatus() == State.DELETED) {
                downloadManager.removeTask(this);
                setState(State.DELETED);
            } else if (hasDownloaded && MyApplication.mNetworkType == DownloadManager.ConnectionType.TYPE_WIFI) {
                downloadModel.setError(Error.LoadError);
                setState(State.FAILURE);
            } else {
                downloadModel.setError(Error.Other);
                setState(State.FAILURE);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
            downloadModel.setError(Error.NetWorkError);
            setState(State.FAILURE);
            reportLoadError(1, (GameDownloadModel) downloadModel, newDownloadUrl, downloadModel.getAbsolutePath(), e.toString() + buildLogTag("run", 12));
        } finally {

            // Runs on every exit path, including the early returns, so streams are closed and the
            // ticks stopped even after a failure.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outFile != null) {
                try {
                    outFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            stopLoop();

        }
    }

    //校验文件，成功则完成，不成功使用备用地址重新下载校验
    private void verifyDownloadedFile(File localFile) {
        // Patch path: basePath is the installed apk (or its BlackBoxCore copy when
        // blackboxdownload is 1), and sourcePath, the merge output, is the download path cut
        // before ".diff". Example: "/d/42game.apk.diff" is merged into "/d/42game.apk".
        // HPatch.patch returns 0 on success and uses an 8 MiB buffer; the merged file must then
        // match the expected MD5 before the model points at it.
        if (!TextUtils.isEmpty(downloadModel.getDiffInfo())) {
            String basePath = downloadManager.getInstalledApkPath(((GameDownloadModel)downloadModel).getApk_pkg());
            if (downloadModel instanceof GameDownloadModel){
                if (((GameDownloadModel)downloadModel).getBlackboxdownload() == 1){
                    basePath = BlackBoxCore.get().getInstalledAppInfo(((GameDownloadModel)downloadModel).getApk_pkg(), 0).getApkPath();
                }
            }
            String sourcePath = basePath;
            if (downloadModel != null && !TextUtils.isEmpty(downloadModel.getAbsolutePath()) && downloadModel.getAbsolutePath().length() > 0 && downloadModel.getAbsolutePath().contains(".diff")) {
                sourcePath = downloadModel.getAbsolutePath().substring(0, downloadModel.getAbsolutePath().indexOf(".diff"));
            }
            try {
                ToastUtil.show("校验版本信息中，请稍等");
                if (HPatch.patch(basePath, downloadModel.getAbsolutePath(), sourcePath, 1024*1024*8) == 0) {
                    fileMd5 = GameFileUtils.getFileMd5(new File(sourcePath));
                    if (downloadModel.getMd5Value().equals(fileMd5)) {
                        downloadModel.setAbsolutePath(sourcePath);
                        downloadModel.save();
                        setState(State.SUCCESS);
                    } else {
                        downloadModel.setError(Error.MD5Error);
                        downloadModel.setStatus(State.FAILURE);
                        setState(State.FAILURE);
                        reportInstallError(1, (GameDownloadModel) downloadModel, "", downloadModel.getAbsolutePath(), "差分包 合并后 md5不匹配" + buildLogTag("compareMD5", 2), "安装包下载出错~");
                    }
                } else {
                    downloadModel.setError(Error.MD5Error);
                    downloadModel.setStatus(State.FAILURE);
                    setState(State.FAILURE);
                    reportInstallError(1, (GameDownloadModel) downloadModel, "", downloadModel.getAbsolutePath(), "差分包 未合并 md5不匹配" + buildLogTag("compareMD5", 3), "安装包下载出错~");
                }
            } catch (Exception e) {
                downloadModel.setError(Error.Other);
                setState(State.FAILURE);
                reportLoadError(1, (GameDownloadModel) downloadModel, "", downloadModel.getAbsolutePath(), e + buildLogTag("compareMD5", 4));
            }
        } else if (downloadModel.getGameId().contains("up_")) {
            // "up_" packages must have a non-empty expected MD5 that matches; there is no skip. On
            // a mismatch the backup url becomes the main url, so a restart downloads from there.
            fileMd5 = GameFileUtils.getFileMd5(localFile);
            if (!TextUtils.isEmpty(downloadModel.getMd5Value()) && downloadModel.getMd5Value().equals(fileMd5)) {
                try {
                    Thread.sleep(900);
                } catch (InterruptedException e) {
                    LogUtil.logException(e);
                }
                setState(State.SUCCESS);
            } else {
                LogUtil.debug("8888888", "MD5Error");
                downloadModel.setUrl(downloadModel.getbackupUrl());
                downloadModel.setError(Error.MD5Error);
                downloadModel.setStatus(State.FAILURE);
                setState(State.FAILURE);
                reportInstallError(1, (GameDownloadModel) downloadModel, "", downloadModel.getAbsolutePath(), "up_ md5不匹配" + buildLogTag("compareMD5", 1), "安装包下载出错~");
            }
        } else {
            // XAPK files, Extr14 "380" packages and models without an expected MD5 are accepted
            // without checking content.
            if (downloadModel.getAbsolutePath().endsWith(".xapk")) {
                setState(State.SUCCESS);
                return;
            }
            if (downloadModel.getExtr14() != null && downloadModel.getExtr14().equals("380")) {
                setState(State.SUCCESS);
            } else if (TextUtils.isEmpty(downloadModel.getMd5Value())) {
                setState(State.SUCCESS);
            } else {
                fileMd5 = GameFileUtils.getFileMd5(localFile);
                if (fileMd5.equals(downloadModel.getMd5Value())) {
                    setState(State.SUCCESS);
                } else {
                    downloadModel.setError(Error.MD5Error);
                    downloadModel.setStatus(State.FAILURE);
                    setState(State.FAILURE);
                    reportInstallError(1, (GameDownloadModel) downloadModel, "", downloadModel.getAbsolutePath(), " md5不匹配" + buildLogTag("compareMD5", 5), "安装包下载出错~");
                }
            }
        }

        // Stores the file digest on the model, reusing fileMd5 when it is already set and hashing
        // the file only when it is empty.
        try {
            if (!TextUtils.isEmpty(fileMd5)) {
                ((GameDownloadModel) downloadModel).setFilemd5(fileMd5);
            } else {
                fileMd5 = GameFileUtils.getFileMd5(localFile);
                ((GameDownloadModel) downloadModel).setFilemd5(fileMd5);
            }
            downloadModel.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called in single-thread mode before verification, so it runs even when the MD5 check later
     * fails.
     */
    private void installPlugin() {
        PluginInstallUtils.Companion.getInstance().install(downloadModel);
    }

    /**
     * Extr6 values "2" to "5" remove the whole parent folder. Other non-apk files also remove the
     * package's Android/obb and Android/data folders. An apk with diff info also removes its
     * ".diff" sibling. deleteTask runs even when the file is missing, but not when the path is
     * null.
     */
    public void deleteFiles() {
        if (downloadModel == null || downloadModel.getAbsolutePath() == null) return;
        File localFile = new File(downloadModel.getAbsolutePath());
        if (localFile.exists()) {
            if ("2".equals(downloadModel.getExtr6()) || "3".equals(downloadModel.getExtr6())
                    || "4".equals(downloadModel.getExtr6()) || "5".equals(downloadModel.getExtr6())) {
                String xunleiPath = localFile.getParentFile().getAbsolutePath();
                GameFileUtils.getInstance().deleteDir(xunleiPath);
            } else {
                if (!downloadModel.getAbsolutePath().endsWith(".apk")) {
                    String xunleiPath = Environment.getExternalStoragePublicDirectory("Android/obb/" + ((GameDownloadModel) downloadModel).getApk_pkg()).getAbsolutePath();
                    GameFileUtils.getInstance().deleteDir(xunleiPath);
                    String xunleiPath2 = Environment.getExternalStoragePublicDirectory("Android/data/" + ((GameDownloadModel) downloadModel).getApk_pkg()).getAbsolutePath();
                    GameFileUtils.getInstance().deleteDir(xunleiPath2);
                } else if (!TextUtils.isEmpty(downloadModel.getDiffInfo())) {
                    File localFile2 = new File(downloadModel.getAbsolutePath() + ".diff");
                    if (localFile2.exists()) {
                        localFile2.delete();
                    }

                }
                localFile.delete();
            }
        }
        deleteTask();
    }

    /**
     * Appends a marker to error reports. Example: buildLogTag("run", 4) ends with "TaskHandler run
     * 4", which identifies the exact failure branch.
     */
    private static String buildLogTag(String methodName, int flag) {

        return " 标记位置 " + logTag + " " + methodName + " " + flag;
    }

    /**
     * Two different handlers with equal hash codes compare as 0.
     */
    @Override
    public int compareTo(Object another) {
        return Integer.compare(hashCode(), another.hashCode());
    }


    /**
     * Posts the model itself on EventBus. setState calls this after SUCCESS only when
     * blackboxdownload is 1.
     */
    private void postDownloadEvent(GameDownloadModel info) {
        EventBus.getDefault().post(info);

    }
}
