/*
 * A single download button whose label, progress bar and click action follow booking state, the
 * game's download task and the installed app. bind stores the activity, manager, static data and
 * game, then calls refreshButtonState2, which shows booking, live task state, or a label based on
 * what is installed. A click opens the wangpanUrl link, launches the installed game, starts a new
 * task, or pauses, resumes or installs an existing one. One ButtonListener, attached to the task,
 * feeds each task event back into showTaskState, and it is removed on detach.
 */
package com.taltario.up7723.widget.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.bean.ActionPostParams;
import com.taltario.up7723.bean.DownloadEventBean;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.download.DownloadCallback;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadModel;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.http.download.State;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Map;

/**
 * 详情页底部的圆角下载按钮：按安装状态与下载任务显示下载、进度、继续、安装、更新或打开，点击做对应的事
 */
public class CornerDownLoadView extends GameDetailDowmloadView implements View.OnClickListener {

    public interface DownloadTypeListener {
        void onText(String type);
    }

    public interface ButtonDownloadListener extends DownloadCallback<GameDownloadModel> {
    }

    public interface DownloadActionListener {
        void onItemClick(View view, int position);

        void onDownloadAction(DownloadModel model, int action);
    }

    /**
     * When true, isInstalled returns true without checking the package.
     */
    public boolean forceInstall;
    /**
     * When true, isUpdatable returns true without comparing versions.
     */
    public boolean forceUpdate;
    private DownloadManager<GameDownloadModel> downloadManager;
    private GameInfoBean game;
    /**
     * Label for the not-installed, no-task state; set through setButtonViewText.
     */
    private String buttonText;
    /**
     * When non-empty, every click opens this URL in a browser instead of downloading.
     */
    private String wangpanUrl;
    /**
     * Read only by startDownload, to switch to the first accelerated URL and its md5.
     */
    private boolean accelerate;
    private int channelType;
    private boolean downloadBox;
    private int cpuArch;
    private DownloadActionListener actionListener;
    private DownloadTypeListener typeListener;
    private ActionPostParams tencentParams;
    private String fromSource;
    private int umType;
    private Map<String, String> umMap;
    /**
     * One instance per view, so the object attached in refresh and startDownload is the same one
     * removed on detach.
     */
    private final ButtonDownloadListener listener = new ButtonListener();

    public CornerDownLoadView(Context context) {
        this(context, null);
    }

