/*
 * Splash screen that stores any launch request for the home screen to handle, then opens
 * MainActivity after 1500 ms and finishes itself. A qqminigame link, any other link and a push
 * game id are each handed to their own manager as pending work. The delayed start is removed in
 * onDestroy.
 */
package com.taltario.up7723.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.taltario.up7723.R;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.game.qqminigame.manager.QQMiniGameManager;
import com.taltario.up7723.notification.PushNotificationManager;

import dradanor.SchemeHelper;

/**
 * 启动页：记下外部链接、推送或小游戏的待办，稍后进入首页
 */
public class SplashActivity extends BaseFragmentActivity {
    public static final String EXTRA_PUSH_GAME_ID = "push_game_id";
    private static final long SPLASH_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected boolean shouldUseImmersiveStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Only the link host is compared, so any scheme with host qqminigame goes to the
            // mini-game manager with its appid query value, which may be null.
            if ("qqminigame".equals(uri.getHost())) {
                QQMiniGameManager.getInstance().setPendingLaunch(uri.getQueryParameter("appid"));
            } else {
                SchemeHelper.setPendingScheme(uri);
            }
        }
        // The push extra is checked separately from the link, so one launch can leave both a
        // pending link and a pending push.
        if (getIntent().hasExtra(EXTRA_PUSH_GAME_ID)) {
            PushNotificationManager.getInstance().setPendingPush(getIntent().getStringExtra(EXTRA_PUSH_GAME_ID));
        }
        // Starts MainActivity and finishes the splash together, so going back from home does not
        // return to the splash.
        handler.postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Removing every queued message stops MainActivity from being launched after the splash
        // has been destroyed, for example when the user backs out during the delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
