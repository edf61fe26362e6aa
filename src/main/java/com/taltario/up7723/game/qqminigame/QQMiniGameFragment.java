package com.taltario.up7723.game.qqminigame;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.taltario.up7723.game.qqminigame.bean.QQMiniGameListBean;
import com.taltario.up7723.game.qqminigame.manager.QQMiniGameManager;

/**
 * QQ 小游戏页
 */
public class QQMiniGameFragment extends Fragment {

    /**
     * 打开一款 QQ 小游戏（由小游戏页按 qq_appid 启动）
     */
    public static void launchMiniGame(Activity activity, QQMiniGameListBean game) {
        QQMiniGameManager.getInstance().setPendingLaunch(game.getQq_appid());
        QQMiniGameManager.getInstance().handleLaunch(activity);
    }
}
