/*
 * Asks HttpHelper for a fresh download address by game id and sends the result to the task's
 * handler, always with which set to 1. Companion gives access to the single shared instance.
 */
package com.taltario.up7723.http.download;

import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.HttpHelper;

/**
 * 下载地址为空时向服务器重新取地址
 */
public class RefreshUrlUtils {
    public static final Companion Companion = new Companion();
    private static final RefreshUrlUtils instance = new RefreshUrlUtils();

    public static class Companion {
        public RefreshUrlUtils getInstance() {
            return instance;
        }
    }

    public void refresh(DownloadTaskHandler<GameDownloadModel> task) {
        GameDownloadModel model = task.getModel();
        HttpHelper.getInstance().requestGameUrl(model.getGameId(), task.handler, 1);
    }
}
