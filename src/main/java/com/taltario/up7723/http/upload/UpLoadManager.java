/*
 * Runs the apk, video and data-package uploads on a three-thread pool, each through uploadFile: an
 * md5 check, a token, fixed-size parts, then complete. The data package may include a second file.
 * Pool threads never change state directly: deliver posts each result to the main thread and drops
 * it once the task is cancelled or forceReset is set. The three running flags gate trySubmit, so a
 * share handed to submit waits in pendingSubmit until all are false. doSubmit then prepares the
 * screenshots off the main thread and posts the form to sts_a or sts_mae.
 */
package com.taltario.up7723.http.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.GameFileUtils;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.game.bean.MsgBean;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.photoalbumshow.PhotoAlbumShowItemBO;
import com.taltario.up7723.upshare.bean.ShareGameBean;
import com.taltario.up7723.user.UserManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 我要UP 的上传：安装包、视频与数据包分块传到服务器（先按 md5 问服务器是否已有，再取 token，逐块上传，最后合并），
 * 交给后台的分享在全部传完后自动提交。模型与状态只在主线程改动，回调都在主线程。
 */
public class UpLoadManager {
    private static final int TYPE_APK = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_OBB = 2;
    /**
     * Indexed by the TYPE_ constants, so their values must stay 0, 1 and 2. The name is sent as
     * the type field of the md5 and token requests.
     */
    private static final String[] TYPE_NAMES = {"apk", "video", "obb"};

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile UpLoadManager instance;

    // 视频的来源：1 删除了视频，2 新选的视频，3 沿用原有视频
    public int videoMode;
    // 视频已传完，可随表单提交
    public boolean pendingVideo;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the upload tasks and doSubmit. Since core timeout is allowed, idle threads exit
     * after 30 seconds.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Copy-on-write lists let code add or remove listeners and tasks while a loop walks a
     * snapshot, without ConcurrentModificationException.
     */
    private final List<UploadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Every task started by run stays here, finished or not, until stopUpload clears the list or
     * clearUploadTask or reset removes it.
     */
    private final List<UploadTask> tasks = new CopyOnWriteArrayList<>();
    private UploadModel currentModel;
    /**
     * One flag per upload type, true from the start of an upload until its result is delivered;
     * trySubmit waits until all three are false.
     */
    private boolean uploading;
    private boolean obbUploading;
    private boolean videoUploading;
    /**
     * Checked in deliver, so while it is true every pending task result is dropped.
     */
    private boolean forceReset;
    /**
     * Set by stopUpload and cleared by startUpload; reset clears the whole share only while it is
     * set.
     */
    private boolean stopped;
    /**
     * The share waiting for uploads to end; it is cleared when trySubmit takes it or when an apk
     * or data-package failure cancels it.
     */
    private UploadModel pendingSubmit;
    /**
     * The screenshot list the model had before submit replaced it; the sts_mae branch compares it
     * with the new list to set update_screen.
     */
    private String pendingOldPics;

    private UpLoadManager() {
        executor.allowCoreThreadTimeOut(true);
    }

