/*
 * Handles games run by separately installed emulator apps, chosen by is_apk values 2 to 5. Most
 * methods pass work to LegacyEmulatorUtils: paths, install checks, launching and listing local
 * games. This class itself maps is_apk to an emulator label, checks that the download directory is
 * writable and filters ROM file names by extension. One shared instance is exposed through the
 * static field.
 */
package com.taltario.up7723.game.emulator;

import android.app.Activity;
import android.content.Context;

import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.game.bean.GameInfoBean;

import java.io.File;

import dradanor.ToastUtil;

/**
 * 模拟器游戏的管理：is_apk 2 FC、3 PSP、4 GBA、5 FBA，游戏由另装的模拟器应用运行
 */
public class EmulatorManager {
    public static final EmulatorManager instance = new EmulatorManager();

    private static final String[] EMULATOR_NAMES = {"FC模拟器", "PSP模拟器", "GBA模拟器", "FBA模拟器"};
    /** 压缩包里文件名带中文时，只解压这些 ROM 格式 */
    private static final String[] ROM_EXTENSIONS = {".nes", ".fc", ".gba", ".gb", ".gbc", ".iso", ".cso", ".elf", ".zip", ".bin", ".smc", ".sfc", ".md"};

    /**
     * Returns the same shared object it is called on.
     */
    public EmulatorManager getManager() {
        return this;
    }

    /**
     * 各模拟器的游戏放在应用下载目录下的 fc、fba、gba、psp、def 文件夹
     */
    public void setDownloadPath(Context context) {
        LegacyEmulatorUtils.initGamePaths(context);
    }

    /**
     * is_apk 为 2 到 5 的是模拟器游戏
     */
    public boolean isEmulator(int isApk) {
        // Inclusive range: 2, 3, 4 and 5 are emulator types, and 1 or 6 are not.
        return isApk >= 2 && isApk <= 5;
    }

    /**
     * 有运行它的模拟器应用信息的才按模拟器游戏处理
     */
    public boolean isEmulatorGame(GameInfoBean info) {
        return info != null && info.getSimulator() != null;
    }

    public String getEmulatorName(int isApk) {
        // The array index is isApk minus 2, so 2 gives "FC模拟器" and 5 gives "FBA模拟器". Any other
        // value falls back to "模拟器" without touching the array, so the index cannot go out of
        // range.
        return isEmulator(isApk) ? EMULATOR_NAMES[isApk - 2] : "模拟器";
    }

    /**
     * 模拟器游戏的本地路径：类型目录/包名/版本号 + 扩展名（PSP、GBA 取下载地址的扩展名，其余为 .zip）
     */
    public String getRomPath(int isApk, GameInfoBean info) {
        return LegacyEmulatorUtils.getLocalFilePath(isApk, info);
    }

    /**
     * 游戏所在的文件夹：类型目录/包名
     */
    public String getUnzipDir(int isApk, GameInfoBean info) {
        return LegacyEmulatorUtils.getInstalledPackagePath(isApk, info);
    }

    /**
     * 模拟器应用已安装且版本不低于游戏要求的版本
     */
    public boolean isEmulatorInstalled(Context context, GameInfoBean info) {
        return LegacyEmulatorUtils.isEmulatorReady(context, info);
    }

    /**
     * 用模拟器应用打开游戏，返回是否发起了启动
     */
    public boolean startGame(Activity activity, GameInfoBean info) {
        // The launch helper returns an int, and only 1 counts as a started game.
        return LegacyEmulatorUtils.launchEmulatorGame(activity, info) == 1;
    }

    /**
     * 在已装应用的 JSON 后接上本地的模拟器游戏（"包名":版本号）
     */
    public void appendEmulatorApps(Activity activity, StringBuilder sb) {
        LegacyEmulatorUtils.appendAllGameLists(activity, sb);
    }

    /**
     * 模拟器应用下载到应用下载目录，目录不可写时不能下载
     */
    public boolean canDownloadSimulator() {
        File dir = new File(BasePathApplication.appDownloadPath);
        // A missing directory is created first. The result is false if the directory neither
        // exists nor could be made, or if it cannot be written.
        return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public void handleSimulatorUnavailable() {
        ToastUtil.show("存储空间不可用，请检查存储后再下载模拟器");
    }

    /**
     * 文件名（小写）是模拟器能读的 ROM 格式
     */
    public boolean isAllowedFile(String fileName) {
        if (fileName == null) {
            return false;
        }
        for (String ext : ROM_EXTENSIONS) {
            // endsWith is case-sensitive, so callers must lower-case the name first: "game.NES"
            // gives false, "game.nes" gives true.
            if (fileName.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
