package com.taltario.up7723.game.qqminigame.manager;

import android.app.Activity;
import android.content.Intent;

/**
 * QQ 小游戏：外部带来的待启动小游戏，首页显示时打开小游戏页
 */
public class QQMiniGameManager {
    public static final String EXTRA_APP_ID = "qq_appid";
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
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.game.h5game.HomeH5GameActivity");
        intent.putExtra(EXTRA_APP_ID, pendingAppId);
        pendingAppId = null;
        activity.startActivity(intent);
    }
}
