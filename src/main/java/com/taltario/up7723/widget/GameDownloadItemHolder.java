/*
 * Binds one row of the downloaded-games list: icon, name, size, version, an open button, an
 * uninstall button, and a group header when the row starts a new download_manager_type group. Both
 * button handlers pick a path by game kind. Emulator games need storage permission and work on
 * files under the emulator's rom or unzip path. Class "380" games act through their task in the
 * DownloadManager, and other games go through ApkAnalyzer as installed packages. gameInfo is set
 * in bindPosition and read by every handler, so a click always acts on the game last bound to this
 * holder.
 */
package com.taltario.up7723.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dradanor.GameInfoAdapter;
import dradanor.ToastUtil;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.GameFileUtils;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.emulator.EmulatorManager;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.http.download.State;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.ui.dialog.CommonDialog;
import com.taltario.up7723.user.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class GameDownloadItemHolder extends BaseListAdapter.ViewHolder implements View.OnClickListener {
    private Activity activity;
    private GameInfoAdapter adapter;
    private GameInfoBean gameInfo;
    private View itemView;
    private DownloadManager<GameDownloadModel> downloadManager;
    private View topContent;
    private View gameInfoContent;
    private ImageView gameIcon;
    private TextView nameText;
    private ProgressBar progressBar;
    private TextView sizeText;
    private TextView stateText;
    private TextView cancelText;
    private TextView startText;
    private TextView tipText;

    public GameDownloadItemHolder(Activity activity, View itemView, GameInfoAdapter adapter) {
        super(itemView);
        this.activity=activity;
        this.itemView=itemView;
        this.adapter=adapter;
        // Prefers the adapter's own DownloadManager and falls back to the shared instance; every
        // task lookup in this holder goes through this field.
        this.downloadManager=adapter.getDownloadManager()==null? DownloadManager.getInstance() : adapter.getDownloadManager();
        initViews();
    }

    private void initViews(){
        topContent=itemView.findViewById(R.id.item_gameDownloadManagerTask_linear_topContent);
        gameInfoContent=itemView.findViewById(R.id.item_gameDownloadManagerTask_linear_gameInfoContent);
        tipText=(TextView) itemView.findViewById(R.id.item_gameDownloadManagerTask_text_tip);
        gameIcon=(ImageView) itemView.findViewById(R.id.item_gameDownloadManagerTask_image_gameIcon);
        nameText=(TextView) itemView.findViewById(R.id.item_gameDownloadManagerTask_text_name);
        progressBar=(ProgressBar) itemView.findViewById(R.id.item_gameDownloadManagerTask_ProgressBar);
        sizeText=(TextView) itemView.findViewById(R.id.item_gameDownloadManagerTask_text_size);
        stateText=(TextView) itemView.findViewById(R.id.item_gameDownloadManagerTask_text_state);
        cancelText=(TextView) itemView.findViewById(R.id.item_gameDownloadManagerTask_text_cancel);
        startText=(TextView) itemView.findViewById(R.id.item_gameDownloadManagerTask_text_start);
        // Only these two buttons route through onClick; the game info area gets its own listener
        // in bindPosition.
        startText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int resId=view.getId();
        if (resId==R.id.item_gameDownloadManagerTask_text_start){
            onStartClick();
        }else if (resId==R.id.item_gameDownloadManagerTask_text_cancel){
            // bindPosition labels this button as uninstall, so it runs the uninstall flow rather
            // than cancelling a download.
            uninstallGame();
        }
    }


    @Override
    public void bindPosition(int position) {
        super.bindPosition(position);
        gameInfo=adapter.getItemData(position);
        // A null item ends the bind early, leaving the views with whatever they showed before.
        if(gameInfo==null){
            return;
        }
        //设置头
        if(position==0||(gameInfo.getDownload_manager_type()!= adapter.getItemData(position - 1).getDownload_manager_type())){
            // The header shows for the first row or when the type differs from the previous row's,
            // e.g. types [1, 1, 2] give headers at positions 0 and 2 only.
            topContent.setVisibility(View.VISIBLE);
            tipText.setText("我的游戏(" + gameInfo.getTask_count() + ")");
        }else{
            topContent.setVisibility(View.GONE);
        }
        ImageLoader.with(activity).load(gameInfo.getNewicon()).error(R.drawable.icon_logo_gray).placeholder(R.drawable.icon_logo_gray).into(gameIcon);
        nameText.setText(gameInfo.getSimple_name());
        nameText.getPaint().setFakeBoldText(true);
        sizeText.setText(gameInfo.getSize());
        // Falls back to the numeric version code when no version name is set.
        if (gameInfo.getVersion() == null) {
            stateText.setText("版本：" + gameInfo.getVersionCode());
        } else {
            stateText.setText("版本:" + gameInfo.getVersion());
        }

        // Every row gets the same labels, colours and a hidden progress bar, whatever the game's
        // download state.
        cancelText.setText("卸载");
        progressBar.setVisibility(View.GONE);
        startText.setTextColor(activity.getResources().getColorStateList(R.color.white));
        startText.setBackgroundResource(R.drawable.shape_corner_12dp_nostroke_blue_sel);
        startText.setText("打开");

        gameInfoContent.setOnClickListener(v -> {
            openGameDetail(v);
        });
        // setClickable must run after setOnClickListener, since setting a listener makes the view
        // clickable again; soft_type "4" rows therefore cannot open the detail page.
        if("4".equals(gameInfo.getSoft_type())) {
            gameInfoContent.setClickable(false);
        }else {
            gameInfoContent.setClickable(true);
        }


    }
    private void openGameDetail(View view){
        String id= gameInfo.getId();
        // The id is passed with its first three characters dropped, so "up_123" opens detail
        // "123".
        if (id.contains("up_")) {
            AppNavigator.startUpDetail(activity, id.substring(3));
        }else {
            // Sets static MyApplication fields before navigating; the package is only overwritten
            // when non-empty, so an empty one leaves the earlier value in place.
            MyApplication.isFrame = gameInfo.getIs_frame();
            if(!TextUtils.isEmpty(gameInfo.getApk_pkg())){
                MyApplication.frame_isInstall_PKG = gameInfo.getApk_pkg();
            }
            AppNavigator.startGameDetail(activity, AppUtils.buildGameId(gameInfo.getId(), gameInfo.getChannel_pkg_id()), gameInfo.getUp_style());
        }
    }


    private void onStartClick() {
        if (gameInfo != null) {
            int emulatorType = gameInfo.getIs_apk();
            //判断是否为模拟器游戏
            if (getEmulatorManager().isEmulator(emulatorType) && getEmulatorManager().isEmulatorGame(gameInfo)) {
                // Without the permission only the dialog is shown and the click ends here.
                if (!PermissionUtils.hasPermission(activity, 7)) {
                    PermissionUtils.showPermissionDialog(activity, "当前操作需要开启存储权限：进入“权限”管理界面->开启“存储”权限");
                    return;
                }
                String apkName = getEmulatorManager().getEmulatorName(emulatorType);
                File unZipFile = new File(getEmulatorManager().getRomPath(emulatorType, gameInfo));
                // When the rom file is missing the click does nothing.
                if (unZipFile.exists()) {
                    //模拟器已经安装，直接启动游戏
                    if (getEmulatorManager().isEmulatorInstalled(activity, gameInfo)) {
                        getEmulatorManager().startGame(activity, gameInfo);

                    } else {
                        // The emulator app is missing, so a toast is shown and the emulator is
                        // downloaded if the manager allows it, otherwise the manager handles the
                        // unavailable case.
                        ToastUtil.show(apkName + "正在下载中...");
                        //模拟器游戏一键下载
                        if (getEmulatorManager().canDownloadSimulator()) {
                            startSimulatorDownload();
                        } else {
                            getEmulatorManager().handleSimulatorUnavailable();
                        }
                    }
                }

            } else if ("380".equals(gameInfo.getClass_id())) {
                // With no task for this game id, the click does nothing.
                DownloadTaskHandler<GameDownloadModel> taskHandler = downloadManager.getTask(gameInfo.getId());
                if (taskHandler != null) {
                    GameDownloadModel model = taskHandler.getModel();
                    //游戏盒子类型
                    AppUtils.handlePluginLaunch(activity, model, gameInfo);
                }

            } else if (ApkAnalyzer.getInstance().isInstalled(activity, gameInfo.getApk_pkg())) {
                // After the game opens, a notice request is sent; an uninstalled package makes the
                // click do nothing.
                ApkAnalyzer.getInstance().openGame(activity, gameInfo);
                requestGameNotice();
            }
        }
    }

    private EmulatorManager getEmulatorManager() {
        return EmulatorManager.instance.getManager();
    }

    private void startSimulatorDownload() {
        // Tasks are keyed by the simulator's id, not the game's; a missing task means a fresh
        // download is added.
        DownloadTaskHandler<GameDownloadModel> taskHandler = downloadManager.getTask(gameInfo.getSimulator().getId());
        if (taskHandler == null) {
            GameDownloadModel model = new GameDownloadModel(gameInfo.getSimulator());
            downloadManager.addTask(model);
        } else {
            GameDownloadModel model = taskHandler.getModel();
            State state = model.getStatus();
            // Failed, network-failed and paused tasks are re-dispatched; a finished task with a
            // file is installed, and if that fails progress is reset and the task dispatched
            // again. Any other state falls through with no action.
            switch (state) {
                case FAILURE:
                case NETWORKFAILURE:
                case PAUSE:
                    taskHandler.dispatchStatus();
                    break;
                case SUCCESS:
                    if (model.getAbsolutePath() != null) {
                        if (!GameFileUtils.tryInstall(activity, model, taskHandler)) {
                            taskHandler.resetProgress();
                            taskHandler.dispatchStatus();
                        }
                    }
                    break;
            }
        }
    }

    private void uninstallGame() {
        if (gameInfo != null) {
            int emulatorType = gameInfo.getIs_apk();
            // An emulator game only offers the dialog when its unzip path exists as a directory;
            // an empty path is passed for "380" games to signal that only the download task is
            // deleted.
            if (getEmulatorManager().isEmulator(emulatorType) && getEmulatorManager().isEmulatorGame(gameInfo)) {
                if (!PermissionUtils.hasPermission(activity, 7)) {
                    PermissionUtils.showPermissionDialog(activity, "当前操作需要开启存储权限：进入“权限”管理界面->开启“存储”权限");
                    return;
                }
                File file = new File(getEmulatorManager().getUnzipDir(emulatorType, gameInfo));
                if (file.exists() && file.isDirectory()) {
                    showUninstallDialog(file.getAbsolutePath());
                }
            } else if ("380".equals(gameInfo.getClass_id())) {
                showUninstallDialog("");
            }else if (ApkAnalyzer.getInstance().isInstalled(activity, gameInfo.getApk_pkg())) {
                // Plain games go straight to the system uninstall without the confirm dialog.
                ApkAnalyzer.getInstance().uninstall(activity, gameInfo.getApk_pkg());
            }
            // This runs right after the dialog is shown or the uninstall started, before any
            // deletion; the refresh after deletion comes from onConfirmDialogClick.
            adapter.notifyDataSetChanged();
        }


    }
    private void requestGameNotice() {//获取游戏打开的时候的公告
        // Only logged-in users get the notice; the request sends empty params, shows the first
        // non-empty string as a toast, and ignores failure or no data.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.post(activity.getApplication(), ServiceInterface.game_ug, params, new JsonCallback<ArrayList<String>>(activity, new TypeToken<ArrayList<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<String> list, int flag) {
                if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0))) {
                    ToastUtil.show(list.get(0));
                }
            }

            @Override
            public void onFaild(int statusCode, String error) {
            }

            @Override
            public void onNoData(int errorNo, String strMsg) {

            }
        });
    }


    private void showUninstallDialog(final String unZipPath) {
        // The unzip path is carried through to the confirm handler, where empty and non-empty
        // values take different branches.
        CommonDialog.createAlertDialog(activity, "提示", "确定卸载该游戏？", "确定", "取消", v -> onConfirmDialogClick(unZipPath, v)).show();
    }

    private void onConfirmDialogClick(String unzipPath, View v) {
        switch (v.getId()) {
            case R.id.dialog_alert_commit:
                if (TextUtils.isEmpty(unzipPath)) {
                    // Empty path: the "380" task is deleted through AppUtils, whose callback
                    // refreshes the list on the UI thread.
                    DownloadTaskHandler<GameDownloadModel> taskHandler = downloadManager.getTask(gameInfo.getId());
                    if (taskHandler != null) {
                        AppUtils.deleteDownloadTask(activity, taskHandler.getModel(), () -> refreshOnUiThread());
                    }
                } else {//模拟器游戏
                    // Emulator game: the unzipped directory is removed first, then the game's own
                    // download task, then the list is refreshed directly.
                    GameFileUtils.getInstance().deleteDir(unzipPath);

                    DownloadTaskHandler<GameDownloadModel> taskHandler = downloadManager.getTask(gameInfo.getId());
                    if (taskHandler != null) {
                        taskHandler.deleteTask();
                    }
                    adapter.refresh();
                }
                break;
            case R.id.dialog_alert_cancel:
                LogUtil.info("取消");
                break;
        }
    }

    private void refreshOnUiThread() {
        // Posts the refresh to the UI thread, so the adapter refresh runs on the main thread
        // whichever thread calls the delete callback.
        activity.runOnUiThread(()->{
            refreshAdapter();
        });
    }

    private void refreshAdapter() {
        adapter.refresh();
    }
}
