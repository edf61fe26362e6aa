/*
 * Exercises launch-step classes of the mini-game SDK through their public calls. Each test builds
 * a fresh Activity and MiniAppInfo, then runs one step synchronously through run() or a listener
 * callback. LaunchState carries the activity, the game info and a runtime holder that
 * PostLaunchTask fills and ConfigLoadFailToast reads. Proxies come from the process-wide
 * ProxyManager, so tests that register their own put the previous one back in a finally block.
 * Work handed to the SDK's sub thread is awaited by idling that looper; work on other threads is
 * awaited by polling the file system.
 */
package minigame.raffle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qqmini.minigame.GameRuntime;
import com.tencent.qqmini.minigame.GameRuntimeLoader;
import com.tencent.qqmini.minigame.ui.GameUIProxy;
import com.tencent.qqmini.sdk.MiniSDK;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.QQCustomizedProxy;
import com.tencent.qqmini.sdk.launcher.model.LaunchParam;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.utils.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;

import dradanor.AccountCacheTask;
import dradanor.DiskIoLaunchListener;
import dradanor.RuntimeLoadEvents;
import dradanor.UinStorageUtils;
import minigame.sdk.impl.core.manager.GameProcessManager;
import qqmini.launcher.core.storage.task.DiskIoTask;

/** The QQ mini-game SDK's launch steps through their public calls, on the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameLaunchStepsTest {

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static MiniAppInfo game(String appId) {
        // 2001 is the launch scene, which the runtime is expected to report from getScene.
        return new MiniAppInfo(appId, new LaunchParam(2001));
    }

    @Test
    public void postLaunchPreparesRuntimeAndLaunchesOnSubThread() {
        LaunchState state = new LaunchState(activity(), game("1101"));
        new PostLaunchTask(state).run();
        // run() prepares the runtime at once, binding the app id and scene and recording this game
        // as the running one. Starting it is posted to the sub-thread handler, so isStarted holds
        // only after that looper is idled.
        GameRuntime runtime = state.runtimeHolder.getGameRuntime();
        assertEquals("1101", runtime.getAppId());
        assertEquals(2001, runtime.getScene());
        assertSame(state.miniAppInfo, GameProcessManager.getInstance().getRunningGame());
        shadowOf(ThreadManager.getSubThreadHandler().getLooper()).idle();
        assertTrue(runtime.isStarted());

        // without launch params the runtime is only prepared
        LaunchState noParam = new LaunchState(activity(), new MiniAppInfo("1102", null));
        new PostLaunchTask(noParam).run();
        // A null LaunchParam leaves the prepared runtime without an app id.
        assertNull(noParam.runtimeHolder.getGameRuntime().getAppId());
    }

    @Test
    public void configLoadFailToastShowsHostTextOrOwn() {
        LaunchState state = new LaunchState(activity(), game("1201"));
        // With the default customization proxy the toast shows the SDK's own text; a proxy that
        // returns a string replaces it, here built from the app id.
        new ConfigLoadFailToast(state, new RuntimeLoadEvents.LoadResult(state.runtimeHolder)).run();
        assertEquals("小游戏配置加载失败！", ShadowToast.getTextOfLatestToast());

        QQCustomizedProxy plain = ProxyManager.get(QQCustomizedProxy.class);
        ProxyManager.register(QQCustomizedProxy.class, new QQCustomizedProxy() {
            @Override
            public String getCustomPackageLoadFailToast(Activity activity, MiniAppInfo info) {
                return info.appId + " 加载失败";
            }
        });
        try {
            new ConfigLoadFailToast(state, new RuntimeLoadEvents.LoadResult(state.runtimeHolder)).run();
            assertEquals("1201 加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            ProxyManager.register(QQCustomizedProxy.class, plain);
        }
    }

    @Test
    public void runtimeAttachTaskAttachesThenResumes() {
        Activity activity = activity();
        FrameLayout root = new FrameLayout(activity);
        GameRuntimeLoader loader = new GameRuntimeLoader(game("1301"));
        loader.prepare();
        GameUIProxy proxy = new GameUIProxy(activity, root, loader.getGameRuntime(), 2001);
        // The task is expected to attach the runtime to the proxy's activity and root layout and
        // then resume it.
        new RuntimeAttachTask(new GameUIHolder(new GameUIHolder.Owner(proxy))).run();
        assertSame(activity, loader.getGameRuntime().getAttachedActivity());
        assertSame(root, loader.getGameRuntime().getRootLayout());
        assertTrue(loader.getGameRuntime().isResumed());
    }

    @Test
    public void startDurationCountsAStartTimeOnce() {
        Activity activity = activity();
        MiniSDK.init(activity);
        GameUIProxy proxy = new GameUIProxy(activity, null, null, 2001);
        // Starting 2500 ms in the past makes the reported duration at least 2500; the upper bound
        // of 10000 leaves room for a slow test run.
        long start = System.currentTimeMillis() - 2500;
        new StartDurationReporter(proxy, start, game("1401"), "start").run();
        assertEquals(start, GameUIProxy.qm_a(proxy).get());
        long duration = GameUIProxy.qm_d(proxy).get();
        assertTrue(String.valueOf(duration), duration >= 2500 && duration < 10000);
        // The start time is stored under the process name followed by "startDuration"; a later run
        // with a matching start time is not counted again.
        String key = activity.getApplicationInfo().processName + "startDuration";
        assertEquals(start, StorageUtil.getPreference().getLong(key, 0));

        // the same start time again is not counted: 500 ms is reported
        new StartDurationReporter(proxy, start, game("1401"), "start").run();
        assertEquals(0, GameUIProxy.qm_a(proxy).get());
        assertEquals(500, GameUIProxy.qm_d(proxy).get());
    }

    @Test
    public void diskIoListenerPreparesStorageOnlyOnSuccess() throws Exception {
        LaunchState state = new LaunchState(activity(), game("1501"));
        File dir = DiskIoTask.getGameDir(state.activity, "1501");
        DiskIoLaunchListener listener = new DiskIoLaunchListener(state);
        // A failed disk check must not create the game directory; the 200 ms pause gives any
        // background work time to show up before the check.
        listener.onResult(false);
        Thread.sleep(200);
        assertFalse(dir.exists());
        listener.onResult(true);
        // On success the directory is created off the test thread, so it is polled for up to 50 ×
        // 20 ms = 1 s.
        for (int i = 0; i < 50 && !dir.isDirectory(); i++) {
            Thread.sleep(20);
        }
        assertTrue(dir.isDirectory());
    }

    @Test
    public void accountCacheTaskTrimsTheSignedInAccountsStorage() throws Exception {
        Context context = activity().getApplicationContext();
        // The directory is keyed by account "10001" and the game id, so it is trimmed only when
        // that account is the one signed in.
        File dir = UinStorageUtils.getStorageDir(context, "10001", "game1601");
        assertTrue(dir.mkdirs());
        File[] files = {new File(dir, "a"), new File(dir, "b"), new File(dir, "c")};
        for (int i = 0; i < files.length; i++) {
            // Three 4 MB files with modification times of 1000000, 2000000 and 3000000 ms add up
            // to 12 MB, with files[0] the oldest.
            try (RandomAccessFile file = new RandomAccessFile(files[i], "rw")) {
                file.setLength(4L * 1024 * 1024);
            }
            files[i].setLastModified(1_000_000L * (i + 1));
        }
        // nobody signed in: nothing is removed
        new AccountCacheTask(new WeakReference<>(context), "game1601").run();
        assertTrue(files[0].exists());

        MiniAppProxy plain = ProxyManager.get(MiniAppProxy.class);
        ProxyManager.register(MiniAppProxy.class, new MiniAppProxy() {
            @Override
            public String getAccount() {
                // Returning "10001" makes the task trim the directory created above.
                return "10001";
            }
        });
        try {
            new AccountCacheTask(new WeakReference<>(context), "game1601").run();
        } finally {
            ProxyManager.register(MiniAppProxy.class, plain);
        }
        // 12 MB over the 10 MB limit: the oldest file goes
        assertFalse(files[0].exists());
        // Removing the oldest 4 MB leaves 8 MB, under the limit, so the two newer files stay.
        assertTrue(files[1].exists() && files[2].exists());
    }
}
