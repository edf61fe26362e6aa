/*
 * Holds at most one pending game id from a tapped push and opens that game's detail page once
 * MyApplication.topActivity exists; a later setPendingPush replaces an earlier id.
 */
package com.taltario.up7723.notification;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.apps.AppNavigator;

/**
 * 推送：应用未启动时点开的推送先记下，首页准备好后再打开
 */
public class PushNotificationManager {
    private static final PushNotificationManager instance = new PushNotificationManager();
    private String pendingGameId;

    public static PushNotificationManager getInstance() {
        return instance;
    }

    public void setPendingPush(String gameId) {
        pendingGameId = gameId;
    }

    public void handlePendingPush() {
        if (pendingGameId != null && MyApplication.topActivity != null) {
            AppNavigator.openGameDetail(MyApplication.topActivity, pendingGameId, 0);
            // The id is cleared only after opening, so a call made while there is no top activity
            // keeps it for the next attempt.
            pendingGameId = null;
        }
    }
}
