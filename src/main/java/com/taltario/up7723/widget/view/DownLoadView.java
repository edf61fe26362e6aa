/*
 * List variant of CornerDownLoadView that binds a GameInfoBean directly, without static detail
 * data; state and clicks work the same as in the parent.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.download.DownloadCallback;
import com.taltario.up7723.http.download.DownloadManager;

/**
 * 游戏列表里的下载按钮，状态与点击同详情页的下载按钮
 */
public class DownLoadView extends CornerDownLoadView {

    public interface Listener extends DownloadCallback<GameDownloadModel> {
    }

    public DownLoadView(Context context) {
        super(context);
    }

    public DownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param position 列表中的位置
     * @param type     列表类型
     */
    public void setData(Context context, DownloadManager<GameDownloadModel> manager, GameInfoBean game, int position, int type) {
        // Binds with null static data, so booking never applies and new downloads carry no md5 or
        // accelerated URL.
        bind(context, manager, null, game);
    }
}
