package com.taltario.up7723.ui.dialog;

import android.app.Activity;

import com.taltario.up7723.R;
import com.taltario.up7723.dao.http.download.GameDownloadModel;

/**
 * 通用弹窗
 */
public class CommonDialog {

    /**
     * 下载完成后“打开游戏”弹窗
     */
    public static GameOpenDialog createGameOpenDialog(Activity activity, GameDownloadModel model) {
        GameOpenDialog dialog = new GameOpenDialog(activity, R.style.CommonDialog);
        dialog.setMainGame(model);
        return dialog;
    }
}