    public static UpLoadManager getInstance() {
        if (instance == null) {
            synchronized (UpLoadManager.class) {
                if (instance == null) {
                    instance = new UpLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 已创建的实例，还没有时为 null
     */
    public static UpLoadManager peekInstance() {
        return instance;
    }

    public void addListener(UploadListener listener) {
        // Adding the same listener twice is ignored, so each listener receives each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void deleteListener(UploadListener listener) {
        listeners.remove(listener);
    }

    public UploadModel getCurrentModel() {
        return currentModel;
    }

    public void setCurrentModel(UploadModel model) {
        currentModel = model;
    }

    public boolean isUploading() {
        return uploading;
    }

    public boolean isObbUploading() {
        return obbUploading;
    }

    /**
     * 为 true 时，之前开始的上传结果一律作废（用户删掉了这次分享）；下一次 startUpload 时清除
     */
    public void setForceReset(boolean forceReset) {
        this.forceReset = forceReset;
    }

    /**
     * 开始模型中还没传的部分：状态为 START 的安装包（已有地址的直接算传完）、视频与数据包
     */
    public void startUpload(final UploadModel model) {
        // Calls from other threads are re-posted, so the model and flags change only on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startUpload(model);
                }
            });
            return;
        }
        if (model == null) {
            return;
        }
        currentModel = model;
        // Clearing both flags makes deliver accept results again and keeps reset from dropping
        // this share.
        forceReset = false;
        stopped = false;
        // The apk is skipped while another apk upload runs; the video and data package below are
        // checked separately.
        if (model.getState() == UpLoadState.START && !uploading) {
            // A model that already has a url counts as uploaded: it moves to PROGRESSEND at 100
            // and listeners get onNoUploadEnd without any request.
            if (!TextUtils.isEmpty(model.getUrl())) {
                model.setState(UpLoadState.PROGRESSEND);
                model.setCurLength(100);
                for (UploadListener l : listeners) {
                    l.onNoUploadEnd(model);
                }
            } else if (!TextUtils.isEmpty(model.getSourceDir())) {
                // The flag is raised before the task is queued, so a trySubmit in between keeps
                // waiting.
                uploading = true;
                model.setState(UpLoadState.PROGRESS);
                model.setCurLength(0);
                run(new UploadTask(model, TYPE_APK, model.getSourceDir(), null));
            }
        }
        if (model.getVideoState() == VideoState.START && !TextUtils.isEmpty(model.getVideoPath())) {
            // 换了视频：还在传的旧视频作废
            for (UploadTask task : tasks) {
                if (task.type == TYPE_VIDEO) {
                    // cancel also aborts the old task's current HTTP call and makes its next call
                    // throw before sending.
                    task.cancel();
                }
            }
            // pendingVideo stays false until the new video finishes; extra1 holds the video
            // percent as text.
            pendingVideo = false;
            videoUploading = true;
            model.setVideoState(VideoState.PROGRESS);
            model.setExtra1("0");
            run(new UploadTask(model, TYPE_VIDEO, model.getVideoPath(), null));
        }
        // A data package that is already uploading is not replaced. extra3 is its optional second
        // file, which the same task uploads after the first.
        if (model.getObbState() == ObbState.START && !obbUploading && !TextUtils.isEmpty(model.getObbPath())) {
            obbUploading = true;
            model.setObbState(ObbState.PROGRESS);
            // obbProgress holds the first file's percent and extra4 the second file's percent,
            // both as text.
            model.setObbProgress("0");
            model.setExtra4("0");
            for (UploadListener l : listeners) {
                l.onObbStart(model);
            }
            run(new UploadTask(model, TYPE_OBB, model.getObbPath(), model.getExtra3()));
        }
    }

    /**
     * 停止所有正在进行的上传，本次分享作废
     */
    public void stopUpload() {
        boolean running = false;
        for (UploadTask task : tasks) {
            // Records whether any task was still unfinished, so onCancel is sent only when an
            // upload was actually interrupted.
            running |= !task.done;
            // The thread stops at its next request, and deliver drops anything it had already
            // posted.
            task.cancel();
        }
        tasks.clear();
        uploading = false;
        obbUploading = false;
        videoUploading = false;
        stopped = true;
        if (running) {
            for (UploadListener l : listeners) {
                l.onCancel();
            }
        }
    }

    /**
     * 去掉排队中还没开始的任务与等待中的后台提交
     */
    public void clearUploadTask() {
        for (UploadTask task : tasks) {
            // Finished tasks are simply dropped from the list.
            if (task.done) {
                tasks.remove(task);
            } else if (executor.remove(task)) {
                tasks.remove(task);
                task.cancel();
                // The queued task will never deliver a result, so its flag is cleared here.
                setRunning(task.type, false);
            }
        }
        // With the pending share gone, finishing uploads no longer trigger a submit.
        pendingSubmit = null;
        pendingOldPics = null;
    }

