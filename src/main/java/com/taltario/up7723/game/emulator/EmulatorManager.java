package com.taltario.up7723.game.emulator;

import android.app.Activity;
import android.content.Context;

import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.GameFileUtils;
import com.taltario.up7723.game.bean.GameInfoBean;

import java.io.File;

/**
 * 模拟器游戏的管理
 */
public class EmulatorManager {
    public static final EmulatorManager instance = new EmulatorManager();

    /** 模拟器应用的包名，按类型 2 FC、3 PSP、4 GBA、5 FBA */
    private static final String[] EMULATOR_PACKAGES = {"com.androidemu.nes", "com.hand.psp", "com.hand.gba", "com.hand.mame"};
    private static final String[] EMULATOR_DIRS = {"fc", "psp", "gba", "fba"};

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

    /**
     * is_apk 为 2 到 5 的是模拟器游戏
     */
    public boolean isEmulator(int isApk) {
        return isApk >= 2 && isApk <= 5;
    }

    /**
     * 模拟器游戏的本地路径：类型目录/包名/版本号 + 扩展名（PSP、GBA 取下载地址的扩展名，其余为 .zip）
     */
    public String getRomPath(int isApk, GameInfoBean info) {
        String base = downloadPath != null ? downloadPath : BasePathApplication.appDownloadPath + "emulator" + File.separator;
        String dir = isEmulator(isApk) ? EMULATOR_DIRS[isApk - 2] : "other";
        String ext = (isApk == 3 || isApk == 4) && info.getLocaldownloadUrl() != null
                ? GameFileUtils.getFileExtension(info.getLocaldownloadUrl()) : ".zip";
        return base + dir + File.separator + info.getApk_pkg() + File.separator + info.getVersionCode() + ext;
    }

    /**
     * 在已装应用的 JSON 后接上已安装的模拟器应用（"包名":版本号）
     */
    public void appendEmulatorApps(Activity activity, StringBuilder sb) {
        for (String pkg : EMULATOR_PACKAGES) {
            int versionCode = ApkAnalyzer.getInstance().getVersionCode(activity, pkg);
            if (versionCode >= 0) {
                sb.append(",\"").append(pkg).append("\":").append(versionCode);
            }
        }
    }
}
