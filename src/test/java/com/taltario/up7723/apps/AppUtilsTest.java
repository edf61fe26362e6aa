/*
 * Exercises AppUtils against a local StubServer, Robolectric's shadow package manager, the
 * FileProvider, the ActiveAndroid tables and AppCacheStore. The server runs once for the class,
 * and UrlConfig.baseUrl is pointed at it before each test, so the diff check, statistics upload
 * and booking popup reach it. Background work is awaited by await, which keeps idling the main
 * looper until a condition holds or 15 seconds pass. install registers fake packages with chosen
 * version codes, files, flags and signatures. Static state such as UserManager's user, the
 * server's records and ShadowDialog is shared between tests, so some tests reset it in finally
 * blocks.
 */
package com.taltario.up7723.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltario.up7723.R;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.main.bean.UserSubscribeModel;
import com.taltario.up7723.photoalbumshow.PhotoAlbumShowItemBO;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.SendDataStatisticsBean;
import com.taltario.up7723.user.bean.UserBean;
import com.taltario.up7723.widget.BookingDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import dradanor.AppCacheStore;
import net.sourceforge.simcpux.MD5;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private static StubServer server;
    private Application context;
    private Activity activity;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots per authority in a static cache: each test has new folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // UrlConfig.baseUrl is static and preInitSDK rewrites it, so it is set to the server again
        // before every test.
        UrlConfig.baseUrl = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each round idles the main looper so callbacks posted by background threads run, then sleeps
     * 10 ms to let those threads move on. The last idle runs anything posted during the final
     * sleep, and a condition still false after 15 s fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Idles first so a toast posted to the main looper is shown. It returns null when no toast
     * exists and otherwise reads the text from the toast's view, which must be a TextView.
     */
    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * versionName is "v" plus the code, e.g. 21 gives "v21". sourceDir is the given file or a
     * made-up /data/app path, and a signature is set only when bytes are passed.
     */
    private void install(String pkg, int versionCode, File apk, byte[] signature, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(versionCode);
        info.versionName = "v" + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = apk != null ? apk.getPath() : "/data/app/" + pkg + ".apk";
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        if (signature != null) {
            info.signatures = new Signature[]{new Signature(signature)};
        }
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private static GameInfoBean game(String id, String pkg, long versionCode) {
        GameInfoBean game = new GameInfoBean();
        game.setId(id);
        game.setApk_pkg(pkg);
        game.setVersionCode(versionCode);
        return game;
    }

    @Test
    public void diffUpdateCheckOffersADiffOnlyForTheOldPackage() throws Exception {
        // The installed file holds the stub's bytes for game 101 at version 11. The diff is
        // offered only for these bytes, as the second half of the test shows by swapping them.
        File apk = new File(context.getFilesDir(), "xinghai.apk");
        Files.write(apk.toPath(), server.packageBytes(101, 11));
        install("com.stubgames.xinghai", 11, apk, null, ApplicationInfo.FLAG_HAS_CODE);
        GameInfoBean game = game("101", "com.stubgames.xinghai", 12);
        boolean[] done = {false};
        // The callback sets done[0], which await polls. The expected diff URL is the base URL plus
        // download/diff/101.diff, and new_md5 is the MD5 of the version-12 bytes.
        AppUtils.checkDiffUpdate(context, game, "1", () -> done[0] = true);
        await(() -> done[0]);
        assertEquals(server.baseUrl() + "download/diff/101.diff", game.getDiff_info().getDiff_url());
        assertEquals(StubServer.md5(server.packageBytes(101, 12)), game.getDiff_info().getNew_md5());
        // the download task made from it fetches the diff, the whole package being its backup
        GameDownloadModel model = new GameDownloadModel(game);
        assertEquals(game.getDiff_info().getDiff_url(), model.getUrl());
        // The model downloads to a path ending in .apk.diff, so the diff does not take the
        // package's file name, and the MD5 it carries is the new package's, not the diff's.
        assertTrue(model.getAbsolutePath().endsWith(".apk.diff"));
        assertEquals(game.getDiff_info().getNew_md5(), model.getMd5Value());

        // another package under that name gets none; a game not installed asks nothing
        Files.write(apk.toPath(), server.packageBytes(102, 303));
        GameInfoBean changed = game("101", "com.stubgames.xinghai", 12);
        done[0] = false;
        AppUtils.checkDiffUpdate(context, changed, "1", () -> done[0] = true);
        await(() -> done[0]);
        // A check that gets no diff leaves getDiff_info() null rather than an empty object.
        assertNull(changed.getDiff_info());
        done[0] = false;
        AppUtils.checkDiffUpdate(context, game("103", "com.stubgames.pixelfarm", 7), "1", () -> done[0] = true);
        // No await is needed here: for a package that is not installed, the callback has run
        // before checkDiffUpdate returns.
        assertTrue(done[0]);
    }

    @Test
    public void usageStatisticsAreCountedThenSentInBatches() throws Exception {
        AppCacheStore store = AppCacheStore.getInstance(context);
        // The server's list holds batches from earlier tests too, so positions are counted from
        // its size now.
        int sent = server.statistics.size();
        AppUtils.sendDataStatistics(activity, "48", false);
        AppUtils.sendDataStatistics(activity, "48", false);
        // Two uses of type 48 are merged into one cached batch, under my_game with counts 2.
        SendDataStatisticsBean cached = new Gson().fromJson(store.getString(AppCacheStore.KEY_STATISTICS_CACHE), SendDataStatisticsBean.class);
        assertEquals(2, cached.getMy_game().getCounts());
        // five minutes after the batch began, the next use sends it
        cached.setFirstTime(System.currentTimeMillis() - 301000);
        // firstTime is set 301 s back, just past the 300 s window. The next call therefore records
        // type 47 under my_download and sends the whole batch.
        store.putString(AppCacheStore.KEY_STATISTICS_CACHE, new Gson().toJson(cached));
        AppUtils.sendDataStatistics(activity, "47", false);
        // The batch waits in KEY_STATISTICS_PENDING until the server's reply clears it, so the
        // test waits for both the request and the cleared entry before reading.
        await(() -> server.statistics.size() == sent + 1 && store.getString(AppCacheStore.KEY_STATISTICS_PENDING).isEmpty());
        Map<String, String> batch = server.statistics.get(sent);
        assertEquals(2, JsonParser.parseString(batch.get("my_game")).getAsJsonObject().get("counts").getAsInt());
        assertEquals("47", JsonParser.parseString(batch.get("my_download")).getAsJsonObject().get("typeid").getAsString());
        // After sending, the cache entry is the empty string, not missing, so the next use starts
        // a new batch.
        assertEquals("", store.getString(AppCacheStore.KEY_STATISTICS_CACHE));

        // forum visits go out on the next visit, keyed by forum
        AppUtils.sendDataStatistics(activity, "12", true);
        AppUtils.sendDataStatistics(activity, "12", true);
        // wait for its reply as well: the reply clears the pending batch, and must not clear the one written below
        await(() -> server.statistics.size() == sent + 2 && store.getString(AppCacheStore.KEY_STATISTICS_PENDING).isEmpty());
        // Forum counts sit in bbs_ as a JSON object keyed by "fid_" plus the forum id, e.g. fid_12
        // with counts 2 from the two visits.
        JsonObject bbs = JsonParser.parseString(server.statistics.get(sent + 1).get("bbs_")).getAsJsonObject();
        assertEquals(2, bbs.getAsJsonObject("fid_12").get("counts").getAsInt());

        // a batch left pending is sent again after two minutes, not before
        SendDataStatisticsBean pending = new SendDataStatisticsBean();
        // A pending batch is written by hand, reusing the earlier counts as my_post.
        pending.setMy_post(cached.getMy_game());
        pending.setFirstTime(System.currentTimeMillis());
        store.putString(AppCacheStore.KEY_STATISTICS_PENDING, new Gson().toJson(pending));
        // firstTime is now, younger than two minutes, so this call sends nothing; the count of
        // sent + 3 below proves it.
        AppUtils.sendStatisticsIfDue(activity);
        // 121 s back is past the 120 s limit, so the batch is sent again and the reply clears the
        // pending entry.
        pending.setFirstTime(System.currentTimeMillis() - 121000);
        store.putString(AppCacheStore.KEY_STATISTICS_PENDING, new Gson().toJson(pending));
        AppUtils.sendStatisticsIfDue(activity);
        await(() -> store.getString(AppCacheStore.KEY_STATISTICS_PENDING).isEmpty());
        assertEquals(sent + 3, server.statistics.size());
        assertTrue(server.statistics.get(sent + 2).containsKey("my_post"));
    }

    @Test
    public void bookingPopupShowsOnceWithTheGamesNotYetBooked() throws Exception {
        UserBean user = new UserBean();
        // The signed-in user's www uid keys the server's booking record, where game 101 is already
        // booked for u77.
        user.setWww_uid("u77");
        UserManager.getInstance().setUser(user);
        server.bookings.put("u77", Collections.singleton(101));
        try {
            AppUtils.showGameDialogOnce(activity);
            await(() -> ShadowDialog.getLatestDialog() instanceof BookingDialog);
            LinearLayout list = ShadowDialog.getLatestDialog().findViewById(R.id.booking_game_list);
            // Three rows remain from the server's list once the booked game is left out, in the
            // server's order.
            assertEquals(3, list.getChildCount());
            assertEquals("山海奇谭", ((TextView) list.getChildAt(0)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            // reset() clears ShadowDialog's latest dialog, so a null afterwards means the second
            // call showed none.
            ShadowDialog.reset();
            AppUtils.showGameDialogOnce(activity);
            // The second call may decide in the background, so the test waits 300 ms and idles
            // before checking that no popup appeared.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // UserManager is a singleton, so the user is signed out even when an assertion fails,
            // keeping other tests signed out.
            UserManager.getInstance().setUser(null);
        }
    }

    @Test
    public void pluginAndModLaunchesGoToTheHostWithSharedFiles() throws Exception {
        // The game file must exist under the external files folder, as its path is turned into a
        // FileProvider URI.
        File game = new File(context.getExternalFilesDir(""), "download/g1.apk");
        game.getParentFile().mkdirs();
        game.createNewFile();
        Bundle bundle = new Bundle();
        bundle.putString("pkgName", "com.mod.game");
        bundle.putString("path", game.getPath());
        // The host's HomeActivity is started with a custom action and category and the game as a
        // content URI. Its ClipData holds two URIs under download/mod: the host window apk and a
        // zip named after the package.
        AppUtils.launchVirtualApp(activity, bundle);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("io.xmbz.virtualapp.home.HomeActivity", intent.getComponent().getClassName());
        assertEquals("com.xmbz.virtualapp", intent.getAction());
        assertTrue(intent.hasCategory("android.bz7723.mod"));
        assertEquals("content", intent.getData().getScheme());
        assertEquals("com.taltario.up7723.fileprovider", intent.getData().getAuthority());
        ClipData clip = intent.getClipData();
        assertEquals(2, clip.getItemCount());
        assertTrue(clip.getItemAt(0).getUri().getPath().endsWith("download/mod/host-window.apk"));
        assertTrue(clip.getItemAt(1).getUri().getPath().endsWith("download/mod/com.mod.game.zip"));
        // Type 1 changes the call so that only one ClipData item is passed.
        bundle.putInt("type", 1);
        AppUtils.launchVirtualApp(activity, bundle);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getClipData().getItemCount());

        // a game whose plugin (the modifier) is installed starts in it; one with no plugin set says so
        install("com.sandbox.box", 3, null, null, ApplicationInfo.FLAG_HAS_CODE);
        // com.sandbox.box, named as apk_pkg in extr7, is installed just above, so the modifier
        // counts as present.
        GameDownloadModel model = new GameDownloadModel(game("g1", "com.mod.game", 5));
        model.setAbsolutePath(game.getPath());
        model.setExtr7("{\"id\":\"box_9\",\"apk_pkg\":\"com.sandbox.box\"}");
        AppUtils.handlePluginLaunch(activity, model, game("g1", "com.mod.game", 5));
        // The launch sends the game's package name and file path inside a "bundle" extra.
        Bundle sent = shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals("com.mod.game", sent.getString("pkgName"));
        assertEquals(game.getPath(), sent.getString("path"));
        // With an empty extr7 no activity starts, and a toast reports that no plugin is
        // configured.
        model.setExtr7("");
        AppUtils.handlePluginLaunch(activity, model, game("g1", "com.mod.game", 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有配置插件信息~", latestToast());

        // a plugin window not yet fetched is downloaded and recorded on the game; a modifier with no download record is fetched
        GameInfoBean withHover = new Gson().fromJson("{\"id\":\"g1\",\"sandbox\":{\"id\":\"box_9\",\"versionCode\":3},\"hover\":{\"id\":\"hover_9\"}}", GameInfoBean.class);
        // The game now names a hover window, hover_9, with no task yet. Handling it creates a
        // download task under that id and writes the id into the model's extr15.
        model.setExtr7("{\"id\":\"box_9\",\"apk_pkg\":\"com.sandbox.box\"}");
        AppUtils.handlePluginLaunch(activity, model, withHover);
        assertTrue(com.taltario.up7723.http.download.DownloadManager.getInstance().getTask("hover_9") != null);
        assertTrue(model.getExtr15().contains("hover_9"));
        // com.sandbox.none is not installed and box_8 has no download record, so a download task
        // for box_8 is created.
        model.setExtr7("{\"id\":\"box_8\",\"apk_pkg\":\"com.sandbox.none\"}");
        AppUtils.handlePluginLaunch(activity, model, game("g1", "com.mod.game", 5));
        assertTrue(com.taltario.up7723.http.download.DownloadManager.getInstance().getTask("box_8") != null);

        // the feature package id takes the game id once, however often the detail is bound
        com.taltario.up7723.game.bean.GameDetailStaticData detail = new com.taltario.up7723.game.bean.GameDetailStaticData();
        detail.setId("g7");
        detail.setFeature_package(game("f1", null, 1));
        // Converted twice on purpose: the game id is prefixed only once, so the id is g7_f1 and
        // not g7_g7_f1.
        AppUtils.toGameInfoBean(detail);
        assertEquals("g7_f1", AppUtils.toGameInfoBean(detail).getFeature_package().getId());
    }

    @Test
    public void signatureChecksCompareTheInstalledSignatureMd5() {
        byte[] cert = "test-certificate".getBytes();
        install("com.sign.game", 1, null, cert, ApplicationInfo.FLAG_HAS_CODE);
        // The expected value is the MD5 hex of the raw signature bytes; the upper-case form still
        // matches, so case is ignored.
        String md5 = MD5.getMessageDigest(cert);
        assertTrue(AppUtils.verifySignature(context, "com.sign.game", md5.toUpperCase()));
        assertFalse(AppUtils.verifySignature(context, "com.sign.game", "0123"));
        // An empty expected value passes the check, while an empty package name fails even with
        // the right MD5.
        assertTrue(AppUtils.verifySignature(context, "com.sign.game", ""));
        assertFalse(AppUtils.verifySignature(context, "", md5));
        GameInfoBean game = game("s1", "com.sign.game", 1);
        game.setGame_sign(md5);
        assertTrue(AppUtils.checkGameSignature(activity, game));
        game.setGame_sign("other");
        // On a mismatch it returns false and shows a dialog. Its commit button sets unInstall to 1
        // on the game and starts an ACTION_DELETE intent.
        assertFalse(AppUtils.checkGameSignature(activity, game));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_commit).performClick();
        assertEquals(1, game.getUnInstall());
        assertEquals(Intent.ACTION_DELETE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void installApkHandsTheFileToTheInstallerThroughTheFileProvider() throws Exception {
        File apk = new File(BasePathApplication.appDownloadPath, "i1.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        AppUtils.installApk(context, apk);
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("com.taltario.up7723.fileprovider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath().endsWith("/download/i1.apk"));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A missing file and a null file both start nothing, and the last toast reports that the
        // file does not exist.
        AppUtils.installApk(context, new File(apk.getPath() + ".gone"));
        AppUtils.installApk(context, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(context).getNextStartedActivity());
        assertEquals("文件不存在", latestToast());
    }

    @Test
    public void installedAppsJsonListsUserAppsAndEmulators() throws Exception {
        // Flags decide the list: com.user.nocode lacks FLAG_HAS_CODE and com.system.app has
        // FLAG_SYSTEM, so neither appears, while com.user.one is listed with code 21.
        install("com.user.one", 21, null, null, ApplicationInfo.FLAG_HAS_CODE);
        install("com.user.nocode", 3, null, null, 0);
        install("com.system.app", 9, null, null, ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_HAS_CODE);
        install("com.hand.gba", 4, null, null, ApplicationInfo.FLAG_HAS_CODE);
        // emulator apps are left out; the emulator games found locally are listed by their folders
        File rom = new File(com.taltario.up7723.game.emulator.LegacyEmulatorUtils.fcDir, "com.rom.one/5.zip");
        // The ROM at fcDir/com.rom.one/5.zip is listed with its folder as key and 5, taken from
        // the file name, as value.
        rom.getParentFile().mkdirs();
        rom.createNewFile();
        JsonObject apps = JsonParser.parseString(AppUtils.getInstalledAppsJson(activity)).getAsJsonObject();
        assertEquals(21, apps.get("com.user.one").getAsInt());
        assertFalse(apps.has("com.hand.gba"));
        assertEquals(5, apps.get("com.rom.one").getAsInt());
        assertFalse(apps.has("com.user.nocode"));
        assertFalse(apps.has("com.system.app"));
        // with a new plugin host each app carries its version name too
        install("io.xmbz.virtualapp", 420, null, null, ApplicationInfo.FLAG_SYSTEM);
        // Once io.xmbz.virtualapp at version 420 is installed, each value becomes an object
        // holding versionName, "v21" for com.user.one.
        apps = JsonParser.parseString(AppUtils.getInstalledAppsJson(activity)).getAsJsonObject();
        assertEquals("v21", apps.getAsJsonObject("com.user.one").get("versionName").getAsString());
        // An empty app list gives "{}".
        assertEquals("{}", AppUtils.buildAppsJson(new java.util.ArrayList<>(), activity));
    }

    @Test
    public void deletingADownloadRemovesItsFilesRowsAndFeaturePack() throws Exception {
        File apk = new File(BasePathApplication.appDownloadPath, "d1.apk");
        File feature = new File(BasePathApplication.appDownloadPath, "d1_f.zip");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        feature.createNewFile();
        // The feature pack has its own row and file under id d1_f. The game's extr16 names that
        // id, so deleting the game must remove both of them too.
        GameDownloadModel featureModel = new GameDownloadModel(game("d1_f", "com.del.game", 1));
        featureModel.setAbsolutePath(feature.getPath());
        featureModel.save();
        GameDownloadModel model = new GameDownloadModel(game("d1", "com.del.game", 1));
        model.setAbsolutePath(apk.getPath());
        model.setExtr16("{\"id\":\"d1_f\"}");
        model.save();
        boolean[] done = {false};
        // Deletion finishes in the background and reports through the callback, which await polls.
        AppUtils.deleteDownloadTask(activity, model, () -> done[0] = true);
        await(() -> done[0]);
        assertFalse(apk.exists());
        assertFalse(feature.exists());
        // Both rows are looked up by gameId, and neither may remain.
        assertNull(new com.activeandroid.query.Select().from(GameDownloadModel.class).where("gameId=?", "d1_f").executeSingle());
        assertNull(new com.activeandroid.query.Select().from(GameDownloadModel.class).where("gameId=?", "d1").executeSingle());
    }

    @Test
    public void subscriptionsAreFoundByUserWhenSignedInElseByDevice() {
        // Signed out, lookup goes by device: a record saved with user u5 is found when asking with
        // u9, status 1.
        AppUtils.saveSubscribe("b1", "u5", 1);
        assertEquals(1, AppUtils.querySubscribe("b1", "u9").getStatus());
        // A signed-in user, even an empty UserBean, switches lookup to the user id, so the u5
        // record is found by u5.
        UserManager.getInstance().setUser(new UserBean());
        try {
            assertEquals("u5", AppUtils.querySubscribe("b1", "u5").getWwwid());
            // Saving again for the same game and user updates the row, so only one row with gameid
            // b1 exists.
            AppUtils.saveSubscribe("b1", "u5", 2);
            assertEquals(1, new com.activeandroid.query.Select().from(UserSubscribeModel.class).where("gameid=?", "b1").execute().size());
            AppUtils.deleteSubscribe("b1", "u5");
            assertNull(AppUtils.querySubscribe("b1", "u5"));
        } finally {
            UserManager.getInstance().setUser(null);
        }
    }

    /**
     * Native graphics mode is needed so Bitmap pixels and JPEG compression are real and file sizes
     * can be compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadImagesAreCompressedExceptGifs() throws Exception {
        File big = new File(context.getCacheDir(), "big.jpg");
        // Random colours from the fixed seed 7 make a JPEG at quality 100 that is large and the
        // same size on every run, so re-compressing must make it smaller.
        Bitmap noise = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                noise.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        try (FileOutputStream out = new FileOutputStream(big)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        TreeMap<String, File> files = new TreeMap<>();
        // The result goes into the map under the given key as a .jpeg file, non-empty and smaller
        // than the source.
        assertTrue(AppUtils.compressOrCopyImage(big.getPath(), files, "pic1"));
        assertTrue(files.get("pic1").getName().endsWith(".jpeg"));
        assertTrue(files.get("pic1").length() > 0 && files.get("pic1").length() < big.length());

        File gif = new File(context.getCacheDir(), "anim.gif");
        // A 150 KB file starting with the GIF89a header and zeros after it is used; gifs are
        // copied unchanged, so the copy's length equals the source's and it keeps .gif.
        byte[] gifBytes = new byte[150 * 1024];
        System.arraycopy("GIF89a".getBytes(), 0, gifBytes, 0, 6);
        Files.write(gif.toPath(), gifBytes);
        PhotoAlbumShowItemBO item = new PhotoAlbumShowItemBO();
        item.uri = Uri.fromFile(gif);
        item.imageType = ".gif";
        assertTrue(AppUtils.compressImageToMap(context.getContentResolver(), item, files, "pic2"));
        assertEquals(gif.length(), files.get("pic2").length());
        assertTrue(files.get("pic2").getName().endsWith(".gif"));
    }

    @Test
    public void browserQqAndDiallerOpenWhatTheyCan() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        // The shadow package manager resolves the view intent to a browser entry, so openBrowser
        // has a target, and the started intent must carry the URL.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(view, browser);
        AppUtils.openBrowser(activity, "https://example.org/a");
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // Without com.tencent.mobileqq installed, a toast is shown. After installing it, the
        // intent carries the mqqwpa chat URI with uin set to the given number.
        AppUtils.openQQChat(activity, "12345");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您未安装QQ应用", latestToast());
        install("com.tencent.mobileqq", 1, null, null, ApplicationInfo.FLAG_HAS_CODE);
        AppUtils.openQQChat(activity, "12345");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", shadowOf(activity).getNextStartedActivity().getDataString());

        // ACTION_DIAL with a tel: URI only opens the dialler, so no call permission is needed.
        AppUtils.dialPhone(activity, "4008007723");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008007723", dial.getDataString());
    }

    @Test
    public void aLoadingDialogCancelledWithBackIsNotShownAgainOnTheNextScreen() {
        AppUtils.showLoading(activity);
        // Cancelling, as the back key does, must release the held dialog. Otherwise the next
        // showLoading would reuse the old activity's dialog.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.showLoading(next);
        // The dialog's context is a ContextWrapper, so its base context is compared with the new
        // activity by identity.
        assertTrue(((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == next);
        // Closed here so the dialog does not outlive the test.
        AppUtils.dismissLoading();
    }

    @Test
    public void formattingHelpers() {
        assertEquals("0 次下载", AppUtils.formatDownloadCount(0));
        assertEquals("9999 次下载", AppUtils.formatDownloadCount(9999));
        // Up to 9999 the count stays plain; 12300 becomes 1.23 with the 万 unit and two decimals,
        // and 2.5e8 becomes 2.50 with the 亿 unit.
        assertEquals("1.23万 次下载", AppUtils.formatDownloadCount(12300));
        assertEquals("2.50亿 人在玩", AppUtils.formatPlayingCount(2.5e8f));
        // This one keeps one decimal: 15000 gives 1.5 with the 万 unit.
        assertEquals("1.5万", AppUtils.formatCountDecimal(15000));
        // Under 1024 bytes the count stays in B; 1536 / 1024 gives 1.5K and 2097152 / 1048576
        // gives 2.0M, each with one decimal.
        assertEquals("512B", AppUtils.formatByteSize(512));
        assertEquals("1.5K", AppUtils.formatByteSize(1536));
        assertEquals("2.0M", AppUtils.formatByteSize(2 * 1048576));
        // formatMegabytes writes MB with one decimal: 1572864 / 1048576 gives 1.5MB.
        assertEquals("1.5MB", AppUtils.formatMegabytes(1572864));
        // Masking keeps the first 3 and last 4 digits. Numbers starting 166 and 199 are accepted,
        // 120 is not, and a 3-digit input gives null.
        assertEquals("138****5678", AppUtils.maskPhone("13812345678"));
        assertTrue(AppUtils.isPhoneNumber("16612345678") && AppUtils.isPhoneNumber("19912345678"));
        assertFalse(AppUtils.isPhoneNumber("12012345678"));
        assertNull(AppUtils.maskPhone("123"));
        // "_7" is removed only when it matches the given number, so "g12_8" stays as it is.
        assertEquals("g12", AppUtils.stripChannelSuffix("g12_7", 7));
        assertEquals("g12_8", AppUtils.stripChannelSuffix("g12_8", 7));
        // 3661000 ms is 1 h 1 min 1 s, each part padded to two digits.
        assertEquals("01:01:01", AppUtils.formatDuration(3661000));
        // A time formatted as now, in the pattern the helper parses, gives the "just now" text.
        assertEquals("刚刚", AppUtils.formatTimeAgo(context, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        // The round trip must keep Chinese characters and symbols intact.
        assertEquals("星河@@", AppUtils.base64Decode(AppUtils.base64Encode("星河@@")));
        // Halfway from opaque black to opaque white: alpha stays 0xff and each colour channel ends
        // at 0x7f.
        assertEquals(0xff7f7f7f, (int) AppUtils.evaluateArgb(0.5f, 0xff000000, 0xffffffff));
        // The files folder holds no .apk files, so the returned list is empty.
        assertTrue(AppUtils.collectApkFiles(new java.util.ArrayList<>(), context.getFilesDir(), ".apk").isEmpty());
    }
}
