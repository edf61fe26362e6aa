/*
 * Passes a finished download to the BlackBox sandbox, but only for game downloads whose
 * blackboxdownload flag is 1. Other models are ignored, and the install result is only logged.
 */
package com.taltario.up7723.install;

import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.download.DownloadModel;

import java.io.File;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * 下载完成后把需要装进沙盒的游戏交给沙盒安装
 */
public class PluginInstallUtils {
    public static final Companion Companion = new Companion();
    private static final PluginInstallUtils instance = new PluginInstallUtils();

    public static class Companion {
        public PluginInstallUtils getInstance() {
            return instance;
        }
    }

    public void install(DownloadModel model) {
        if (model instanceof GameDownloadModel && ((GameDownloadModel) model).getBlackboxdownload() == 1) {
            // Installs from the downloaded file for sandbox user 0. The returned flag is not acted
            // on beyond the log line.
            boolean installed = BlackBoxCore.get().installPackageAsUser(new File(model.getAbsolutePath()), 0);
            LogUtil.info("sandbox install " + model.getGameId() + ": " + installed);
        }
    }
}