    /**
     * 去掉数据包任务与模型中的数据包信息；本次分享已停止时再清空当前模型
     */
    public void reset() {
        // Only data-package tasks are cancelled; apk and video tasks keep running.
        for (UploadTask task : tasks) {
            if (task.type == TYPE_OBB) {
                task.cancel();
                tasks.remove(task);
            }
        }
        obbUploading = false;
        if (currentModel != null) {
            // obbState becomes null, not START, so startUpload ignores the data package until the
            // state is set to START again.
            currentModel.setObbState(null);
            currentModel.setObbPath("");
            currentModel.setObbProgress("");
            currentModel.setObbUrl("");
            currentModel.setObbMd5("");
            currentModel.setExtra2("");
            currentModel.setExtra3("");
            currentModel.setExtra4("");
            currentModel.setExtra5("");
        }
        // The rest of the share is cleared only after stopUpload; otherwise the model survives
        // without its data package.
        if (stopped) {
            currentModel = null;
            pendingVideo = false;
            videoMode = 0;
            pendingSubmit = null;
            pendingOldPics = null;
        }
    }

    /**
     * 交给后台提交：记下截图（网址或本地 uri），上传都结束后自动提交
     */
    public void submit(UploadModel model, ArrayList<String> picUrls) {
        if (model == null) {
            return;
        }
        // The old list is saved before it is overwritten, so an edit can tell whether the
        // screenshots changed.
        pendingOldPics = model.getPicPath();
        // Entries p1 and p2 become "p1|p2"; doSubmit splits on the bar again.
        model.setPicPath(picUrls == null ? "" : TextUtils.join("|", picUrls));
        // isBackup 1 marks the share as handed over; submitFailed and submitNoData set it back to
        // 0.
        model.setIsBackup(1);
        currentModel = model;
        pendingSubmit = model;
        // Submits now if nothing is uploading; otherwise the final delivery of each upload calls
        // trySubmit again.
        trySubmit();
    }

