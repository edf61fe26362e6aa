/*
 * Builds the games list from every saved download record each time refresh runs. refresh passes
 * each GameDownloadModel through toGameInfo, which drops records that don't qualify and marks the
 * rest as phone (1) or emulator (2) games. It then keeps only the current managerType, stamps the
 * list size onto each game, and replaces the adapter's data. bindViewHolder is empty; each
 * GameDownloadItemHolder is created with this adapter and the activity.
 */
package dradanor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.emulator.EmulatorManager;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.State;
import com.taltario.up7723.widget.GameDownloadItemHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * “我的游戏”列表：从下载记录里取出已安装的游戏、盒子游戏（1）和本地已有的模拟器游戏（2）
 */
public class GameInfoAdapter extends BaseListAdapter<GameInfoBean, GameDownloadItemHolder> {
    public static final int TYPE_PHONE_GAME = 1;
    public static final int TYPE_EMULATOR_GAME = 2;

    private final Activity activity;
    private final DownloadManager<GameDownloadModel> downloadManager;
    /**
     * Defaults to phone games. It changes only through setManagerType, which reloads the list at
     * once.
     */
    private int managerType = TYPE_PHONE_GAME;

    public GameInfoAdapter(Activity activity, DownloadManager<GameDownloadModel> downloadManager) {
        super(activity);
        this.activity = activity;
        this.downloadManager = downloadManager;
    }

    public DownloadManager<GameDownloadModel> getDownloadManager() {
        return downloadManager;
    }

    public GameInfoBean getItemData(int position) {
        return getItemSafely(position);
    }

    /**
     * 只列出这一类（TYPE_PHONE_GAME 或 TYPE_EMULATOR_GAME）的游戏
     */
    public void setManagerType(int managerType) {
        this.managerType = managerType;
        refresh();
    }

    /**
     * 重新读取下载记录
     */
    public void refresh() {
        List<GameInfoBean> games = new ArrayList<>();
        List<GameDownloadModel> models = new Select().from(GameDownloadModel.class).execute();
        for (GameDownloadModel model : models) {
            GameInfoBean game = toGameInfo(model);
            if (game != null && game.getDownload_manager_type() == managerType) {
                games.add(game);
            }
        }
        // This runs after filtering, so the count excludes dropped records: three qualifying games
        // each get task_count 3.
        for (GameInfoBean game : games) {
            game.setTask_count(games.size());
        }
        replaceAll(games);
    }

    private GameInfoBean toGameInfo(GameDownloadModel model) {
        // Records with an empty game id, and the record for this app's own package, are never
        // listed.
        if (TextUtils.isEmpty(model.getGameId()) || activity.getPackageName().equals(model.getApk_pkg())) {
            return null;
        }
        GameInfoBean game = new GameInfoBean();
        game.setId(model.getGameId());
        game.setVersionCode(model.getVersionCode2());
        game.setVersion(model.getVersion());
        game.setIcon(model.getIcons());
        game.setNewicon(model.getIcons());
        game.setSize(model.getSize());
        game.setSimple_name(model.getSimple_name());
        game.setApk_pkg(model.getApk_pkg());
        game.setSoft_type(model.getSoft_type());
        game.setLocaldownloadUrl(model.getUrl());
        game.setRom_name(model.getExtr12());
        game.setClass_id(model.getExtr14());
        EmulatorManager emulatorManager = EmulatorManager.instance.getManager();
        // A missing or non-numeric extr6 is logged and treated as 0.
        int isApk = parseInt(model.getExtr6());
        game.setIs_apk(isApk);
        // A record of emulator type is kept only if the manager accepts it as an emulator game and
        // its ROM file exists on disk. When extr7 is non-empty, it is first parsed as a
        // GameInfoBean and set as the simulator.
        if (emulatorManager.isEmulator(isApk)) {
            if (!TextUtils.isEmpty(model.getExtr7())) {
                game.setSimulator(new Gson().fromJson(model.getExtr7(), GameInfoBean.class));
            }
            if (!emulatorManager.isEmulatorGame(game) || !new File(emulatorManager.getRomPath(isApk, game)).exists()) {
                return null;
            }
            game.setDownload_manager_type(TYPE_EMULATOR_GAME);
        } else if ("380".equals(model.getExtr14())) {
            if (model.getStatus() != State.SUCCESS && model.getStatus() != State.ADDED) {
                return null;
            }
            game.setDownload_manager_type(TYPE_PHONE_GAME);
        } else if (ApkAnalyzer.getInstance().isInstalled(activity, model.getApk_pkg())) {
            game.setDownload_manager_type(TYPE_PHONE_GAME);
        } else {
            return null;
        }
        return game;
    }

    private static int parseInt(String value) {
        // Integer.parseInt throws NumberFormatException on null or non-numeric text. The broad
        // catch turns any such failure into 0.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            LogUtil.logException(e);
            return 0;
        }
    }

    @Override
    protected GameDownloadItemHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_game_download_manager_task, parent, false);
        return new GameDownloadItemHolder(activity, view, this);
    }

    @Override
    protected void bindViewHolder(GameDownloadItemHolder holder, int position) {
    }
}