    public CornerDownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each non-booking refresh sets this listener again and enables the button.
        downloadButton.setOnClickListener(this);
    }

    public void setData(Activity activity, DownloadManager<GameDownloadModel> manager, GameDetailStaticData data) {
        setData(activity, manager, data, false);
    }

    public void setData(Activity activity, DownloadManager<GameDownloadModel> manager, GameDetailStaticData data, boolean accelerate) {
        // Only the accelerate flag changes; a channelType stored earlier is kept.
        this.accelerate = accelerate;
        bind(activity, manager, data, AppUtils.toGameInfoBean(data));
    }

    /**
     * 渠道包下载
     */
    public void setData(Activity activity, DownloadManager<GameDownloadModel> manager, GameDetailStaticData data, int channelType) {
        this.channelType = channelType;
        bind(activity, manager, data, AppUtils.toGameInfoBean(data));
    }

    /**
     * 下载工具（UC）或网盘：wangpan 不为空时点击打开网盘链接
     */
    public void setData(Activity activity, DownloadManager<GameDownloadModel> manager, GameInfoBean tool, String wangpan) {
        // Static data is null here, so booking never applies and startDownload sets no md5 and no
        // accelerated URL; a null or empty wangpan leaves normal download clicks.
        wangpanUrl = wangpan;
        bind(activity, manager, null, tool);
    }

    protected void bind(Context context, DownloadManager<GameDownloadModel> manager, GameDetailStaticData data, GameInfoBean game) {
        // Non-Activity contexts leave activity null.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.downloadManager = manager;
        this.staticData = data;
        this.game = game;
        refreshButtonState2();
    }

    @Override
    public void setButtonViewText(String text) {
        // Stored so that later refreshes reuse it; the superclass shows it now.
        buttonText = text;
        super.setButtonViewText(text);
    }

    public void setOnDownLoadViewListener(DownloadActionListener listener) {
        actionListener = listener;
    }

    public void setDownloadTypeListener(DownloadTypeListener listener) {
        typeListener = listener;
    }

    public void setTencentParamsForExposure(ActionPostParams params) {
        tencentParams = params;
    }

    public void setTencentParams(String from, ActionPostParams params) {
        fromSource = from;
        // A null params keeps the previous value, unlike setTencentParamsForExposure, which
        // overwrites it with null.
        if (params != null) {
            tencentParams = params;
        }
    }

    public void setUMType(int type, Map<String, String> map) {
        umType = type;
        umMap = map;
    }

    public void setDownloadBox(boolean downloadBox) {
        this.downloadBox = downloadBox;
    }

    public void setCpu_arch(int cpuArch) {
        this.cpuArch = cpuArch;
    }

    private boolean isBookingButton() {
        // Booking applies when booking_game is 1 and is_booking is not 2; booking_game 1 with
        // is_booking 0 shows booking, while is_booking 2 shows the normal download.
        return staticData != null && staticData.getBooking_game() == 1 && staticData.getIs_booking() != 2;
    }

    private DownloadTaskHandler<GameDownloadModel> getTask() {
        // Null when the manager or game is missing; tasks are looked up by game id.
        return downloadManager == null || game == null ? null : downloadManager.getTask(game.getId());
    }

    /**
     * 按预约、下载任务、安装状态刷新按钮
     */
    public void refreshButtonState2() {
        // Does nothing until a game is bound.
        if (game == null) {
            return;
        }
        if (isBookingButton()) {
            setBookingData(activity, staticData);
            return;
        }
        downloadButton.setOnClickListener(this);
        downloadButton.setEnabled(true);
        DownloadTaskHandler<GameDownloadModel> task = getTask();
        if (task != null) {
            task.setCornerListener(listener);
            // Task state wins unless the task succeeded and the app is installed: a SUCCESS that
            // is not installed shows 安装 or 下载 through showTaskState, while SUCCESS and installed
            // falls through to the install label.
            if (task.getModel().getStatus() != State.SUCCESS || !isInstalled()) {
                showTaskState(task.getModel());
                return;
            }
        }
        // Text-only labels hide the progress bar.
        progressBar.setVisibility(GONE);
        if (isInstalled()) {
            // Priority order: installed gives 更新 or 打开, then the custom text, then 立即 plus
            // download_type (type X gives 立即X), and an empty type gives 下载.
            showText(isUpdatable() ? "更新" : "打开");
        } else if (!TextUtils.isEmpty(buttonText)) {
            showText(buttonText);
        } else {
            showText(TextUtils.isEmpty(game.getDownload_type()) ? "下载" : "立即" + game.getDownload_type());
        }
    }

    private boolean isInstalled() {
        // forceInstall skips the package lookup.
        return forceInstall || ApkAnalyzer.getInstance().isInstalled(getContext(), game.getApk_pkg());
    }

    private boolean isUpdatable() {
        if (forceUpdate) {
            return true;
        }
        long installed = ApkAnalyzer.getInstance().getVersionCode(getContext(), game.getApk_pkg());
        // Updatable only when both version codes are positive and the installed one is lower:
        // installed 10 against 12 is true, while an unknown installed code of 0 is false.
        return game.getVersionCode() > 0 && installed > 0 && installed < game.getVersionCode();
    }

    private void showText(String text) {
        downloadButton.setText(text);
        // Every text label resets the background to the same drawable; the percentage state sets
        // only the text.
        downloadButton.setBackgroundResource(com.taltario.up7723.R.drawable.shape_corner_20dp_00cb4e);
    }

    private void showTaskState(GameDownloadModel model) {
        progressBar.setVisibility(GONE);
        switch (model.getStatus()) {
            case START:
            case LOADING:
                progressBar.setVisibility(VISIBLE);
                // Multiplies before dividing to get a whole percent: 30 of 120 bytes gives 25; a
                // length of 0 or less shows 0.
                int progress = model.getLength() <= 0 ? 0 : (int) (model.getCurLength() * 100 / model.getLength());
                progressBar.setProgress(progress);
                downloadButton.setText(progress + "%");
                break;
            case ENQUEUE:
            case SUSPENDED:
            case ADDED:
                showText("等待中");
                break;
            case PAUSE:
                showText("继续");
                break;
            case FAILURE:
            case NETWORKFAILURE:
                showText("重试");
                break;
            case UNZIPING:
                showText("解压中");
                break;
            case SUCCESS:
                // A successful task whose file is gone offers 下载 again.
                showText(new File(model.getAbsolutePath()).exists() ? "安装" : "下载");
                break;
            default:
                showText("下载");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a game is bound.
        if (game == null) {
            return;
        }
        if (actionListener != null) {
            // Reported on every click after binding, before any action, including clicks that open
            // the wangpanUrl link; the position is always 0.
            actionListener.onItemClick(this, 0);
        }
        if (!TextUtils.isEmpty(wangpanUrl)) {
            AppUtils.openBrowser(getContext(), wangpanUrl);
            return;
        }
        DownloadTaskHandler<GameDownloadModel> task = getTask();
        // Launches when the app is installed, not updatable, and has no task or a finished one; an
        // updatable install falls through to downloading.
        if (isInstalled() && !isUpdatable() && (task == null || task.getModel().getStatus() == State.SUCCESS)) {
            ApkAnalyzer.getInstance().openGame(getContext(), game);
            return;
        }
        if (task == null) {
            startDownload();
            return;
        }
        GameDownloadModel model = task.getModel();
        switch (model.getStatus()) {
            case START:
            case LOADING:
            case ENQUEUE:
                // Running or queued tasks pause.
                task.pauseDownload();
                break;
            case SUCCESS:
                File file = new File(model.getAbsolutePath());
                if (file.exists()) {
                    AppUtils.installApk(getContext(), file);
                } else {
                    // A finished task whose file is missing is deleted and downloaded again; in
                    // that case onDownloadAction fires with 0 from startDownload and then with 1
                    // below.
                    task.deleteTask();
                    startDownload();
                }
                break;
            default:
                // Every other status, such as paused, failed, suspended or added, restarts through
                // the manager with the same model.
                downloadManager.startDownload(model);
                break;
        }
        if (actionListener != null) {
            // Action 1 reports a change to an existing task; startDownload reports 0 for a new
            // one.
            actionListener.onDownloadAction(model, 1);
        }
    }

    private void startDownload() {
        // Without a URL it shows 暂无下载 and creates no task.
        if (TextUtils.isEmpty(game.getLocaldownloadUrl())) {
            showText("暂无下载");
            return;
        }
        GameDownloadModel model = new GameDownloadModel();
        model.setGameId(game.getId());
        model.setUrl(game.getLocaldownloadUrl());
        model.setMd5Value(staticData == null ? null : staticData.getFile_md5());
        // 加速版下载加速包，任务记上 extr13 = "2"
        if (accelerate && staticData != null && staticData.getAccelerate_download_gather() != null && staticData.getAccelerate_download_gather().size() > 0) {
            // Only the first gathered URL is used; with a null or empty list the normal URL and
            // md5 remain.
            model.setUrl(staticData.getAccelerate_download_gather().get(0));
            model.setMd5Value(staticData.getAccelerate_md5());
            model.setExtr13("2");
        }
        model.setbackupUrl(game.getBackupUrl());
        // Named by game id, so game 123 saves to 123.apk under appDownloadPath whichever package
        // is downloaded.
        model.setFilename(game.getId() + ".apk");
        model.setAbsolutePath(BasePathApplication.appDownloadPath + game.getId() + ".apk");
        model.setApk_pkg(game.getApk_pkg());
        model.setSimple_name(game.getSimple_name());
        model.setTitle(game.getTitle());
        model.setIcons(game.getNewicon());
        model.setVersionCode2(game.getVersionCode());
        model.setSize(game.getSize());
        model.setVersion(game.getVersion());
        model.setStatus(State.ADDED);
        // Saved with status ADDED before the manager gets the task.
        model.save();
        DownloadTaskHandler<GameDownloadModel> task = downloadManager.addTask(model);
        // Attaching the listener lets later progress reach this button.
        task.setCornerListener(listener);
        if (typeListener != null) {
            // Runs before showTaskState, so the listener receives the label shown before the task
            // state replaces it.
            typeListener.onText(downloadButton.getText().toString());
        }
        showTaskState(task.getModel());
        // Posts a DOWNLOAD event on the default EventBus for other screens.
        EventBus.getDefault().post(new DownloadEventBean(DownloadEventBean.DOWNLOAD));
        if (actionListener != null) {
            actionListener.onDownloadAction(model, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadTaskHandler<GameDownloadModel> task = getTask();
        if (task != null) {
            // Stops the task from updating a detached view; the listener is attached again only by
            // a later refresh or download.
            task.removeListener(listener);
        }
    }

    private class ButtonListener implements ButtonDownloadListener {
        @Override
        public String getGameId() {
            // Returns "" before a game is bound.
            return game == null ? "" : game.getId();
        }

        @Override
        public void onStart(GameDownloadModel model) {
            showTaskState(model);
        }

        @Override
        public void onProgress(GameDownloadModel model) {
            showTaskState(model);
        }

        @Override
        public void onPause(GameDownloadModel model) {
            showTaskState(model);
        }

        @Override
        public void onFailure(GameDownloadModel model) {
            showTaskState(model);
        }

        @Override
        public void onSuccess(GameDownloadModel model) {
            showTaskState(model);
        }

        @Override
        public void onDelete(GameDownloadModel model) {
            // Deleting the task needs a full refresh, because with no task left the label comes
            // from booking or install state.
            refreshButtonState2();
        }

        @Override
        public void onEnqueue(GameDownloadModel model) {
            showTaskState(model);
        }
    }
}
