/*
 * Lists a game's older versions from the server, giving each row a button that opens, installs,
 * pauses or downloads that exact version. onLazyLoad requests the list by game id through
 * loadItems. HistoryAdapter binds each row and sends button taps to onVersionClick. Every version
 * of one game shares a single download task keyed by the app id, so starting a different version
 * replaces the task kept for the previous one.
 */
package com.taltario.up7723.game.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameHistoryBean;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.detail.view.HistoryDownloadView;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 详情页的历史版本页：每个版本一行，按钮显示该版本的安装或下载状态，点击下载、安装或打开
 */
public class HistoryVersionFragment extends DetailTabListFragment<GameHistoryBean> {

    /**
     * The game id travels in the fragment arguments, so onLazyLoad can still read it after the
     * fragment is recreated.
     */
    public static HistoryVersionFragment newInstance(String gameId) {
        HistoryVersionFragment fragment = new HistoryVersionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", getArguments().getString("gameId"));
        loadItems(ServiceInterface.game_ghv, map, new TypeToken<ArrayList<GameHistoryBean>>() {
        }.getType());
    }

    @Override
    protected String emptyText() {
        return "暂无历史版本";
    }

    @Override
    protected String rowText(GameHistoryBean item) {
        return "版本 " + item.getVersion_name() + "  " + item.getSize();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new HistoryAdapter();
    }

    /**
     * 按按钮的状态：打开已装的该版本，安装下载好的包，暂停，或（重新）下载该版本
     */
    void onVersionClick(HistoryDownloadView view, GameHistoryBean bean) {
        DownloadManager<GameDownloadModel> manager = DownloadManager.getInstance();
        // The task id is the app id as text and is the same for every version of the game, so at
        // most one version's task exists at a time.
        String taskId = "" + bean.getApp_id();
        DownloadTaskHandler<GameDownloadModel> task = manager.getTask(taskId);
        String text = view.actionButton.getText().toString();
        // The button label is checked before any task: when it reads "打开", the installed package
        // is launched and the download task is ignored.
        if ("打开".equals(text)) {
            GameInfoBean game = new GameInfoBean();
            game.setId(taskId);
            game.setApk_pkg(bean.getPackage_name());
            ApkAnalyzer.getInstance().openGame(activity, game);
            return;
        }
        // A task is reused only when its version code equals this row's version. If the task has
        // finished, the file is installed; if it is starting, loading or queued, it is paused; in
        // any other status the download is started again.
        if (task != null && task.getModel().getVersionCode2() == bean.getVersion_code()) {
            switch (task.getModel().getStatus()) {
                case SUCCESS:
                    AppUtils.installApk(activity, new File(task.getModel().getAbsolutePath()));
                    return;
                case START:
                case LOADING:
                case ENQUEUE:
                    task.pauseDownload();
                    return;
                default:
                    manager.startDownload(task.getModel());
                    return;
            }
        }
        // A task left from a different version is deleted before the new one is added under the
        // same id.
        if (task != null) {
            task.deleteTask();
        }
        GameDownloadModel model = new GameDownloadModel();
        model.setGameId(taskId);
        model.setUrl(bean.getUrl());
        // The filename joins the app id and version code: app id 123 with version code 45 gives
        // 123_45.apk in the download directory, so each version gets its own file.
        model.setFilename(taskId + "_" + bean.getVersion_code() + ".apk");
        model.setAbsolutePath(BasePathApplication.appDownloadPath + model.getFilename());
        model.setApk_pkg(bean.getPackage_name());
        model.setVersionCode2(bean.getVersion_code());
        // The row's listener is attached so the button follows this download's progress, and the
        // button switches to the downloading state at once.
        manager.addTask(model).addListener(view.downloadListener);
        view.setButtonState(HistoryDownloadView.TYPE_DOWNLOADING);
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_version, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final GameHistoryBean bean = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.history_version_name)).setText(rowText(bean));
            final HistoryDownloadView downloadView = holder.itemView.findViewById(R.id.history_download_view);
            downloadView.setGameHistoryBean(bean);
            // The listener is set again on every bind, so a recycled row acts on the bean it
            // currently shows.
            downloadView.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVersionClick(downloadView, bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
