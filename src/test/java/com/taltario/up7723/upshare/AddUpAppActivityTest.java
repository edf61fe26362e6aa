/*
 * Robolectric tests that drive AddUpAppActivity through sharing, editing and background submission
 * of an installed app against a local StubServer. Each test installs fake packages into the shadow
 * package manager, picks one through UpAppSelectActivity, waits on the UpLoadManager singleton and
 * the progress text for the upload to finish, then commits and inspects the fields the server
 * recorded in shareCommits. setUp resets the shared state before every test: the server URL, the
 * upload delay, the UpLoadManager instance, the photo selection, the protocol setting and the
 * signed-in user. tearDown closes every activity opened through open.
 */
package com.taltario.up7723.upshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.GameFileUtils;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.http.upload.UpLoadManager;
import com.taltario.up7723.http.upload.UploadListener;
import com.taltario.up7723.http.upload.UploadModel;
import com.taltario.up7723.photoalbumshow.PhotoAlbumSelection;
import com.taltario.up7723.upshare.bean.ShareGameBean;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import dradanor.ThemeHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddUpAppActivityTest {
    /**
     * Started once for the whole class and shared by every test, so shareCommits keeps growing
     * across tests; tests count commits before acting and compare against that count instead of an
     * absolute size.
     */
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only activities built through open are recorded here for tearDown; the picker, album and
     * video activities, and the first screen of the background test, are built directly and are
     * not closed by tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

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
        // Points the client at the stub server and puts the per-part delay back to zero, because a
        // few tests raise it to keep an upload running long enough to act on.
        UrlConfig.baseUrl = server.baseUrl();
        server.uploadPartDelayMs = 0;
        // Sets UpLoadManager's private static instance field to null, so the manager, its
        // listeners and its current model from an earlier test are not reused by the next test;
        // this must happen before any activity is opened.
        Field instance = UpLoadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PhotoAlbumSelection.selected.clear();
        // The submit-agreement dialog is off by default; only the agreement test turns it back on.
        ThemeHelper.getInstance(app).setShowSubmitProtocol(false);
        // Lets the shadow package manager report that package installs may be requested, so a
        // check of that permission does not block the flow.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Signs in a user with uid 9001; the commit assertions expect this value as uid and as
        // authorid.
        UserBean user = new UserBean();
        user.setWww_uid("9001");
        UserManager.getInstance().setUser(user);
    }

    @After
    public void tearDown() {
        // Walks each recorded controller through pause, stop and destroy, then signs the user out
        // so the next test starts signed out until its own setUp runs.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setUser(null);
    }

    // ---------------------------------------------------------------- helpers

    private static void idleUntil(BooleanSupplier done) {
        // Polls for up to 30 seconds of wall-clock time. Each round drains the main looper and
        // then sleeps 10 ms, which gives the upload threads talking to the stub server real time
        // to post their callbacks.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of leaving the loop quietly.
                throw new AssertionError(e);
            }
        }
        // One last idle runs callbacks posted during the final sleep, and the condition is checked
        // again so a condition met at the deadline still passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String latestToast() {
        // Idles first so that a toast posted to the main looper has been shown; returns null when
        // no toast has been shown at all.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static String text(AddUpAppActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AddUpAppActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume. The controller is recorded
        // so tearDown can close it.
        ActivityController<AddUpAppActivity> controller = Robolectric.buildActivity(AddUpAppActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private Intent start() {
        return new Intent(app, AddUpAppActivity.class);
    }

    /** An installed app whose package is a file of random bytes. */
    private File install(String pkg, String label, int versionCode, int bytes) throws IOException {
        // The bytes come from a Random seeded with the package name's hashCode, so one package
        // name always yields the same content and therefore the same MD5. The file size sets the
        // shown size: 200_000 bytes / 1_048_576 ≈ 0.1907, shown as "0.19".
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        byte[] content = new byte[bytes];
        new Random(pkg.hashCode()).nextBytes(content);
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(content);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // A version code of 7 is expected in the commit as versionCode "7", and as ll_bbh "v7"
        // through versionName.
        info.setLongVersionCode(versionCode);
        info.versionName = "v" + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // This label is the name the picker rows show and the name the form fills in.
        info.applicationInfo.nonLocalizedLabel = label;
        // sourceDir points at the written file, which is the file hashed and uploaded after the
        // pick.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return apk;
    }

    /** Taps "add app", picks the app with this label in the picker, hands the pick back and lets it settle. */
    private void pickApp(AddUpAppActivity activity, String label) {
        // Tapping "add app" must start the picker for result with request code 81.
        activity.findViewById(R.id.item_add_app).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(81, forResult.requestCode);
        UpAppSelectActivity picker = Robolectric.buildActivity(UpAppSelectActivity.class, forResult.intent).setup().get();
        ListView list = picker.findViewById(R.id.picker_list);
        // Scans every row for the label; if several rows match, the last one wins, and if none
        // matches, row stays -1 and getView fails.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(((com.taltario.up7723.photoalbumshow.PickerAdapter.Row) list.getAdapter().getItem(i)).name)) {
                row = i;
            }
        }
        // A click on the row must make the picker set result code 82. That result is then
        // delivered by hand, because results do not pass between activities built separately.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(82, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(forResult.intent, 82, shadowOf(picker).getResultIntent());
        // Advances the main looper 500 ms of virtual time so that work the activity posts with a
        // delay after the pick also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** An upload listener that runs action on the named callback only (on every callback, with its name last, for null). */
    private static UploadListener recorder(String method, java.util.function.Consumer<Object[]> action) {
        // Builds a dynamic proxy instead of a class, so only the callbacks a test cares about need
        // handling.
        return (UploadListener) Proxy.newProxyInstance(UploadListener.class.getClassLoader(), new Class<?>[]{UploadListener.class}, (proxy, m, args) -> {
            if (m.getName().equals(method)) {
                action.accept(args);
            } else if (method == null && m.getDeclaringClass() == UploadListener.class) {
                List<Object> named = new ArrayList<>(args == null ? List.of() : java.util.Arrays.asList(args));
                named.add(m.getName());
                action.accept(named.toArray());
            }
            // equals answers by identity, so the manager can find this listener in a collection;
            // every other call returns null.
            return m.getName().equals("equals") ? proxy == args[0] : null;
        });
    }

    private Map<String, String> lastCommit() {
        // Reads the newest commit; at least one commit must have reached the server.
        return server.shareCommits.get(server.shareCommits.size() - 1);
    }

    // ---------------------------------------------------------------- share a new app

    @Test
    public void sharesPickedAppAndHandsTheShareToTheCaller() throws IOException {
        File apk = install("com.example.upone", "像素勇者", 7, 200_000);
        List<Integer> progress = new ArrayList<>();
        AddUpAppActivity activity = open(start().putExtra("flag", "1"));
        // Added after open so the listener joins the same manager the activity uses; it records
        // curLength from each onProgress call.
        UpLoadManager.getInstance().addListener(recorder("onProgress", args -> progress.add(((UploadModel) args[0]).getCurLength())));

        pickApp(activity, "像素勇者");
        assertEquals("像素勇者", text(activity, R.id.add_app_name));
        // 200_000 bytes ÷ 1_048_576 ≈ 0.19 MB.
        assertEquals("0.19", text(activity, R.id.add_app_size));
        idleUntil(() -> "100% 上传完成".equals(text(activity, R.id.progressbartext)));
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        // Exactly four progress callbacks are expected. The first lies strictly between 0 and 100
        // and the fourth equals 100, so the values are read as percentages.
        assertTrue(progress.toString(), progress.size() == 4 && progress.get(0) > 0 && progress.get(0) < 100 && progress.get(3) == 100);
        String md5 = GameFileUtils.getFileMd5(apk);
        // The server stores uploaded files by MD5, so this shows the package content really
        // arrived.
        assertTrue(server.hasFile(md5));

        ((TextView) activity.findViewById(R.id.add_app_desc)).setText("打怪升级，很耐玩");
        activity.findViewById(R.id.share_app_commit).performClick();
        // With flag "1", a commit finishes the activity instead of clearing the form.
        idleUntil(activity::isFinishing);

        Map<String, String> commit = lastCommit();
        assertEquals("sts/a", commit.get("api"));
        assertEquals("9001", commit.get("uid"));
        assertEquals("像素勇者", commit.get("name"));
        assertEquals("像素勇者", commit.get("realname"));
        assertEquals("打怪升级，很耐玩", commit.get("reason"));
        assertEquals("0.19", commit.get("size"));
        assertEquals(md5, commit.get("md5_value"));
        // Only the prefix is checked: the server base URL, then "up/files/", then the MD5.
        assertTrue(commit.get("url").startsWith(server.baseUrl() + "up/files/" + md5));
        assertEquals("v7", commit.get("ll_bbh"));
        assertEquals("7", commit.get("versionCode"));
        assertEquals("com.example.upone", commit.get("apk_name"));
        assertEquals("1", commit.get("flag"));
        assertNotNull(commit.get("file:icon"));

        // The caller gets result code 79 with the share as the serializable "INFO" extra; in the
        // bean, the size gains an "MB" suffix.
        assertEquals(79, shadowOf(activity).getResultCode());
        ShareGameBean share = (ShareGameBean) shadowOf(activity).getResultIntent().getSerializableExtra("INFO");
        assertEquals("像素勇者", share.getName());
        assertEquals("0.19MB", share.getSize());
        assertNotNull(server.shareJson(share.getId()));
        // A completed commit leaves the manager without a current model.
        assertNull(UpLoadManager.getInstance().getCurrentModel());
    }

    /** The screens started since the last call, by short class name. */
    private static List<String> started(AddUpAppActivity activity) {
        List<String> screens = new ArrayList<>();
        // Drains the queue of started intents, so a later call sees only screens started after
        // this one. Inserting each intent at the front reverses the order in which the queue hands
        // them out.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            screens.add(0, intent.getComponent().getShortClassName());
        }
        return screens;
    }

    /** Picks the first video of the video picker and waits for its upload. */
    private static void attachVideo(AddUpAppActivity activity) {
        activity.findViewById(R.id.add_app_movice).performClick();
        ShadowActivity.IntentForResult videoPick = shadowOf(activity).getNextStartedActivityForResult();
        // The video picker is started for result with request code 8017; item 0 is then clicked
        // with a null view, and its result is delivered as RESULT_OK.
        assertEquals(8017, videoPick.requestCode);
        com.taltario.up7723.photoalbumshow.VideoSelectActivity videos = Robolectric.buildActivity(com.taltario.up7723.photoalbumshow.VideoSelectActivity.class, videoPick.intent).setup().get();
        ListView videoList = videos.findViewById(R.id.picker_list);
        videoList.performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(videoPick.intent, android.app.Activity.RESULT_OK, shadowOf(videos).getResultIntent());
        idleUntil(() -> "视频上传成功".equals(text(activity, R.id.videoState)));
    }

    private void waitUploaded(AddUpAppActivity activity) {
        // The progress text and the manager state must agree. contains() also matches the spaced
        // text that the skip-upload path shows.
        idleUntil(() -> text(activity, R.id.progressbartext).contains("上传完成") && !UpLoadManager.getInstance().isUploading());
    }

    @Test
    public void shareWithoutFlagClearsTheFormAndOpensTheResultPage() throws IOException {
        // Changes the uid on the already signed-in user for this test only.
        UserManager.getInstance().getUser().setWww_uid("9302");
        install("com.example.uptwo", "山间小镇", 3, 70_000);
        // A file in the public Movies directory for the video picker to list.
        writeFile(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES), "town.mp4", 30_000);
        AddUpAppActivity activity = open(start().putExtra("isVideo", "1"));
        pickApp(activity, "山间小镇");
        waitUploaded(activity);
        attachVideo(activity);
        ((TextView) activity.findViewById(R.id.add_app_desc)).setText("种田经营");
        // Discards screens started so far, so only those started by the commit are compared below.
        started(activity);
        activity.findViewById(R.id.share_app_commit).performClick();
        // Without flag, a commit clears the form rather than finishing, so the empty name marks
        // the end.
        idleUntil(() -> text(activity, R.id.add_app_name).isEmpty());

        assertNull(lastCommit().get("flag"));
        assertNotNull(lastCommit().get("videourl"));
        // The first-share toast, exactly one ResultPageActivity start, an emptied size field, and
        // the add-app entry shown again, with RESULT_OK set while the screen stays open.
        assertEquals("首次分享成功，审核通过后将获得奖励", latestToast());
        assertEquals(List.of(".user.ResultPageActivity"), started(activity));
        assertEquals("", text(activity, R.id.add_app_size));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.item_add_app).getVisibility());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
        assertNull(UpLoadManager.getInstance().getCurrentModel());

        // back from the result page
        controllers.get(0).pause().resume();
        // The second share from the cleared form must carry no videourl, so the earlier video does
        // not stick to the next share.
        assertNull(shareAnother(activity, "com.example.uptwob", "山间小镇二").get("videourl"));
    }

    /** Shares another app, without a video, from the same (cleared) form; returns what was sent. */
    private Map<String, String> shareAnother(AddUpAppActivity activity, String pkg, String label) throws IOException {
        // A 20_000-byte package with version 1; the wait and the cleared-name check mirror the
        // first share of the form.
        install(pkg, label, 1, 20_000);
        pickApp(activity, label);
        waitUploaded(activity);
        ((TextView) activity.findViewById(R.id.add_app_desc)).setText("续作");
        activity.findViewById(R.id.share_app_commit).performClick();
        idleUntil(() -> text(activity, R.id.add_app_name).isEmpty());
        assertEquals(label, lastCommit().get("name"));
        return lastCommit();
    }

    @Test
    public void signedOutPickOpensSignInInsteadOfUploading() throws IOException {
        // Signed out, a pick opens LoginActivity and starts no upload, leaving the manager without
        // a current model.
        UserManager.getInstance().setUser(null);
        install("com.example.upthree", "离线小游戏", 1, 5_000);
        AddUpAppActivity activity = open(start());
        pickApp(activity, "离线小游戏");
        assertTrue(started(activity).contains(".user.login.LoginActivity"));
        assertFalse(UpLoadManager.getInstance().isUploading());
        assertNull(UpLoadManager.getInstance().getCurrentModel());
        // the commit goes on to the server, which asks for sign-in
        int commits = server.shareCommits.size();
        activity.findViewById(R.id.share_app_commit).performClick();
        idleUntil(() -> server.shareCommits.size() == commits + 1);
    }

    @Test
    public void commitsRefuseALongNameAndBackgroundNeedsADescription() throws IOException {
        install("com.example.upfour", "名字很长的游戏", 1, 5_000);
        AddUpAppActivity activity = open(start());
        pickApp(activity, "名字很长的游戏");
        waitUploaded(activity);
        int commits = server.shareCommits.size();
        ((TextView) activity.findViewById(R.id.add_app_name)).setText("一二三四五六七八九十一二三四五六");
        activity.findViewById(R.id.share_app_commit).performClick();
        assertEquals("资源名称限制1-15个字哦~", latestToast());
        activity.findViewById(R.id.share_app_commit_background).performClick();
        assertEquals("资源名称限制1-15个字哦~", latestToast());
        ((TextView) activity.findViewById(R.id.add_app_name)).setText("一二三四五六七八九十一二三四五");
        activity.findViewById(R.id.share_app_commit_background).performClick();
        assertEquals("UP主说不能为空", latestToast());
        assertFalse(activity.isFinishing());
        assertEquals(commits, server.shareCommits.size());
        // a description pasted past 1000 chars keeps its first 1000
        android.text.Editable desc = ((TextView) activity.findViewById(R.id.add_app_desc)).getEditableText();
        // Inserting 20_000 characters leaves exactly the first 1000 in the field.
        desc.insert(0, "长".repeat(20_000));
        assertEquals("长".repeat(1000), text(activity, R.id.add_app_desc));
    }

    // ---------------------------------------------------------------- edit a share

    @Test
    public void editsAShareThroughStsMaeAndRefusesAnUnchangedOne() {
        // Share 5001 is served by the stub server; opening with "UpBean" and reEdit 1 fills the
        // form from it.
        ShareGameBean share = new com.google.gson.Gson().fromJson(server.shareJson("5001"), ShareGameBean.class);
        AddUpAppActivity activity = open(start().putExtra("UpBean", share).putExtra("reEdit", 1));
        assertEquals("星海远征", text(activity, R.id.add_app_name));
        assertEquals(share.getReason(), text(activity, R.id.add_app_desc));
        assertEquals("0.15", text(activity, R.id.add_app_size));
        // "2/5" counts the two existing screenshots against the limit of five.
        assertEquals("2/5", text(activity, R.id.screen_pic_size));
        waitUploaded(activity);

        int commits = server.shareCommits.size();
        // Submitting unchanged values is refused with a toast and sends nothing.
        activity.findViewById(R.id.share_app_commit_background).performClick();
        assertEquals("当前资源无内容更新，请勿重复提交~", latestToast());
        assertEquals(commits, server.shareCommits.size());

        ((TextView) activity.findViewById(R.id.add_app_name)).setText("星海远征 重制");
        // After the name changes, a background submit closes the screen at once, and the commit
        // reaches the server later.
        activity.findViewById(R.id.share_app_commit_background).performClick();
        assertTrue(activity.isFinishing());
        idleUntil(() -> server.shareCommits.size() == commits + 1);
        Map<String, String> commit = lastCommit();
        // An edit goes to sts/mae with the share id and the signed-in uid as authorid;
        // update_screen "0" keeps the old screenshots (screen_url = ll_logob) and passes the old
        // video_url through.
        assertEquals("sts/mae", commit.get("api"));
        assertEquals("5001", commit.get("id"));
        assertEquals("9001", commit.get("authorid"));
        assertEquals("0", commit.get("update_screen"));
        assertEquals(share.getLl_logob(), commit.get("screen_url"));
        assertEquals(share.getVideo_url(), commit.get("videourl"));
        // The server rewrites the stored share, so its JSON picks up the new name.
        idleUntil(() -> server.shareJson("5001").contains("星海远征 重制"));
    }

    @Test
    public void newPicturesInPlaceOfTheOldOnesAreSentAsAScreenshotUpdate() throws IOException {
        ShareGameBean share = new com.google.gson.Gson().fromJson(server.shareJson("5001"), ShareGameBean.class);
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // Two pictures of different sizes, so their contents differ too.
        writeFile(pictures, "new0.png", 3_000);
        writeFile(pictures, "new1.png", 3_001);
        AddUpAppActivity activity = open(start().putExtra("UpBean", share).putExtra("reEdit", 1));
        waitUploaded(activity);
        androidx.recyclerview.widget.RecyclerView pics = activity.findViewById(R.id.add_app_screen_pic_recycleview);
        // The RecyclerView is measured and laid out by hand so its children exist to be clicked;
        // clicking child 2 starts the album picker for result.
        pics.measure(0, 0);
        pics.layout(0, 0, 1000, 200);
        pics.getChildAt(2).performClick();
        ShadowActivity.IntentForResult albumPick = shadowOf(activity).getNextStartedActivityForResult();
        com.taltario.up7723.photoalbumshow.PhotoAlbumShowActivity album = Robolectric.buildActivity(com.taltario.up7723.photoalbumshow.PhotoAlbumShowActivity.class, albumPick.intent).setup().get();
        ((ListView) album.findViewById(R.id.picker_list)).performItemClick(null, 0, 0);
        ((ListView) album.findViewById(R.id.picker_list)).performItemClick(null, 1, 1);
        album.findViewById(R.id.picker_done).performClick();
        // The result carries no intent; the picked pictures do not travel in it, and setUp clears
        // PhotoAlbumSelection.selected before each test.
        shadowOf(activity).receiveResult(albumPick.intent, android.app.Activity.RESULT_OK, null);
        // The count stays at 2/5 because the two new pictures take the place of the two old ones.
        assertEquals("2/5", text(activity, R.id.screen_pic_size));

        int commits = server.shareCommits.size();
        activity.findViewById(R.id.share_app_commit).performClick();
        idleUntil(() -> server.shareCommits.size() == commits + 1);
        Map<String, String> commit = lastCommit();
        // With changed screenshots the edit sends update_screen "1", together with the picture
        // files indexed from zero.
        assertEquals("1", commit.get("update_screen"));
        assertNotNull(commit.get("file:screen_pic[1]"));
        assertNotNull(commit.get("file:icon"));
    }

    private static File writeFile(File dir, String name, int bytes) throws IOException {
        // Creates the directory if needed and fills the file with bytes seeded by the name's
        // hashCode, so equal names give equal content.
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] content = new byte[bytes];
        new Random(name.hashCode()).nextBytes(content);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    // ---------------------------------------------------------------- data packages

    @Test
    public void uploadsAtMostTwoDataPackagesAfterTheUserAgrees() throws IOException {
        install("com.example.obbgame", "大型数据游戏", 2, 40_000);
        File obbDir = new File(android.os.Environment.getExternalStorageDirectory(), "Android/obb/com.example.obbgame");
        // equal sizes: which two of the three come first in the listing does not change the total
        writeFile(obbDir, "main.2.com.example.obbgame.obb", 80_000);
        writeFile(obbDir, "patch.2.com.example.obbgame.obb", 80_000);
        writeFile(obbDir, "extra.2.com.example.obbgame.obb", 80_000);
        AddUpAppActivity activity = open(start());
        pickApp(activity, "大型数据游戏");
        // Three data packages exist, so the pick shows the toast about three-package games and
        // asks for consent.
        assertEquals("当前不支持上传3个数据包的游戏，功能后续开发中...", latestToast());

        android.app.Dialog consent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.connect_continue).performClick();
        // After consent, both package progress bars reach 100 and the status texts show success.
        idleUntil(() -> "数据包上传成功...".equals(text(activity, R.id.obb_progress_status2)) && !UpLoadManager.getInstance().isObbUploading());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.obb_progressBar)).getProgress());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.obb_progressBar2).getVisibility());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.obb_progressBar2)).getProgress());
        assertEquals("数据包上传成功...", text(activity, R.id.obb_progress_status));

        waitUploaded(activity);
        ((TextView) activity.findViewById(R.id.add_app_desc)).setText("带数据包");
        activity.findViewById(R.id.share_app_commit).performClick();
        idleUntil(() -> text(activity, R.id.add_app_name).isEmpty());
        Map<String, String> commit = lastCommit();
        // data_url holds two comma-separated URLs, the first naming data_md5_value. data_size
        // covers two 80_000-byte files: 160_000 ÷ 1_048_576 ≈ 0.1526, shown as "0.15".
        String[] urls = commit.get("data_url").split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[0].contains(commit.get("data_md5_value")));
        assertEquals("0.15", commit.get("data_size"));
        assertTrue(server.hasFile(urls[1].split("/")[5]));
    }

    // ---------------------------------------------------------------- video and screenshots

    @Test
    public void attachesVideoAndFiveScreenshotsThenDropsTheVideo() throws IOException {
        install("com.example.video", "视频游戏", 4, 20_000);
        File clip = writeFile(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES), "clip.mp4", 90_000);
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // Six pictures, one more than the album allows.
        for (int i = 0; i < 6; i++) {
            writeFile(pictures, "shot" + i + ".png", 2_000 + i);
        }
        AddUpAppActivity activity = open(start().putExtra("isVideo", "1"));
        // isVideo "1" shows the video section before any pick.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.up_video_layout).getVisibility());
        pickApp(activity, "视频游戏");
        waitUploaded(activity);

        attachVideo(activity);
        assertTrue(server.hasFile(GameFileUtils.getFileMd5(clip)));

        androidx.recyclerview.widget.RecyclerView pics = activity.findViewById(R.id.add_app_screen_pic_recycleview);
        pics.measure(0, 0);
        pics.layout(0, 0, 1000, 200);
        // Clicking child 0 opens the album for result with request code 99.
        pics.getChildAt(0).performClick();
        ShadowActivity.IntentForResult albumPick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(99, albumPick.requestCode);
        com.taltario.up7723.photoalbumshow.PhotoAlbumShowActivity album = Robolectric.buildActivity(com.taltario.up7723.photoalbumshow.PhotoAlbumShowActivity.class, albumPick.intent).setup().get();
        ListView albumList = album.findViewById(R.id.picker_list);
        for (int i = 0; i < 6; i++) {
            albumList.performItemClick(null, i, i);
        }
        // The sixth pick is refused with the five-picture toast, so "5/5" follows.
        assertEquals("最多选择5张", latestToast());
        album.findViewById(R.id.picker_done).performClick();
        shadowOf(activity).receiveResult(albumPick.intent, android.app.Activity.RESULT_OK, null);
        assertEquals("5/5", text(activity, R.id.screen_pic_size));

        // Request 300 with result 301 carries a new description in "desc", which replaces the
        // field text.
        activity.onActivityResult(300, 301, new Intent().putExtra("desc", "新的介绍"));
        assertEquals("新的介绍", text(activity, R.id.add_app_desc));
        // Deleting the video hides its delete button, and the commit then carries no videourl.
        activity.findViewById(R.id.add_app_movice_del).performClick();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.add_app_movice_del).getVisibility());

        activity.findViewById(R.id.share_app_commit).performClick();
        idleUntil(() -> text(activity, R.id.add_app_name).isEmpty());
        Map<String, String> commit = lastCommit();
        assertEquals("新的介绍", commit.get("reason"));
        assertNull(commit.get("videourl"));
        // Five screenshots are sent, as screen_pic[0] to screen_pic[4].
        assertNotNull(commit.get("file:screen_pic[4]"));
        assertNull(commit.get("file:screen_pic[5]"));
    }

    // ---------------------------------------------------------------- background submit

    @Test
    public void backgroundSubmitClosesTheScreenAndFinishesTheUploadLater() throws IOException {
        // A 300 ms delay per part and a 640_000-byte package keep the upload running while the
        // background submit happens.
        server.uploadPartDelayMs = 300;
        install("com.example.later", "后台游戏", 5, 640_000);
        writeFile(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES), "later.mp4", 30_000);
        // Built directly rather than through open, because this test destroys it itself before
        // reopening.
        ActivityController<AddUpAppActivity> first = Robolectric.buildActivity(AddUpAppActivity.class, start().putExtra("isVideo", "1")).setup();
        AddUpAppActivity activity = first.get();
        pickApp(activity, "后台游戏");
        attachVideo(activity);
        assertTrue(UpLoadManager.getInstance().isUploading());
        ((TextView) activity.findViewById(R.id.add_app_desc)).setText("后台慢慢传");
        int commits = server.shareCommits.size();
        activity.findViewById(R.id.share_app_commit_background).performClick();
        assertEquals("资源后台上传中，上传完毕您将收到系统消息通知！", latestToast());
        // A background submit shows the background-upload toast and finishes the screen while the
        // upload continues.
        assertTrue(activity.isFinishing());
        first.pause().stop().destroy();

        // The reopened screen shows the pending share held by the manager.
        AddUpAppActivity reopened = open(start());
        assertEquals(android.view.View.VISIBLE, reopened.findViewById(R.id.item_app_info_real).getVisibility());
        assertEquals("后台游戏", text(reopened, R.id.add_app_name));
        assertEquals("后台慢慢传", text(reopened, R.id.add_app_desc));
        reopened.findViewById(R.id.app_delete).performClick();
        // While uploading, delete is refused with a toast and the upload keeps going.
        assertEquals("资源上传中，暂不支持修改和删除~", latestToast());
        assertTrue(UpLoadManager.getInstance().isUploading());

        // When the upload ends, the waiting share is committed and the reopened form is cleared;
        // the result page then starts from the reopened screen.
        idleUntil(() -> server.shareCommits.size() == commits + 1 && text(reopened, R.id.add_app_name).isEmpty());
        Map<String, String> commit = lastCommit();
        assertEquals("sts/a", commit.get("api"));
        assertEquals("后台游戏", commit.get("name"));
        assertEquals("后台慢慢传", commit.get("reason"));
        assertTrue(server.hasFile(commit.get("md5_value")));
        assertNotNull(commit.get("videourl"));
        assertTrue(started(reopened).contains(".user.ResultPageActivity"));
        assertNull(UpLoadManager.getInstance().getCurrentModel());
        // Sharing again from the same form sends no leftover video.
        assertNull(shareAnother(reopened, "com.example.later2", "后台游戏二").get("videourl"));
    }

    // ---------------------------------------------------------------- agreement

    @Test
    public void agreementComesBeforeTheFirstCommitOnlyWhenTheSettingAsks() throws IOException {
        ThemeHelper.getInstance(app).setShowSubmitProtocol(true);
        install("com.example.agree", "协议游戏", 1, 8_000);
        AddUpAppActivity activity = open(start().putExtra("flag", "1"));
        pickApp(activity, "协议游戏");
        waitUploaded(activity);
        int commits = server.shareCommits.size();
        activity.findViewById(R.id.share_app_commit).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // With the setting on, the first commit shows the ProtocolDialog instead of sending.
        assertTrue(dialog instanceof dradanor.ProtocolDialog && dialog.isShowing());
        // closed without agreeing, it comes again at the next commit
        dialog.findViewById(R.id.protocol_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.share_app_commit).performClick();
        assertTrue(dialog.isShowing());

        // Agreeing without the box checked is refused with a toast and sends nothing.
        dialog.findViewById(R.id.protocol_agree).performClick();
        assertEquals("请先阅读并勾选同意协议", latestToast());
        assertEquals(commits, server.shareCommits.size());
        ((android.widget.CheckBox) dialog.findViewById(R.id.protocol_check)).setChecked(true);
        // Once checked, agreeing closes the dialog, turns the setting off and lets the commit go
        // through.
        dialog.findViewById(R.id.protocol_agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ThemeHelper.getInstance(app).isShowSubmitProtocol());
        idleUntil(activity::isFinishing);
        assertEquals(commits + 1, server.shareCommits.size());
    }

    // ---------------------------------------------------------------- upload rules

    @Test
    public void aPackageTheServerHoldsIsNotUploadedAgain() throws IOException {
        install("com.example.twice", "重复游戏", 1, 90_000);
        AddUpAppActivity activity = open(start());
        pickApp(activity, "重复游戏");
        waitUploaded(activity);
        // Deleting a finished upload shows the add-app entry again.
        activity.findViewById(R.id.app_delete).performClick();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.item_add_app).getVisibility());

        List<String> events = new ArrayList<>();
        // Records the name of every listener callback from here on.
        UpLoadManager.getInstance().addListener(recorder(null, args -> events.add((String) args[args.length - 1])));
        controllers.get(0).pause().resume();
        pickApp(activity, "重复游戏");
        waitUploaded(activity);
        // A file the server already holds shows this differently spaced completion text,
        // onNoUploadEnd fires, and no token or progress callbacks occur.
        assertEquals("100%  上传完成 ", text(activity, R.id.progressbartext));
        assertTrue(events.toString(), events.contains("onNoUploadEnd") && !events.contains("onTokenSuccess") && !events.contains("onProgress"));
    }

    @Test
    public void deletingTheAppStopsItsUpload() throws IOException {
        // A 100 ms delay per part keeps the 400_000-byte upload running when the app is deleted.
        server.uploadPartDelayMs = 100;
        File apk = install("com.example.dropped", "删掉的游戏", 1, 400_000);
        AddUpAppActivity activity = open(start());
        pickApp(activity, "删掉的游戏");
        activity.findViewById(R.id.app_delete).performClick();
        // Confirming the delete dialog stops the upload and clears the current model.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_commit).performClick();
        assertFalse(UpLoadManager.getInstance().isUploading());
        assertNull(UpLoadManager.getInstance().getCurrentModel());

        // Spins 1.5 s of wall-clock time, idling the looper, so any late upload callback would
        // have landed before the progress text and the server are checked.
        long end = System.currentTimeMillis() + 1_500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0%", text(activity, R.id.progressbartext));
        assertFalse(server.hasFile(GameFileUtils.getFileMd5(apk)));
    }

    @Test
    public void aFailedUploadFailsTheWaitingBackgroundSubmitAndUnlocksTheForm() {
        List<String> failures = new ArrayList<>();
        UploadModel model = new UploadModel();
        // The model points at a cache file that was never written, in state START.
        model.setSourceDir(new File(app.getCacheDir(), "gone.apk").getPath());
        model.setState(com.taltario.up7723.http.upload.UpLoadState.START);
        UpLoadManager manager = UpLoadManager.getInstance();
        manager.addListener(recorder("onSubmitFailed", args -> failures.add((String) args[1])));
        manager.startUpload(model);
        // Submitting while the upload runs marks the submit as waiting in the background with
        // isBackup 1.
        manager.submit(model, new ArrayList<>());
        assertEquals(1, model.getIsBackup());

        // The upload fails: the state becomes FAILED, onSubmitFailed reports the failure message
        // as its second argument, and isBackup returns to 0.
        idleUntil(() -> !manager.isUploading());
        assertEquals(com.taltario.up7723.http.upload.UpLoadState.FAILED, model.getState());
        assertEquals(List.of("资源上传失败，请重新上传"), failures);
        assertEquals(0, model.getIsBackup());
    }
}
