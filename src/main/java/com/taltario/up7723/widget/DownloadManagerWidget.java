/*
 * Declares only ManagerListener, a DownloadCallback fixed to GameDownloadModel, so its listeners
 * get game download records.
 */
package com.taltario.up7723.widget;

import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.download.DownloadCallback;

/**
 * 下载管理列表
 */
public class DownloadManagerWidget {

    public interface ManagerListener extends DownloadCallback<GameDownloadModel> {
    }
}
