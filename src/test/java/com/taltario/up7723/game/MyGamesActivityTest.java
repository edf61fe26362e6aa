/*
 * Robolectric tests for the "my games" list. Each test starts a stub HTTP server and points
 * `UrlConfig.baseUrl` at it. It saves `GameDownloadModel` rows through ActiveAndroid, registers
 * fake packages with the shadow package manager, and opens `MyGamesActivity` on a tab. List rows
 * are built straight from the adapter and their buttons are clicked, and the checks read started
 * intents, toasts, dialogs and the database. The user singleton is cleared after each test so a
 * sign-in never carries over.
 */
package com.taltario.up7723.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.emulator.EmulatorManager;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.State;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyGamesActivityTest {
    /**
     * The application's shadow collects the intents that row clicks start. Tests pop them in order
     * with `getNextStartedActivity`, so each expected launch must be read before the next click.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * `UserManager` is a process-wide singleton, so a user set by one test would otherwise still
     * be signed in for the next.
     */
    @After
    public void signOut() {
        UserManager.getInstance().setUser(null);
    }

    /**
     * Parses the JSON into a `GameInfoBean` with Gson, wraps it, sets the download status and
     * writes it to the database. The activity must be opened after this call to see the row.
     */
    private GameDownloadModel saveGame(String json, State status) {
        GameDownloadModel model = new GameDownloadModel(new Gson().fromJson(json, GameInfoBean.class));
        model.setStatus(status);
        model.save();
        return model;
    }

    /**
     * Besides installing the package with its version code, registers a `<pkg>.Main` activity with
     * a MAIN/LAUNCHER filter. A launch lookup then resolves to it; for "com.stub.mine" the started
     * class is "com.stub.mine.Main".
     */
    private void installApp(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(versionCode);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /**
     * `setup()` drives the activity through create, start and resume, so the list is populated
     * when this returns.
     */
    private MyGamesActivity open(int tab) {
        Intent intent = new Intent(app, MyGamesActivity.class).putExtra(AppNavigator.EXTRA_TAB, tab);
        return Robolectric.buildActivity(MyGamesActivity.class, intent).setup().get();
    }

    /**
     * Passing a null convertView makes the adapter inflate a fresh row. The view reflects the data
     * at call time and is not attached to the list, but its click handlers still work.
     */
    private static View row(MyGamesActivity activity, int position) {
        ListView list = activity.findViewById(R.id.my_games_list);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper every 10 ms, for up to 10 seconds, so toasts posted from background
     * work get shown. If none appears in time, `getLatestToast()` is null and the `getView` call
     * throws, failing the test.
     */
    private static String awaitToast() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void phoneGameRowsOpenShowDetailAndUninstall() throws Exception {
        // The server is stopped in `finally` so a failed assertion does not leave it running for
        // later tests.
        StubServer server = StubServer.start();
        try {
            UrlConfig.baseUrl = server.baseUrl();
            UserBean user = new UserBean();
            user.setUid("7001");
            UserManager.getInstance().setUser(user);
            // Installed at version 12, the same `versionCode` the first saved game carries; the
            // row then offers "打开" (open).
            installApp("com.stub.mine", 12);
            saveGame("{\"id\":\"801\",\"apk_pkg\":\"com.stub.mine\",\"simple_name\":\"星海远征\",\"size\":\"150MB\",\"version\":\"1.2.0\",\"versionCode\":12,\"is_apk\":1}", State.SUCCESS);
            saveGame("{\"id\":\"up_55\",\"apk_pkg\":\"com.stub.box\",\"simple_name\":\"盒子游戏\",\"size\":\"20MB\",\"versionCode\":3,\"class_id\":\"380\"}", State.SUCCESS);
            saveGame("{\"id\":\"802\",\"apk_pkg\":\"com.stub.gone\",\"simple_name\":\"已卸载\",\"is_apk\":1}", State.SUCCESS);
            MyGamesActivity activity = open(0);
            ListView list = activity.findViewById(R.id.my_games_list);
            // Three games are saved but only two rows appear. The "com.stub.gone" game, whose
            // package is not installed, is not listed. The box game, also not installed, still is.
            assertEquals(2, list.getAdapter().getCount());

            View first = row(activity, 0);
            // Only the first row of a group shows the header, with the group's count.
            assertEquals(View.VISIBLE, first.findViewById(R.id.item_gameDownloadManagerTask_linear_topContent).getVisibility());
            assertEquals("我的游戏(2)", text(first, R.id.item_gameDownloadManagerTask_text_tip));
            assertEquals("星海远征", text(first, R.id.item_gameDownloadManagerTask_text_name));
            assertEquals("150MB", text(first, R.id.item_gameDownloadManagerTask_text_size));
            assertEquals("版本:1.2.0", text(first, R.id.item_gameDownloadManagerTask_text_state));
            assertEquals("打开", text(first, R.id.item_gameDownloadManagerTask_text_start));
            assertEquals("卸载", text(first, R.id.item_gameDownloadManagerTask_text_cancel));

            first.findViewById(R.id.item_gameDownloadManagerTask_text_start).performClick();
            assertEquals("com.stub.mine.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The toast is shown after the launch, so it is polled for rather than read at once.
            assertEquals("游戏盒提示：适度游戏益脑，沉迷游戏伤身", awaitToast());

            first.findViewById(R.id.item_gameDownloadManagerTask_linear_gameInfoContent).performClick();
            Intent detail = shadowOf(app).getNextStartedActivity();
            assertEquals("com.taltario.up7723.game.detail.DetailGameActivity", detail.getComponent().getClassName());
            assertEquals("801", detail.getStringExtra(AppNavigator.EXTRA_GAME_ID));

            // For a phone game, uninstall goes straight to the system via ACTION_DELETE with a
            // "package:" URI, without a confirmation dialog.
            first.findViewById(R.id.item_gameDownloadManagerTask_text_cancel).performClick();
            Intent uninstall = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
            assertEquals(Uri.parse("package:com.stub.mine"), uninstall.getData());

            // the box game: same group, so no second header; its detail is the UP resource page
            View box = row(activity, 1);
            assertEquals(View.GONE, box.findViewById(R.id.item_gameDownloadManagerTask_linear_topContent).getVisibility());
            // This game has no version name, so the row shows its `versionCode` 3 after a
            // full-width colon; the phone game's row uses an ASCII colon.
            assertEquals("版本：3", text(box, R.id.item_gameDownloadManagerTask_text_state));
            box.findViewById(R.id.item_gameDownloadManagerTask_linear_gameInfoContent).performClick();
            // The saved id "up_55" reaches the resource page as "55": the "up_" prefix is dropped.
            assertEquals("55", shadowOf(app).getNextStartedActivity().getStringExtra("id"));
            // Clears the earlier toast so `awaitToast` waits for the one this click produces.
            ShadowToast.reset();
            box.findViewById(R.id.item_gameDownloadManagerTask_text_start).performClick();
            assertEquals("没有配置插件信息~", awaitToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void emulatorRowDownloadsOrStartsTheEmulatorAndUninstallRemovesTheRom() throws Exception {
        StubServer server = StubServer.start();
        try {
            UrlConfig.baseUrl = server.baseUrl();
            emulatorRow(server.baseUrl());
        } finally {
            server.stop();
        }
    }

    /**
     * The game has `is_apk` 2 and a nested `simulator` entry describing the emulator package, its
     * download URL on the stub server and its start activity.
     */
    private void emulatorRow(String baseUrl) throws Exception {
        String json = "{\"id\":\"803\",\"apk_pkg\":\"com.stub.rom\",\"simple_name\":\"魂斗罗\",\"versionCode\":4,\"is_apk\":2,"
                + "\"simulator\":{\"id\":\"sim803\",\"apk_pkg\":\"com.androidemu.nes\",\"simple_name\":\"FC模拟器\",\"versionCode\":3,"
                + "\"url\":\"" + baseUrl + "download/103.apk\",\"start_url\":\"com.androidemu.nes.Main\"}}";
        saveGame(json, State.SUCCESS);
        GameInfoBean game = new Gson().fromJson(json, GameInfoBean.class);
        // Creates an empty ROM at the path the emulator manager reports, so the row has a ROM to
        // launch and the uninstall has a directory to remove.
        File rom = new File(EmulatorManager.instance.getManager().getRomPath(2, game));
        rom.getParentFile().mkdirs();
        assertTrue(rom.createNewFile());
        MyGamesActivity activity = open(1);
        View row = row(activity, 0);
        assertEquals("魂斗罗", text(row, R.id.item_gameDownloadManagerTask_text_name));

        // The emulator package is not installed yet, so the start click queues the emulator's
        // download, keyed by its id "sim803", and toasts its name.
        row.findViewById(R.id.item_gameDownloadManagerTask_text_start).performClick();
        assertEquals("FC模拟器正在下载中...", awaitToast());
        GameDownloadModel simulator = (GameDownloadModel) DownloadManager.getInstance().getTask("sim803").getModel();
        assertEquals("com.androidemu.nes", simulator.getApk_pkg());
        long end = System.currentTimeMillis() + 10000;
        // Polls the looper for up to 10 seconds while the stub server serves the emulator package.
        while (simulator.getStatus() != State.SUCCESS && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(State.SUCCESS, simulator.getStatus());
        // Drains every queued intent, including the installer one, so the next read returns the
        // emulator launch.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the finished emulator package goes to the system installer
        }

        // Version 3 matches the simulator's `versionCode`, so the next start click launches
        // instead of downloading again.
        installApp("com.androidemu.nes", 3);
        row.findViewById(R.id.item_gameDownloadManagerTask_text_start).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.androidemu.nes", "com.androidemu.nes.Main"), launch.getComponent());
        // The launch names the emulator's start activity, carries the ROM file as its data URI and
        // passes the game id as "gameId".
        assertEquals(Uri.fromFile(rom), launch.getData());
        assertEquals("803", launch.getStringExtra("gameId"));

        // Unlike a phone game, an emulator game asks for confirmation. Committing deletes the
        // ROM's directory, removes the database row and empties the list.
        row.findViewById(R.id.item_gameDownloadManagerTask_text_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定卸载该游戏？", ((TextView) confirm.findViewById(R.id.dialog_alert_msg)).getText().toString());
        confirm.findViewById(R.id.dialog_alert_commit).performClick();
        assertFalse(rom.getParentFile().exists());
        assertNull(new Select().from(GameDownloadModel.class).where("gameId=?", "803").executeSingle());
        assertEquals(0, ((ListView) activity.findViewById(R.id.my_games_list)).getAdapter().getCount());
    }
}
