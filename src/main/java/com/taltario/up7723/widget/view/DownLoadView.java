package com.taltario.up7723.widget.view;

import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.download.DownloadCallback;

/**
 * 游戏列表里的下载按钮
 */
public class DownLoadView {

    public interface Listener extends DownloadCallback<GameDownloadModel> {
    }
}
