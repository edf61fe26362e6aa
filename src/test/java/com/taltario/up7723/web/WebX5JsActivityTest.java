/*
 * Robolectric tests open WebX5JsActivity on a page served by a local StubServer, take the
 * JavaScript bridge object the activity registered, and call its methods the way page scripts
 * would. Results are read from started intents, toasts, and the javascript URLs or evaluations
 * recorded by the shadow WebView, and from requests the stub server logged. The signed-in user in
 * UserManager, saved download tasks and in-flight OkHttp calls are process-wide, so after-test
 * methods reset them. Helpers fake installed packages and persisted download tasks to steer the
 * status answers.
 */
package com.taltario.up7723.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.bean.ActionPostParams;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.http.download.State;
import com.taltario.up7723.http.utils.DeviceUtils;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebX5JsActivityTest {
    /**
     * Shared by every test: started once before the class runs and stopped after it, so its base
     * URL stays the same across tests.
     */
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive lifecycle steps after setup, as tasksAndPageControl does with pause
     * and resume.
     */
    private ActivityController<WebX5JsActivity> controller;
    private WebX5JsActivity activity;
    /**
     * Shadow of the platform WebView behind the X5 view; it records the last loaded URL, the last
     * evaluated script with its callback, and goBack calls, which is where bridge answers to the
     * page show up.
     */
    private ShadowWebView web;
    /**
     * The object the activity registered under "Bz7723boxJs"; tests call it directly instead of
     * through page scripts.
     */
    private WebJsBridge2 bridge;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void open() {
        // Points the app's request base at the stub server before the activity is built, so
        // requests made during setup already go there.
        UrlConfig.baseUrl = server.baseUrl();
        Intent intent = new Intent(app, WebX5JsActivity.class).putExtra("url", server.baseUrl() + "h5/task.html").putExtra("title", "每日任务");
        // setup() runs create, start and resume, so the page load and bridge registration have
        // happened when it returns.
        controller = Robolectric.buildActivity(WebX5JsActivity.class, intent).setup();
        activity = controller.get();
        WebView x5 = activity.findViewById(R.id.web_view);
        // The X5 view's getView() is cast to the system WebView; the shadow lookup needs that
        // type.
        web = shadowOf((android.webkit.WebView) x5.getView());
        // The loop that follows drops intents started during setup, so next() in a test only sees
        // intents caused by that test's own bridge calls.
        bridge = (WebJsBridge2) web.getJavascriptInterface("Bz7723boxJs");
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @After
    public void signOutAndDropTasks() {
        // Tests that sign a user in would otherwise leave that user set for the next test.
        UserManager.getInstance().setUser(null);
        com.taltario.up7723.http.download.DownloadManager<GameDownloadModel> manager = com.taltario.up7723.http.download.DownloadManager.getInstance();
        // These ids cover every task a test saves (w4–w6, b4–b6) or starts through the bridge
        // (101, 103); both the manager's task and its saved model are dropped so later status
        // checks start from no task.
        for (String id : new String[]{"w4", "w5", "w6", "b4", "b5", "b6", "101", "103"}) {
            com.taltario.up7723.http.download.DownloadTaskHandler<GameDownloadModel> task = manager.getTask(id);
            if (task != null) {
                manager.removeTask(task);
                task.getModel().delete();
            }
        }
    }

    /** Lets the requests a screen started finish, so none is left open on the shared client. */
    @After
    public void drainRequests() throws InterruptedException {
        await(() -> com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /**
     * Polls up to 1000 times, running posted main-looper work and sleeping 10 ms between checks,
     * so a condition gets about ten seconds before fail("timed out"); idling is needed because
     * answers from network threads reach the page through the main looper.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Runs work the bridge posted to the main thread; used where no network call is involved, so
     * one pass is enough.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData();
    }

    /**
     * Registers the package with the given version code and adds a launcher resolve entry named
     * pkg + ".Main", so both the version check and a launch of the package find it.
     */
    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(versionCode);
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, ri);
    }

    /**
     * Persists a download record with package "com.web.task" + gameId (gameId "b4" gives
     * "com.web.taskb4") and path cacheDir/b4.apk. withFile decides whether that file exists, which
     * is what separates a finished task reported as installable from one reported as needing
     * download again; the saved record is later found through DownloadManager.getTask(gameId).
     */
    private void savedTask(String gameId, State state, boolean withFile) throws Exception {
        GameDownloadModel model = new GameDownloadModel();
        model.setGameId(gameId);
        model.setApk_pkg("com.web.task" + gameId);
        File file = new File(app.getCacheDir(), gameId + ".apk");
        if (withFile) {
            file.createNewFile();
        }
        model.setAbsolutePath(file.getAbsolutePath());
        model.setStatus(state);
        model.save();
    }

    /**
     * Text of the most recent toast, or null if none was shown; the toast view is assumed to be a
     * TextView.
     */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /**
     * getGameStatus answers an empty string in one case (booking games), so that maps to ""
     * instead of failing the JSON parse.
     */
    private static String status(String json) throws Exception {
        return json.isEmpty() ? "" : new JSONObject(json).getString("status");
    }

    @Test
    public void setupRegistersBridgeAndLoadsPage() {
        android.webkit.WebSettings settings = ((android.webkit.WebView) ((WebView) activity.findViewById(R.id.web_view)).getView()).getSettings();
        // The settings the page needs are checked along with the URL and title taken from the
        // intent extras.
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAllowFileAccess());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
        assertEquals(server.baseUrl() + "h5/task.html", web.getLastLoadedUrl());
        assertEquals("每日任务", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
    }

    @Test
    public void signInAndIdentity() throws Exception {
        // With no signed-in user the bridge gives no identity, and Login opens the login screen.
        assertNull(bridge.UserIdentity());
        bridge.Login();
        assertEquals(".user.login.LoginActivity", next());
        UserBean user = new UserBean();
        user.setUid("9");
        user.setWww_uid("w9");
        user.setUsername("小明");
        user.setToken("tk");
        UserManager.getInstance().setUser(user);
        JSONObject identity = new JSONObject(bridge.UserIdentity());
        assertEquals("小明", identity.getString("username"));
        assertEquals("w9", identity.getString("www_uid"));
        assertEquals("tk", identity.getString("token"));
        // a page of another site gets no identity
        ((WebView) activity.findViewById(R.id.web_view)).loadUrl("https://other.example/page.html");
        assertNull(bridge.UserIdentity());
    }

    @Test
    public void deviceAndAppFacts() throws Exception {
        // Version code and device id come from DeviceUtils, phone params from Build; hasInstallApp
        // turns true only after the package is installed.
        assertEquals(String.valueOf(DeviceUtils.versionCode), bridge.getAppVersionCode());
        assertEquals(DeviceUtils.getDeviceId(), bridge.getBzDid());
        JSONObject phone = new JSONObject(bridge.getPhoneParams());
        assertEquals(Build.MODEL, phone.getString("model"));
        assertEquals(Build.VERSION.SDK_INT, phone.getInt("os_version"));
        assertEquals("Android_phone", bridge.usePlatlform());
        assertFalse(bridge.hasInstallApp("com.web.facts"));
        install("com.web.facts", 1);
        assertTrue(bridge.hasInstallApp("com.web.facts"));
    }

    @Test
    public void opensNativeScreens() throws Exception {
        // With flag 1 the detail screen is opened with from set to "subscribe".
        bridge.toGameInfo("{\"gameid\":\"101\",\"flag\":1}");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("101", detail.getStringExtra("game_id"));
        assertEquals("subscribe", detail.getStringExtra("from"));
        // Besides opening the detail screen with an ActionPostParams extra, this call reports an
        // action to the server; the report is sent in the background, hence await, and carries
        // sence 7 and event 1.
        bridge.starGameDetailActivity("{\"gameId\":\"102\",\"sence\":7,\"source_sence\":8,\"booking_game\":0,\"id_list\":\"t1\",\"click_type\":2,\"from\":\"web\"}");
        detail = shadowOf(app).getNextStartedActivity();
        assertEquals(".game.detail.DetailGameActivity", detail.getComponent().getShortClassName());
        assertEquals("102", detail.getStringExtra("id"));
        assertEquals("web", detail.getStringExtra("from"));
        assertTrue(detail.getParcelableExtra("ext") instanceof ActionPostParams);
        await(() -> !server.actionReports.isEmpty());
        assertEquals("7", server.actionReports.get(0).get("sence"));
        assertEquals("1", server.actionReports.get(0).get("event"));

        // gtype "1" opens the gift list screen, while gtype "2" opens a screen whose intent
        // carries from "libao".
        bridge.getGifts("{\"gameid\":\"101\",\"gtype\":\"1\"}");
        assertEquals(".game.libao.GameLibaoListActivity", next());
        bridge.getGifts("{\"gameid\":\"101\",\"gtype\":\"2\"}");
        assertEquals("libao", shadowOf(app).getNextStartedActivity().getStringExtra("from"));
        bridge.toGiftInfo("{\"lid\":\"5\"}");
        assertEquals(".game.libao.LibaoDetailActivity", next());
        bridge.getVouchers("{\"gameid\":\"101\",\"gtype\":\"1\"}");
        assertEquals(".game.voucher.GameVoucherActivity", next());
        bridge.getKaifus("{\"gameid\":\"101\"}");
        assertEquals(".game.kaifu.GameKaifuActivity", next());
        bridge.toUpInfo("{\"appid\":\"up3\",\"gstyle\":1}");
        assertEquals(".upshare.UpResourceDetailActivity", next());
        bridge.toThreadInfo("{\"tid\":12}");
        assertEquals(".bbs.ThreadDetailActivity", next());
        // The third argument picks the screen: true opens OnlineLatestReportActivity, false
        // LatestReportActivity.
        bridge.goLatestReport("3", "资讯", true);
        assertEquals(".game.report.OnlineLatestReportActivity", next());
        bridge.goLatestReport("3", "资讯", false);
        assertEquals(".game.report.LatestReportActivity", next());
        // goodsInfo goes to login while signed out; signed in, the goods id is passed as an int
        // and the user's balance as a string.
        bridge.goodsInfo("{\"goods_id\":\"6\"}");
        assertEquals(".user.login.LoginActivity", next());
        UserBean user = new UserBean();
        user.setBalance("30");
        UserManager.getInstance().setUser(user);
        bridge.goodsInfo("{\"goods_id\":\"6\"}");
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(6, goods.getIntExtra("goods_id", 0));
        assertEquals("30", goods.getStringExtra("balance"));
        bridge.goSuperMarket();
        assertEquals(".game.market.SuperMarketActivity", next());
        // toH5Page starts a new WebX5JsActivity from the activity itself, so the activity's shadow
        // is read, not the application's.
        bridge.toH5Page(server.baseUrl() + "h5/task.html", "活动");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebX5JsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("活动", page.getStringExtra("title"));
        bridge.jumpUriToBrowser("https://example.org/a");
        assertEquals(Intent.ACTION_VIEW + " https://example.org/a", next());
        install("com.web.open", 1);
        bridge.openGameApp("{\"packageName\":\"com.web.open\"}");
        assertEquals("com.web.open", shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void gameStatusAndBookStatus() throws Exception {
        // Each case has versionCode 5. Installed at 5 gives "open", installed at 4 gives "update",
        // and not installed with no task gives "download". A finished task with its file gives
        // "install", a finished task without it gives "download", and a paused task gives "pause".
        // booking_game 1 gives an empty answer.
        String req = "{\"gameId\":\"%s\",\"versionCode\":5,\"packageName\":\"%s\",\"booking_game\":%d,\"class_id\":\"1\",\"index\":3}";
        install("com.web.s1", 5);
        assertEquals("open", status(bridge.getGameStatus(String.format(req, "w1", "com.web.s1", 0))));
        install("com.web.s2", 4);
        assertEquals("update", status(bridge.getGameStatus(String.format(req, "w2", "com.web.s2", 0))));
        assertEquals("download", status(bridge.getGameStatus(String.format(req, "w3", "com.web.s3", 0))));
        savedTask("w4", State.SUCCESS, true);
        assertEquals("install", status(bridge.getGameStatus(String.format(req, "w4", "com.web.task4", 0))));
        savedTask("w5", State.SUCCESS, false);
        assertEquals("download", status(bridge.getGameStatus(String.format(req, "w5", "com.web.task5", 0))));
        savedTask("w6", State.PAUSE, false);
        assertEquals("pause", status(bridge.getGameStatus(String.format(req, "w6", "com.web.task6", 0))));
        assertEquals("", bridge.getGameStatus(String.format(req, "w7", "com.web.s7", 1)));

        String book = "{\"gameId\":\"%s\",\"packageName\":\"p\",\"class_id\":\"1\",\"index\":2}";
        // Signed out, the answer needs no request: one looper pass delivers bookStatus with
        // no_book. Signed in as u77, whose bookings on the stub server hold only 102, the answers
        // come over the network, so they are awaited: 102 is booked, 103 is not.
        bridge.getGameBookStatus(String.format(book, "101"));
        idle();
        assertEquals("javascript:bookStatus('{\"packageName\":\"p\",\"status\":\"no_book\",\"index\":2}')", web.getLastEvaluatedJavascript());
        UserBean user = new UserBean();
        user.setWww_uid("u77");
        UserManager.getInstance().setUser(user);
        server.bookings.put("u77", new HashSet<>(Collections.singleton(102)));
        bridge.getGameBookStatus(String.format(book, "102"));
        await(() -> web.getLastEvaluatedJavascript().contains("booked"));
        bridge.getGameBookStatus(String.format(book, "103"));
        await(() -> web.getLastEvaluatedJavascript().contains("no_book"));
    }

    @Test
    public void shareThroughQqAndWeChat() throws Exception {
        // Share type 1 is QQ; with no QQ package installed it only toasts.
        bridge.reCallMainType(WebJsBridge2.TYPE_SHARE);
        bridge.onShare(1, "标题", "描述", server.baseUrl() + "h5/share_icon.png", server.baseUrl() + "h5/task.html");
        idle();
        assertEquals("未安装QQ或QQ版本过低", toast());

        install("com.tencent.mobileqq", 1);
        // a status call before the share no longer turns the share answer into a book-status one
        bridge.getGameStatus("{\"gameId\":\"w9\",\"versionCode\":1,\"packageName\":\"x\",\"booking_game\":1,\"class_id\":\"1\",\"index\":0}");
        // Type 2 goes to Qzone through the QQ package with an activity-for-result intent; feeding
        // RESULT_OK back makes the page get shareSuccess with the share type.
        bridge.onShare(2, "标题", "描述", "", server.baseUrl() + "h5/task.html");
        Intent qzone = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", qzone.getPackage());
        assertEquals("/to_qzone", qzone.getData().getPath());
        assertEquals("标题", qzone.getData().getQueryParameter("title"));
        shadowOf(activity).receiveResult(qzone, Activity.RESULT_OK, null);
        assertEquals("javascript:shareSuccess('2')", web.getLastEvaluatedJavascript());

        // Type 3 is WeChat; the missing-app toast appears only after later main-looper work, so it
        // is awaited.
        bridge.onShare(3, "标题", "描述", server.baseUrl() + "h5/share_icon.png", server.baseUrl() + "h5/task.html");
        await(() -> "未安装微信".equals(toast()));
    }

    @Test
    public void tasksAndPageControl() throws Exception {
        // A TYPE_TASK call opens the game screen with the given gameid.
        bridge.onTaskType(WebJsBridge2.TYPE_TASK, "{\"gameid\":\"104\",\"flag\":0}");
        assertEquals("104", shadowOf(app).getNextStartedActivity().getStringExtra("game_id"));
        // a number for gameid and a string for flag are read as well
        bridge.onTaskType(WebJsBridge2.TYPE_TASK, "{\"gameid\":104,\"flag\":\"0\"}");
        assertEquals("104", shadowOf(app).getNextStartedActivity().getStringExtra("game_id"));
        // Kept to check at the end that pausing, resuming and the back steps loaded no other URL;
        // after resume the task flag reads false.
        String before = web.getLastLoadedUrl();
        controller.pause().resume();
        assertFalse(bridge.consumeTaskFlag());

        // hideTitleBar takes effect only after posted main-thread work runs.
        bridge.hideTitleBar();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.web_title_bar).getVisibility());

        // With landscape video set to 1, a full-screen custom view switches to sensor landscape,
        // and the first back press leaves it and restores portrait.
        bridge.setLandScapeVideo(1);
        web.getWebChromeClient().onShowCustomView(new View(activity), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // Once no custom view is showing, back asks the page through bzBack(). An answer of "1"
        // keeps the activity; "null" with history available goes back one page; "0" finishes it.
        activity.onBackPressed();
        assertEquals("javascript:bzBack()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("1");
        assertFalse(activity.isFinishing());
        web.setCanGoBack(true);
        activity.onBackPressed();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("0");
        assertTrue(activity.isFinishing());
        assertEquals(before, web.getLastLoadedUrl());
    }

    @Test
    public void closeViewFinishes() {
        // The finish is posted, so the looper must run before isFinishing turns true.
        bridge.closeView();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadBoxStatusAndDownloads() throws Exception {
        // downloadStatus codes as checked here: 1 not installed and no task, 2 installed at
        // version 5, 3 installed older, 4 finished task with file, 5 paused task, 6 loading.
        String req = "{\"pkg_name\":\"%s\",\"version_code\":\"5\",\"game_id\":\"%s\",\"game_type\":\"1\"}";
        assertEquals(1, bridge.downloadStatus(String.format(req, "com.box.d1", "b1")));
        install("com.box.d2", 5);
        assertEquals(2, bridge.downloadStatus(String.format(req, "com.box.d2", "b2")));
        install("com.box.d3", 3);
        assertEquals(3, bridge.downloadStatus(String.format(req, "com.box.d3", "b3")));
        savedTask("b4", State.SUCCESS, true);
        assertEquals(4, bridge.downloadStatus(String.format(req, "com.web.taskb4", "b4")));
        savedTask("b5", State.PAUSE, false);
        assertEquals(5, bridge.downloadStatus(String.format(req, "com.web.taskb5", "b5")));
        savedTask("b6", State.PAUSE, false);
        // The status is changed on the manager's in-memory model only, and downloadStatus picks it
        // up from there.
        com.taltario.up7723.http.download.DownloadManager.getInstance().getTask("b6").getModel().setStatus(State.LOADING);
        assertEquals(6, bridge.downloadStatus(String.format(req, "com.web.taskb6", "b6")));

        // An installed, up-to-date package is launched instead of downloaded.
        bridge.startLocalDownload(String.format(req, "com.box.d2", "b2"));
        assertEquals("com.box.d2", shadowOf(app).getNextStartedActivity().getPackage());

        // For the stub server's games the download starts over the network; the page is told
        // through loadUrl, so the last loaded URL is awaited: code 4 for the single download, a
        // JSON answer for the multi download.
        bridge.startLocalDownload(String.format(req, "com.stubgames.pixelfarm", "103"));
        await(() -> "javascript:toDownloadByAnd('4')".equals(web.getLastLoadedUrl()));
        bridge.startMultiDownload(String.format(req, "com.stubgames.xinghai", "101"));
        await(() -> "javascript:toMultiDownloadByAnd('{\"status\":4,\"game_id\":\"101\"}')".equals(web.getLastLoadedUrl()));

        // A package-added broadcast for xinghai makes the page reload its status for that package.
        // After downloadStatus was queried for pixelfarm, its install broadcast calls
        // getDownloadStatusByAnd with no argument.
        install("com.stubgames.xinghai", 12);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.stubgames.xinghai")));
        idle();
        assertEquals("javascript:getDownloadStatusByAnd(\"com.stubgames.xinghai\")", web.getLastLoadedUrl());
        bridge.downloadStatus(String.format(req, "com.stubgames.pixelfarm", "103"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.stubgames.pixelfarm")));
        idle();
        assertEquals("javascript:getDownloadStatusByAnd()", web.getLastLoadedUrl());
    }
}
