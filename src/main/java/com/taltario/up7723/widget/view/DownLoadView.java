package com.taltario.up7723.widget.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.download.DownloadCallback;
import com.taltario.up7723.http.download.DownloadManager;

/**
 * 游戏列表里的下载按钮
 */
public class DownLoadView extends FrameLayout {
    private final TextView textView;

    public DownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface Listener extends DownloadCallback<GameDownloadModel> {
    }

    /**
     * 已安装的游戏显示“打开”并直接启动，否则显示“下载”并打开详情页下载
     */
    public void setData(Context context, DownloadManager<GameDownloadModel> manager, GameInfoBean game, int position, int type) {
        boolean installed = ApkAnalyzer.getInstance().isInstalled(context, game.getApk_pkg());
        textView.setText(installed ? "打开" : "下载");
        setOnClickListener(v -> {
            if (installed) {
                ApkAnalyzer.getInstance().openGame(context, game);
            } else {
                AppNavigator.startGameDetail((Activity) context, game.getId(), game.getUp_style());
            }
        });
    }
}
