/*
 * Renders one history entry's download button and keeps it in step with the DownloadManager's
 * tasks. setGameHistoryBean stores the entry and runs refreshState, which picks a starting state
 * from the installed version or an existing download task and attaches downloadListener to that
 * task. The listener's callbacks pass through updateStateForVersion or onProgressChanged, which
 * drop events whose version code differs from the entry's, and then either relabel the button
 * through setButtonState or swap it for the progress bar. onDetachedFromWindow removes the same
 * listener instance from the task.
 */
package com.taltario.up7723.game.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameHistoryBean;
import com.taltario.up7723.http.download.DownloadCallback;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.widget.view.CustomProgressBar;

public class HistoryDownloadView extends LinearLayout {
    /**
     * Public, so outside code can reach the button; setButtonState rewrites its text, colour and
     * background, and showProgress hides it.
     */
    public TextView actionButton;
    private CustomProgressBar progressBar;

    /**
     * Null until setGameHistoryBean runs; updateStateForVersion and onProgressChanged ignore
     * events while it is null.
     */
    private GameHistoryBean gameHistoryBean;

    /**
     * Button states understood by setButtonState; any other value leaves the label and background
     * as they were.
     */
    public static final int TYPE_DOWNLOAD = 0;
    public static final int TYPE_DOWNLOADING = 1;//下载中/等待中
    public static final int TYPE_INSTALL = 2;
    public static final int TYPE_OPEN = 3;
    public static final int TYPE_RETRY = 4;
    public static final int TYPE_CONTINUE = 5;
    /**
     * One instance per view, so the listener added in refreshState is the same object that
     * onDetachedFromWindow removes.
     */
    public DownloadCallback<GameDownloadModel> downloadListener = new HistoryDownloadListener();

    /**
     * The bean must be non-null, because refreshState reads it straight away.
     */
    public void setGameHistoryBean(GameHistoryBean gameHistoryBean) {
        this.gameHistoryBean = gameHistoryBean;
        refreshState();

    }




    /**
     * Starts from a plain button and returns early with TYPE_OPEN only when the installed version
     * code equals the entry's, so installed 100 with entry 101 falls through to the task lookup.
     * The entry's long code is cast to int before comparing, and the early return means no
     * listener is attached in the open state.
     */
    private void refreshState() {
        progressBar.setVisibility(GONE);
        actionButton.setVisibility(VISIBLE);
        if (ApkAnalyzer.getInstance().isInstalled(getContext(), gameHistoryBean.getPackage_name())) {
            int inatalledCode = ApkAnalyzer.getInstance().getVersionCode(getContext(), gameHistoryBean.getPackage_name());
            int cloudCode = (int) gameHistoryBean.getVersion_code();
            if (inatalledCode == cloudCode) {
                setButtonState(TYPE_OPEN);
                return;
            }
        }

        // TYPE_DOWNLOAD stays when no task exists or when the task's status matches none of the
        // cases below.
        setButtonState(TYPE_DOWNLOAD);
        // The task key is the app id as a string. It must match HistoryDownloadListener.getGameId().
        DownloadTaskHandler<GameDownloadModel> model = getDownloadManager().getTask("" + gameHistoryBean.getApp_id());

        if (model != null) {
            GameDownloadModel gameDownloadModel = model.getModel();
            // The listener is attached only to a task for the same version; a task for another
            // build still has its status switched on below, but updateStateForVersion discards it
            // and TYPE_DOWNLOAD remains.
            if (gameDownloadModel.getVersionCode2() == gameHistoryBean.getVersion_code()) {
                model.addListener(downloadListener);
            }
            // ADDED and PAUSE both show continue, the waiting and running statuses show
            // downloading, either failure shows retry, and SUCCESS shows install.
            switch (gameDownloadModel.getStatus()) {
                case ADDED:
                    updateStateForVersion(TYPE_CONTINUE,gameDownloadModel.getVersionCode2());
                    break;
                case ENQUEUE:
                case SUSPENDED:
                case START:
                case LOADING:
                    updateStateForVersion(TYPE_DOWNLOADING,gameDownloadModel.getVersionCode2());
                    break;
                case FAILURE:
                case NETWORKFAILURE:
                    updateStateForVersion(TYPE_RETRY,gameDownloadModel.getVersionCode2());
                    break;
                case PAUSE:
                    updateStateForVersion(TYPE_CONTINUE,gameDownloadModel.getVersionCode2());
                    break;
                case SUCCESS:
                    updateStateForVersion(TYPE_INSTALL,gameDownloadModel.getVersionCode2());
                    break;

            }
        }
    }

    public HistoryDownloadView(Context context) {
        super(context, null);
        initViews(context);
    }

