/*
 * Shared helpers for the detail tests. A single StubServer is kept in a static field and reused,
 * and its base URL is copied into UrlConfig.baseUrl. Polling loops run queued main-looper work
 * while HTTP replies arrive on other threads. There are also shortcuts to open the game detail
 * screen, sign a user in and read a TextView. Callers run startServer in setUp before open,
 * because open starts requests against whatever UrlConfig.baseUrl holds at that moment.
 */
package com.taltario.up7723.game.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the detail tests: one server stand-in, starting the detail as the app does, waiting for HTTP callbacks.
 */
final class DetailTestSupport {
    /**
     * Created on the first startServer call and reused by later calls while this class stays
     * loaded. Tests read it to inspect the requests it recorded.
     */
    static StubServer server;

    static void startServer() {
        if (server == null) {
            server = StubServer.start();
        }
        // Written on every call, not only on creation, so a base URL that a test pointed elsewhere
        // is reset by the next setUp.
        UrlConfig.baseUrl = server.baseUrl();
    }

    /**
     * Polls for up to 30 seconds. Each round advances the paused main looper by 20 ms so posted
     * callbacks run, then sleeps 10 ms so background threads can deliver. The final assert reads
     * the condition once more, so it also passes if the condition became true just at the
     * deadline.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling; the deadline still ends the loop.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Runs a fixed 30 rounds with no condition: 30 × 50 ms = 1.5 s of looper time and 30 × 10 ms =
     * 300 ms of real sleep. This lets follow-up work finish after a wait has already succeeded.
     */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The detail as AppNavigator.openGameDetail opens it. */
    static ActivityController<DetailGameActivity> open(String gameId, String from, String key) {
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.taltario.up7723.game.detail.DetailGameActivity");
        intent.putExtra("game_id", gameId);
        intent.putExtra("from", from);
        intent.putExtra("key", key);
        // The detail fragment and its view may not exist yet when setup returns, so open waits for
        // both and then settles before handing back the controller.
        ActivityController<DetailGameActivity> controller = Robolectric.buildActivity(DetailGameActivity.class, intent).setup();
        await(() -> controller.get().getDetailFragment() != null && controller.get().getDetailFragment().getView() != null);
        settle();
        return controller;
    }

    static void signIn(String uid, String nickname, String mobile) {
        UserBean user = new UserBean();
        user.setUid(uid);
        // The same uid fills both uid fields, so code that reads either one sees the signed-in
        // user.
        user.setWww_uid(uid);
        user.setUsername("u" + uid);
        user.setNickname(nickname);
        user.setMobile(mobile);
        UserManager.getInstance().setUser(user);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private DetailTestSupport() {
    }
}
