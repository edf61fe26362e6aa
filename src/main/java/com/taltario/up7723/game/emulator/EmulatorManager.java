package com.taltario.up7723.game.emulator;

import android.content.Context;

import com.taltario.up7723.application.BasePathApplication;

import java.io.File;

/**
 * 模拟器游戏的管理
 */
public class EmulatorManager {
    public static final EmulatorManager instance = new EmulatorManager();

    private String downloadPath;

    public EmulatorManager getManager() {
        return this;
    }

    /**
     * 模拟器游戏下载到应用下载目录下的 emulator 文件夹
     */
    public void setDownloadPath(Context context) {
        downloadPath = BasePathApplication.appDownloadPath + "emulator" + File.separator;
    }
}
