/*
 * Holds one mini game app id handed in from outside until handleLaunch runs with an activity, then
 * launches it through QQMiniGameFragment. A new id set before the launch replaces the old one.
 */
package com.taltario.up7723.game.qqminigame.manager;

import android.app.Activity;

import com.taltario.up7723.game.qqminigame.QQMiniGameFragment;
import com.taltario.up7723.game.qqminigame.bean.QQMiniGameListBean;

/**
 * QQ 小游戏：外部带来的待启动小游戏，首页显示时启动
 */
public class QQMiniGameManager {
    private static final QQMiniGameManager instance = new QQMiniGameManager();
    private String pendingAppId;

    public static QQMiniGameManager getInstance() {
        return instance;
    }

    public void setPendingLaunch(String appId) {
        pendingAppId = appId;
    }

    public void handleLaunch(Activity activity) {
        if (pendingAppId == null) {
            return;
        }
        QQMiniGameListBean game = new QQMiniGameListBean();
        game.setQq_appid(pendingAppId);
        // Cleared before launching, so a later handleLaunch call does not start the same game
        // again.
        pendingAppId = null;
        QQMiniGameFragment.launchMiniGame(activity, game);
    }
}
