package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.download.DownloadCallback;

/**
 * 详情页底部的圆角下载按钮
 */
public class CornerDownLoadView extends FrameLayout {
    public CornerDownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DownloadTypeListener {
        void onText(String type);
    }

    public interface ButtonDownloadListener extends DownloadCallback<GameDownloadModel> {
    }
}
