/*
 * Keeps one DownloadTaskHandler per gameId in a concurrent map and runs the handlers on a fixed
 * pool of three threads. Extra tasks wait in an unbounded queue. If a task is not in the map,
 * getTask loads its saved GameDownloadModel row from the database. Tasks call back into this
 * manager for state changes, the shared timer, the network type and installed apk paths. The
 * singleton is always created as DownloadManager<GameDownloadModel> and cast to whatever type the
 * caller asks for.
 */
package com.taltario.up7723.http.download;

import android.content.pm.PackageManager;

import com.activeandroid.query.Select;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.dao.http.download.GameDownloadModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 下载任务管理：按 gameId 保存任务，在线程池中排队下载
 */
public class DownloadManager<T extends DownloadModel> {

    public enum ConnectionType {
        TYPE_WIFI, TYPE_MOBILE, TYPE_OTHER, TYPE_NONE
    }

    public enum TaskState {
        LOAD, PAUSE, STANDBY, FINISH, FAILURE, NETWORKFAILURE, UNZIP
    }

    /**
     * Core and maximum pool sizes are equal, so at most three downloads run at once and the rest
     * wait in the queue.
     */
    private static final int MAX_RUNNING = 3;
    private static DownloadManager<?> instance;

    private final Map<String, DownloadTaskHandler<T>> tasks = new ConcurrentHashMap<>();
    /**
     * The 60-second keep-alive affects core threads only when core timeout is allowed, and this
     * pool never allows it.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(MAX_RUNNING, MAX_RUNNING, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /**
     * A daemon timer, so it does not keep the process alive.
     */
    private final Timer timer = new Timer("download-loop", true);
    private final HttpClient httpClient;
    /**
     * Stays TYPE_WIFI until setNetworkType reports another type.
     */
    private ConnectionType networkType = ConnectionType.TYPE_WIFI;

    private DownloadManager() {
        httpClient = new HttpClient(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends DownloadModel> DownloadManager<T> getInstance() {
        if (instance == null) {
            instance = new DownloadManager<GameDownloadModel>();
        }
        return (DownloadManager<T>) instance;
    }

    public DownloadTaskHandler<T> getTask(String gameId) {
        if (gameId == null) {
            return null;
        }
        DownloadTaskHandler<T> task = tasks.get(gameId);
        if (task == null) {
            // A row found here is wrapped in a new task, and newTask puts that task in the map, so
            // the database is read only until a task for this gameId exists.
            GameDownloadModel model = new Select().from(GameDownloadModel.class).where("gameId=?", gameId).executeSingle();
            if (model != null) {
                task = newTask((T) model);
            }
        }
        return task;
    }

    /**
     * 已载入的全部任务
     */
    public List<DownloadTaskHandler<T>> getTasks() {
        return new ArrayList<>(tasks.values());
    }

    /**
     * 新建（或取回已有的）任务并开始下载
     */
    public DownloadTaskHandler<T> addTask(T model) {
        // Reuses the existing task, so adding the same game twice creates no second handler. The
        // download then starts from that task's model, not from the model passed in.
        DownloadTaskHandler<T> task = getTask(model.getGameId());
        if (task == null) {
            task = newTask(model);
        }
        startDownload(task.getModel());
        return task;
    }

    private DownloadTaskHandler<T> newTask(T model) {
        DownloadTaskHandler<T> task = new DownloadTaskHandler<>(httpClient, this, model);
        tasks.put(task.getGameId(), task);
        return task;
    }

    public synchronized void startDownload(T model) {
        DownloadTaskHandler<T> task = tasks.get(model.getGameId());
        if (task == null) {
            task = newTask(model);
        }
        // Skips a task that is already queued, starting or loading, so repeated start calls never
        // run one handler twice at the same time.
        if (executor.getQueue().contains(task) || task.getModel().getStatus() == State.START || task.getModel().getStatus() == State.LOADING) {
            return;
        }
        task.setState(State.ENQUEUE);
        executor.execute(task);
    }

    public void removeFromQueue(DownloadTaskHandler<T> task) {
        // Removes the task only while it is still waiting in the queue; a task that is already
        // running keeps running.
        executor.remove(task);
    }

    public void removeTask(DownloadTaskHandler<T> task) {
        // Drops the task from both the queue and the map; its database row is not touched here.
        executor.remove(task);
        tasks.remove(task.getGameId());
    }

    public void onTaskStateChanged(TaskState state, DownloadTaskHandler<T> task) {
        LogUtil.info("download " + task.getGameId() + " " + state);
    }

    /**
     * 分块多线程下载未开启
     */
    public boolean isMultiThreadMode() {
        return false;
    }

    public ConnectionType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(ConnectionType networkType) {
        this.networkType = networkType;
    }

    public Timer getTimer() {
        return timer;
    }

    public String getInstalledApkPath(String packageName) {
        try {
            // Returns the installed package's sourceDir, or null when no package has that name.
            return MyApplication.getContext().getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