    private void trySubmit() {
        final UploadModel model = pendingSubmit;
        // Returns while any upload runs; the last one to finish calls this again and the submit
        // goes ahead then.
        if (model == null || uploading || obbUploading || videoUploading) {
            return;
        }
        final String oldPics = pendingOldPics;
        // Taken before the work starts, so the same share cannot be submitted twice.
        pendingSubmit = null;
        pendingOldPics = null;
        // Without the apk url there is nothing to publish, so the submit fails at once.
        if (TextUtils.isEmpty(model.getUrl())) {
            submitFailed(model, "资源上传失败，请重新上传");
            return;
        }
        // doSubmit compresses images, so it runs on the pool instead of the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doSubmit(model, oldPics);
            }
        });
    }

    private void submitFailed(UploadModel model, String msg) {
        model.setIsBackup(0);
        for (UploadListener l : listeners) {
            l.onSubmitFailed(model, msg);
        }
    }

    /**
     * 在后台线程准备截图文件，再提交到 sts_a（修改时 sts_mae）
     */
    private void doSubmit(final UploadModel model, String oldPics) {
        Context context = MyApplication.getContext();
        ContentResolver resolver = context.getContentResolver();
        // files holds only the compressed screenshots and is deleted after the request; the icon
        // added to allFiles is not deleted here.
        final TreeMap<String, File> files = new TreeMap<>();
        String remotePics = "";
        String[] pics = TextUtils.isEmpty(model.getPicPath()) ? new String[0] : model.getPicPath().split("\\|");
        int local = 0;
        for (String pic : pics) {
            // Screenshots that are already web addresses are joined into remotePics instead of
            // being sent again.
            if (pic.startsWith("http://") || pic.startsWith("https://")) {
                remotePics = TextUtils.isEmpty(remotePics) ? pic : remotePics + "|" + pic;
                continue;
            }
            PhotoAlbumShowItemBO bo = new PhotoAlbumShowItemBO();
            // A value starting with a slash is read as a file path, and anything else is parsed as
            // a content uri.
            bo.uri = pic.startsWith("/") ? Uri.fromFile(new File(pic)) : Uri.parse(pic);
            int dot = pic.lastIndexOf('.');
            // The extension is used only when the last dot comes after the last slash: /a.b/img
            // gives .jpeg and /a/img.png gives .png.
            bo.imageType = dot > pic.lastIndexOf('/') ? pic.substring(dot) : ".jpeg";
            // Keys are numbered only over local files, so remote entries leave no gaps:
            // screen_pic[0], screen_pic[1], and so on.
            if (!AppUtils.compressImageToMap(resolver, bo, files, "screen_pic[" + local + "]")) {
                // On the first failure, the files compressed so far are deleted and the failure is
                // posted to the main thread.
                AppUtils.deleteAllFiles(files);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        submitFailed(model, "发布失败！处理图片错误");
                    }
                });
                return;
            }
            local++;
        }
        TreeMap<String, File> allFiles = new TreeMap<>(files);
        // The icon is attached only when it names an existing file.
        if (!TextUtils.isEmpty(model.getIcon()) && new File(model.getIcon()).isFile()) {
            allFiles.put("icon", new File(model.getIcon()));
        }

        Map<String, Object> params = new HashMap<>();
        if (UserManager.getInstance().isLogin()) {
            params.put("uid", UserManager.getInstance().getUser().getWww_uid());
        }
        params.put("name", model.getName());
        params.put("size", model.getSize());
        params.put("reason", model.getReason());
        params.put("url", model.getUrl());
        // Concatenating with an empty string always sends a String, and a null name is sent as the
        // text null.
        params.put("apk_name", model.getPkg_name() + "");
        params.put("ll_bbh", model.getVersionName());
        params.put("versionCode", model.getVersionCode());
        putIfNotEmpty(params, "md5_value", model.getMd5value());
        putIfNotEmpty(params, "realname", model.getExtra6());
        // A deleted video sends no videourl, even if the model still holds one.
        if (model.getVideoState() != VideoState.VIDEO_DELETE) {
            putIfNotEmpty(params, "videourl", model.getVideoUrl());
        }
        if (!TextUtils.isEmpty(model.getObbUrl())) {
            // With a second data file, data_url lists both addresses: u1 and u2 give "u1,u2".
            params.put("data_url", TextUtils.isEmpty(model.getExtra5()) ? model.getObbUrl() : model.getObbUrl() + "," + model.getExtra5());
            putIfNotEmpty(params, "data_md5_value", model.getObbMd5());
            putIfNotEmpty(params, "data_size", model.getExtra2());
        }

        String api;
        // flag applies only to new shares; edits go to sts_mae without it.
        final boolean withFlag = model.getReEdit() != 1 && !TextUtils.isEmpty(model.getFlag());
        if (model.getReEdit() == 1) {
            api = ServiceInterface.sts_mae;
            params.put("id", model.getUpid());
            params.put("authorid", model.getAuthorId());
            String oldList = oldPics == null ? "" : oldPics.trim();
            // update_screen is 0 only when the trimmed old list equals the new joined list
            // exactly, so reordering the screenshots counts as a change.
            params.put("update_screen", oldList.equals(model.getPicPath()) ? 0 : 1);
            putIfNotEmpty(params, "screen_url", remotePics);
        } else {
            api = ServiceInterface.sts_a;
            if (withFlag) {
                params.put("flag", 1);
            }
        }

        // A flagged share parses a ShareGameBean and reports onSubmitSuccess; otherwise the
        // MsgBean's first message goes to onSubmitSuccessWithMsg.
        if (withFlag) {
            HttpClient.upload(context, api, params, allFiles, new JsonCallback<ShareGameBean>(context, ShareGameBean.class) {
                @Override
                public void onSuccess(ShareGameBean response, int id) {
                    // The compressed screenshots are deleted on every outcome.
                    AppUtils.deleteAllFiles(files);
                    // submitEnd runs before the listeners, so they already see the END state.
                    submitEnd(model);
                    for (UploadListener l : listeners) {
                        l.onSubmitSuccess(model, response);
                    }
                    afterSubmit();
                }

                @Override
                public void onFaild(int code, String errorMsg) {
                    AppUtils.deleteAllFiles(files);
                    submitFailed(model, errorMsg);
                }

                @Override
                public void onNoData(int code, String errorMsg) {
                    AppUtils.deleteAllFiles(files);
                    submitNoData(model, errorMsg);
                }
            });
        } else {
            HttpClient.upload(context, api, params, allFiles, new JsonCallback<MsgBean>(context, MsgBean.class) {
                @Override
                public void onSuccess(MsgBean response, int id) {
                    AppUtils.deleteAllFiles(files);
                    submitEnd(model);
                    for (UploadListener l : listeners) {
                        l.onSubmitSuccessWithMsg(model, response.getFirst_msg());
                    }
                    afterSubmit();
                }

                @Override
                public void onFaild(int code, String errorMsg) {
                    AppUtils.deleteAllFiles(files);
                    submitFailed(model, errorMsg);
                }

                @Override
                public void onNoData(int code, String errorMsg) {
                    AppUtils.deleteAllFiles(files);
                    submitNoData(model, errorMsg);
                }
            });
        }
    }

    private static void putIfNotEmpty(Map<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private void submitNoData(UploadModel model, String msg) {
        model.setIsBackup(0);
        for (UploadListener l : listeners) {
            l.onSubmitNoData(model, msg);
        }
    }

    private void submitEnd(UploadModel model) {
        model.setState(UpLoadState.END);
        // The manager forgets the share only if it is still the current model; a newer model set
        // in the meantime is kept.
        if (currentModel == model) {
            currentModel = null;
            pendingVideo = false;
            videoMode = 0;
        }
    }

    private void afterSubmit() {
        for (UploadListener l : listeners) {
            l.onEnd();
        }
    }

    private void run(UploadTask task) {
        // Added to the list before execution, so stopUpload can cancel it even before a thread
        // picks it up.
        tasks.add(task);
        executor.execute(task);
    }

    private void setRunning(int type, boolean running) {
        if (type == TYPE_APK) {
            uploading = running;
        } else if (type == TYPE_VIDEO) {
            videoUploading = running;
        } else {
            obbUploading = running;
        }
    }

    /**
     * 把一个上传任务的结果交回主线程；任务已作废时丢弃
     */
    private void deliver(final UploadTask task, final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted code runs, not when it was posted, so a cancel in
                // between still drops the result.
                if (!task.cancelled && !forceReset) {
                    runnable.run();
                }
            }
        });
    }

    // ---------------------------------------------------------------- 上传任务

    private static class UploadException extends Exception {
        /**
         * The step that failed: file, md5, token, part, complete, io or cancel. runApk chooses the
         * listener callback from it.
         */
        final String stage;

        UploadException(String stage, String message) {
            super(message);
            this.stage = stage;
        }
    }

    /**
     * 分块上传的进度，经 deliver 在主线程回调
     */
    private interface PartProgress {
        /**
         * percent runs from 0 to 100, computed from the bytes sent.
         */
        void onPart(int percent);
    }

    /**
     * One file upload of one type. cancelled and call are volatile because cancel runs on the main
     * thread while the task runs on the pool.
     */
    private class UploadTask implements Runnable {
        final UploadModel model;
        final int type;
        final String path;
        /**
         * Only the data-package task uses a second path.
         */
        final String secondPath;
        volatile boolean cancelled;
        volatile boolean done;
        /**
         * The request in flight, replaced on each request so that cancel aborts the current one.
         */
        volatile Call call;

        UploadTask(UploadModel model, int type, String path, String secondPath) {
            this.model = model;
            this.type = type;
            this.path = path;
            this.secondPath = secondPath;
        }

        void cancel() {
            cancelled = true;
            Call c = call;
            // Aborting the call makes execute throw, and call() turns that into a cancel-stage
            // exception.
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            try {
                if (type == TYPE_APK) {
                    runApk();
                } else if (type == TYPE_VIDEO) {
                    runVideo();
                } else {
                    runObb();
                }
            } finally {
                // Set even when the upload throws, so stopUpload and clearUploadTask can tell
                // which tasks have finished.
                done = true;
            }
        }

        private void runApk() {
            try {
                final String[] result = uploadFile(this, new File(path), new PartProgress() {
                    @Override
                    public void onPart(int percent) {
                        // For the apk, curLength holds the percent, not a byte count.
                        model.setCurLength(percent);
                        for (UploadListener l : listeners) {
                            l.onProgress(model);
                        }
                    }
                });
                deliver(this, new Runnable() {
                    @Override
                    public void run() {
                        uploading = false;
                        model.setUrl(result[0]);
                        model.setState(UpLoadState.PROGRESSEND);
                        model.setCurLength(100);
                        for (UploadListener l : listeners) {
                            // result[2] is non-null when the server already had the file and no
                            // parts were sent.
                            if (result[2] != null) {
                                l.onNoUploadEnd(model);
                            } else {
                                l.onUploadSuccess(model);
                            }
                        }
                        // Every upload ends with trySubmit, so a waiting share goes out as soon as
                        // the last flag clears.
                        trySubmit();
                    }
                });
            } catch (final UploadException e) {
                deliver(this, new Runnable() {
                    @Override
                    public void run() {
                        uploading = false;
                        model.setState(UpLoadState.FAILED);
                        for (UploadListener l : listeners) {
                            // Stages other than md5, token and io get only onUploadFailed.
                            if ("md5".equals(e.stage)) {
                                l.onCheckMd5Failed(model, e.getMessage());
                            } else if ("token".equals(e.stage)) {
                                l.onTokenFailed(model, e.getMessage());
                            } else if ("io".equals(e.stage)) {
                                l.onInterrupted();
                            }
                            l.onUploadFailed(model);
                        }
                        // A share waiting on this apk cannot be published, so it is dropped and
                        // reported as failed.
                        if (pendingSubmit == model) {
                            pendingSubmit = null;
                            submitFailed(model, "资源上传失败，请重新上传");
                        }
                    }
                });
            }
        }

        private void runVideo() {
            try {
                final String[] result = uploadFile(this, new File(path), new PartProgress() {
                    @Override
                    public void onPart(int percent) {
                        // Progress is ignored once the video state has left PROGRESS.
                        if (model.getVideoState() != VideoState.PROGRESS) {
                            return;
                        }
                        model.setExtra1(String.valueOf(percent));
                        for (UploadListener l : listeners) {
                            l.onVideoProgress(percent);
                        }
                    }
                });
                deliver(this, new Runnable() {
                    @Override
                    public void run() {
                        videoUploading = false;
                        // 传的过程中删掉了视频：结果不用
                        if (model.getVideoState() == VideoState.PROGRESS) {
                            model.setVideoUrl(result[0]);
                            model.setVideoState(VideoState.SUCCESS);
                            pendingVideo = true;
                            for (UploadListener l : listeners) {
                                l.onVideoUploadSuccess(model);
                            }
                        }
                        // Runs even when the result is discarded, so a waiting share is not held
                        // up.
                        trySubmit();
                    }
                });
            } catch (final UploadException e) {
                deliver(this, new Runnable() {
                    @Override
                    public void run() {
                        videoUploading = false;
                        if (model.getVideoState() == VideoState.PROGRESS) {
                            // Token failures get their own state; every other stage maps to
                            // FAILED.
                            model.setVideoState("token".equals(e.stage) ? VideoState.VIDEO_TOKEN_FAILED : VideoState.FAILED);
                            for (UploadListener l : listeners) {
                                l.onVideoUploadFailed(model);
                            }
                        }
                        // A video failure does not stop a waiting share: it is submitted with
                        // whatever video url the model holds.
                        trySubmit();
                    }
                });
            }
        }

        private void runObb() {
            try {
                final String[] first = uploadFile(this, new File(path), new PartProgress() {
                    @Override
                    public void onPart(int percent) {
                        model.setObbProgress(String.valueOf(percent));
                        for (UploadListener l : listeners) {
                            l.onObbProgress(percent);
                        }
                    }
                });
                deliver(this, new Runnable() {
                    @Override
                    public void run() {
                        model.setObbUrl(first[0]);
                        // obbMd5 holds the first file's md5, which is later sent as
                        // data_md5_value.
                        model.setObbMd5(first[1]);
                        model.setObbProgress("100");
                        for (UploadListener l : listeners) {
                            l.onObbInfo(model);
                        }
                    }
                });
                // A failure on the second file fails the whole data package, even though the first
                // file's url is already stored.
                if (!TextUtils.isEmpty(secondPath)) {
                    final String[] second = uploadFile(this, new File(secondPath), new PartProgress() {
                        @Override
                        public void onPart(int percent) {
                            model.setExtra4(String.valueOf(percent));
                            for (UploadListener l : listeners) {
                                l.onObbSecondProgress(percent);
                            }
                        }
                    });
                    deliver(this, new Runnable() {
                        @Override
                        public void run() {
                            model.setExtra5(second[0]);
                            model.setExtra4("100");
                            for (UploadListener l : listeners) {
                                l.onObbInfo(model);
                            }
                        }
                    });
                }
                // The flag clears only after both files are done, so a waiting share always
                // includes every data url.
                deliver(this, new Runnable() {
                    @Override
                    public void run() {
                        obbUploading = false;
                        model.setObbState(ObbState.SUCCESS);
                        trySubmit();
                    }
                });
            } catch (UploadException e) {
                deliver(this, new Runnable() {
                    @Override
                    public void run() {
                        obbUploading = false;
                        model.setObbState(ObbState.FAILED);
                        for (UploadListener l : listeners) {
                            l.onObbUploadFailed(model);
                        }
                        // A share waiting on this data package cannot be published, so it is
                        // dropped and reported as failed.
                        if (pendingSubmit == model) {
                            pendingSubmit = null;
                            submitFailed(model, "数据包上传失败，请重新上传");
                        }
                    }
                });
            }
        }
    }

    /**
     * 上传一个文件，返回 {地址, md5, 服务器已有时非 null}
     */
    private String[] uploadFile(final UploadTask task, File file, final PartProgress progress) throws UploadException {
        if (!file.isFile()) {
            throw new UploadException("file", "文件不存在");
        }
        String type = TYPE_NAMES[task.type];
        // The md5 is computed on the pool thread before any request; for the apk it is also posted
        // to the model.
        final String md5 = GameFileUtils.getFileMd5(file);
        if (task.type == TYPE_APK) {
            deliver(task, new Runnable() {
                @Override
                public void run() {
                    task.model.setMd5value(md5);
                    for (UploadListener l : listeners) {
                        l.onMd5Value(task.model);
                    }
                }
            });
        }
        Map<String, String> check = new HashMap<>();
        check.put("type", type);
        check.put("md5", md5);
        check.put("size", String.valueOf(file.length()));
        // Asks whether the server already has a file of this type, md5 and size; a url in the
        // reply skips the token, parts and complete steps.
        JsonObject known = call(task, "md5", ServiceInterface.up_md5, check, null);
        if (task.type == TYPE_APK) {
            deliver(task, new Runnable() {
                @Override
                public void run() {
                    for (UploadListener l : listeners) {
                        l.onCheckMd5Success(task.model);
                    }
                }
            });
        }
        if (known != null && known.has("url")) {
            return new String[]{known.get("url").getAsString(), md5, "exists"};
        }

        Map<String, String> tokenParams = new HashMap<>();
        if (UserManager.getInstance().isLogin()) {
            tokenParams.put("uid", UserManager.getInstance().getUser().getWww_uid());
        }
        tokenParams.put("type", type);
        tokenParams.put("name", file.getName());
        tokenParams.put("size", String.valueOf(file.length()));
        tokenParams.put("md5", md5);
        JsonObject token = call(task, "token", ServiceInterface.up_token, tokenParams, null);
        // A reply without upload_id fails at the token stage.
        if (token == null || !token.has("upload_id")) {
            throw new UploadException("token", "获取上传凭证失败");
        }
        String uploadId = token.get("upload_id").getAsString();
        String tokenValue = token.get("token").getAsString();
        int partSize = token.get("part_size").getAsInt();
        if (task.type == TYPE_APK) {
            deliver(task, new Runnable() {
                @Override
                public void run() {
                    for (UploadListener l : listeners) {
                        l.onTokenSuccess(task.model);
                        l.onStart(task.model);
                    }
                }
            });
        }

        long total = file.length();
        // Ceiling division: a 10 MB file with 4 MB parts gives (10+4-1)/4 = 3 parts of 4, 4 and 2
        // MB. An empty file still sends one empty part.
        int parts = (int) Math.max(1, (total + partSize - 1) / partSize);
        // One buffer is reused for every part. This works because each part's call finishes before
        // the next read, and each body covers only the first len bytes.
        byte[] buffer = new byte[partSize];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long sent = 0;
            for (int i = 0; i < parts; i++) {
                int len = (int) Math.min(partSize, total - sent);
                // readFully throws an IOException if the file has become shorter since its length
                // was read.
                in.readFully(buffer, 0, len);
                Map<String, String> partParams = new HashMap<>();
                partParams.put("upload_id", uploadId);
                partParams.put("token", tokenValue);
                // Parts are numbered from 0, and complete reports the total count.
                partParams.put("part", String.valueOf(i));
                RequestBody body = RequestBody.create(buffer, MediaType.parse("application/octet-stream"), 0, len);
                call(task, "part", ServiceInterface.up_part, partParams, body);
                sent += len;
                // With 3 MB of 10 MB sent, the percent is 30.
                final int percent = (int) (sent * 100 / Math.max(1, total));
                deliver(task, new Runnable() {
                    @Override
                    public void run() {
                        progress.onPart(percent);
                    }
                });
            }
        } catch (IOException e) {
            // Only file reading errors arrive here; call() wraps its own network errors.
            throw new UploadException("io", "读取文件失败");
        }

        Map<String, String> complete = new HashMap<>();
        complete.put("upload_id", uploadId);
        complete.put("token", tokenValue);
        complete.put("parts", String.valueOf(parts));
        complete.put("md5", md5);
        JsonObject result = call(task, "complete", ServiceInterface.up_complete, complete, null);
        if (result == null || !result.has("url")) {
            throw new UploadException("complete", "上传失败");
        }
        return new String[]{result.get("url").getAsString(), md5, null};
    }

    /**
     * 同步请求一个上传接口：有 part 时以表单分块上传，否则普通表单；返回 data，无数据时为 null
     */
    private JsonObject call(UploadTask task, String stage, String api, Map<String, String> params, RequestBody part) throws UploadException {
        // Checked before each request, so a cancelled task stops at its next step without sending
        // anything.
        if (task.cancelled) {
            throw new UploadException("cancel", "已取消");
        }
        RequestBody body;
        if (part != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            // The part goes in form field file, named part plus its index, such as part2.
            multipart.addFormDataPart("file", String.format(Locale.US, "part%s", params.get("part")), part);
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        // Uses the shared OkHttpUtils client and the baseUrl current at the time of the call.
        Request request = new Request.Builder().url(UrlConfig.baseUrl + api).post(body).build();
        Call c = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        // Stored before execute, so cancel on the main thread can abort this request.
        task.call = c;
        try (Response response = c.execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The JSON code takes priority; the HTTP status is used only when the body has no
            // code.
            int code = json.has("code") ? json.get("code").getAsInt() : response.code();
            if (code != JsonCallback.CODE_SUCCESS) {
                // A missing or null msg gives an empty message.
                String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                throw new UploadException(stage, msg);
            }
            JsonElement data = json.get("data");
            // Missing or non-object data returns null, which uploadFile treats as not known at the
            // md5 step and as a failure at the token and complete steps.
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            LogUtil.logException(e);
            throw new UploadException(task.cancelled ? "cancel" : "io", "网络异常，请稍后重试");
        }
    }
}
