package com.taltario.up7723.widget.view;

import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.download.DownloadCallback;

/**
 * 详情页底部的圆角下载按钮
 */
public class CornerDownLoadView {

    public interface DownloadTypeListener {
        void onText(String type);
    }

    public interface ButtonDownloadListener extends DownloadCallback<GameDownloadModel> {
    }
}
