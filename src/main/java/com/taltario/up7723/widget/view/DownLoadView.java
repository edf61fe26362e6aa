package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.download.DownloadCallback;

/**
 * 游戏列表里的下载按钮
 */
public class DownLoadView extends FrameLayout {
    public DownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener extends DownloadCallback<GameDownloadModel> {
    }
}