    public HistoryDownloadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HistoryDownloadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates straight into this layout, so both child views exist before any constructor returns
     * and before setGameHistoryBean can run.
     */
    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.history_download_view_layout, this);
        progressBar = rootView.findViewById(R.id.download_progress);
        actionButton = rootView.findViewById(R.id.download_view_btn);


    }

    /**
     * Always hides the progress bar first, so any state change ends a progress display started by
     * showProgress.
     */
    public void setButtonState(int type) {
        progressBar.setVisibility(GONE);
        actionButton.setVisibility(VISIBLE);
        switch (type) {
            case TYPE_DOWNLOAD:
                actionButton.setText("下载");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                actionButton.setBackgroundResource(R.drawable.shape_corner_20dp_00cb4e);
                break;
            case TYPE_DOWNLOADING:
                actionButton.setText("下载中");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.green_00cb4e));
                actionButton.setBackgroundResource(R.drawable.shape_corner_20dp_e5fff2);
                break;
            case TYPE_INSTALL:
                actionButton.setText("安装");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                actionButton.setBackgroundResource(R.drawable.shape_corner_20dp_1baff2);
                break;
            case TYPE_OPEN:
                actionButton.setText("打开");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                actionButton.setBackgroundResource(R.drawable.shape_corner_20dp_1baff2);
                break;
            case TYPE_RETRY:
                actionButton.setText("重试");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                actionButton.setBackgroundResource(R.drawable.shape_corner_20dp_00cb4e);
                break;
            case TYPE_CONTINUE:
                actionButton.setText("继续");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                actionButton.setBackgroundResource(R.drawable.shape_corner_20dp_00cb4e);
                break;

        }
    }

    /**
     * Filters a state change by version: with an entry at version 12, an event for version 11 is
     * dropped and the button keeps its current state.
     */
    public void updateStateForVersion(int type, long versionCode) {
        if (gameHistoryBean == null) {
            return;
        }
        if (versionCode != gameHistoryBean.getVersion_code()) {
            return;
        }
        setButtonState(type);
    }

    public GameHistoryBean getGameHistoryBean() {
        return gameHistoryBean;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener so the task stops calling into a view that has left the window; any
        // exception from the lookups is logged rather than thrown.
        try{
            if (getDownloadManager()!=null&&gameHistoryBean!=null&&getDownloadManager().getTask("" + gameHistoryBean.getApp_id())!=null&&downloadListener!=null){
                getDownloadManager().getTask("" + gameHistoryBean.getApp_id()).removeListener(downloadListener);
            }
        }catch (Exception e){
            LogUtil.logThrowable("hisDownload",e.getMessage(),e);
        }

    }

    /**
     * Inner, non-static class so its callbacks can reach the enclosing view's bean, button and
     * progress bar.
     */
    public class HistoryDownloadListener implements DownloadCallback<GameDownloadModel> {

        /**
         * onAdded, onEnqueue and onStatusChange do nothing, so those events leave the button as it
         * is.
         */
        public void onAdded(GameDownloadModel model) {

        }

        @Override
        public void onProgress(GameDownloadModel model) {
            // Progress goes through the same version filter as state changes before the bar is
            // shown.
            onProgressChanged(model);
        }

        @Override
        public void onStart(GameDownloadModel model) {

            updateStateForVersion(TYPE_DOWNLOADING,model.getVersionCode2());
        }

        @Override
        public void onSuccess(GameDownloadModel model) {
            updateStateForVersion(TYPE_INSTALL,model.getVersionCode2());
        }

        @Override
        public void onDelete(GameDownloadModel model) {

            updateStateForVersion(TYPE_DOWNLOAD,model.getVersionCode2());
        }

        @Override
        public void onFailure(GameDownloadModel model) {
            updateStateForVersion(TYPE_RETRY,model.getVersionCode2());

        }

        @Override
        public void onPause(GameDownloadModel model) {

            updateStateForVersion(TYPE_CONTINUE, model.getVersionCode2());
        }


        @Override
        public void onEnqueue(GameDownloadModel model) {

        }

        public void onStatusChange(GameDownloadModel model, int status) {

        }

        /**
         * Reads the enclosing view's bean, so it relies on setGameHistoryBean having run.
         */
        @Override
        public String getGameId() {
            return "" + gameHistoryBean.getApp_id();
        }
    }
    private void onProgressChanged(GameDownloadModel task){
        if (gameHistoryBean == null) {
            return;
        }
        if (task.getVersionCode2() != gameHistoryBean.getVersion_code()) {
            return;
        }
        showProgress(task);
    }
    /**
     * The bar stays visible, and the button hidden, until the next setButtonState call.
     */
    private void showProgress(GameDownloadModel task) {
        progressBar.setVisibility(VISIBLE);
        actionButton.setVisibility(GONE);
        progressBar.setCurrProgress(task.getCurLength(), task.getLength());
    }
    private DownloadManager<GameDownloadModel> getDownloadManager() {
        return DownloadManager.getInstance();
    }
}
