/*
 * Robolectric tests of DownloadTaskHandler, run through the DownloadManager singleton against a
 * local StubServer. They cover the MD5 check, re-fetching an "up_" task's new package, resuming
 * with a Range request and failing without one, the backup URL and refresh of an expired URL,
 * decoding encrypted packages and patching a diff against an installed package, and pause, resume
 * and delete. Each test builds a GameDownloadModel, adds it to the manager and attaches a Recorder
 * that logs callback names. await then idles the main looper until the expected end event appears.
 * The manager and its tasks are shared across tests and looked up by game id, so each test uses
 * ids of its own.
 */
package com.taltario.up7723.http.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.UrlConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskHandlerTest {
    private static StubServer server;
    /**
     * The singleton keeps tasks from earlier tests, which is why game ids never repeat across
     * tests.
     */
    private final DownloadManager<GameDownloadModel> manager = DownloadManager.getInstance();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        UrlConfig.baseUrl = server.baseUrl();
    }

    /**
     * Appends each callback's name in arrival order, so tests check which events happened (for
     * example "progress" before "success").
     */
    static class Recorder implements DownloadCallback<GameDownloadModel> {
        final String gameId;
        final List<String> events = new ArrayList<>();

        Recorder(String gameId) {
            this.gameId = gameId;
        }

        @Override
        public String getGameId() {
            return gameId;
        }

        @Override
        public void onStart(GameDownloadModel model) {
            events.add("start");
        }

        @Override
        public void onProgress(GameDownloadModel model) {
            events.add("progress");
        }

        @Override
        public void onPause(GameDownloadModel model) {
            events.add("pause");
        }

        @Override
        public void onFailure(GameDownloadModel model) {
            events.add("failure");
        }

        @Override
        public void onSuccess(GameDownloadModel model) {
            events.add("success");
        }

        @Override
        public void onDelete(GameDownloadModel model) {
            events.add("delete");
        }
    }

    private GameDownloadModel model(String gameId, String path, String fileName) {
        GameDownloadModel model = new GameDownloadModel();
        model.setGameId(gameId);
        model.setUrl(server.baseUrl() + path);
        model.setFilename(fileName);
        // The file name is the game id followed by fileName, joined onto the download directory,
        // so each test writes its own file.
        model.setAbsolutePath(BasePathApplication.appDownloadPath + gameId + fileName);
        return model;
    }

    private byte[] current(int id) {
        // The server's bytes for that package id at its current version, which are the expected
        // download content.
        return server.packageBytes(id, server.versionCode(id));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 15 s. The final idle and the assert after the loop mean a condition met
        // only on that last idle still passes.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the download until the listener sees the expected end ("success" or "failure"). */
    private Recorder run(GameDownloadModel model, String end) throws Exception {
        Recorder recorder = new Recorder(model.getGameId());
        DownloadTaskHandler<GameDownloadModel> task = manager.addTask(model);
        task.addListener(recorder);
        // Returns once the given end event is logged, so callers can inspect the rest of the
        // events.
        await(() -> recorder.events.contains(end));
        return recorder;
    }

    @Test
    public void downloadsGameAndChecksMd5() throws Exception {
        GameDownloadModel model = model("t1-101", "download/101.apk", "a.apk");
        model.setMd5Value(StubServer.md5(current(101)));
        // The MD5 matches the served bytes, so the run succeeds after at least one progress event
        // and the file equals the package.
        assertTrue(run(model, "success").events.contains("progress"));
        assertArrayEquals(current(101), Files.readAllBytes(new File(model.getAbsolutePath()).toPath()));
        assertEquals(State.SUCCESS, manager.getTask("t1-101").getModel().getStatus());

        GameDownloadModel wrong = model("t1-102", "download/102.apk", "b.apk");
        // A digest that cannot match the served bytes ends in failure with MD5Error.
        wrong.setMd5Value("0123456789abcdef0123456789abcdef");
        run(wrong, "failure");
        assertEquals(Error.MD5Error, wrong.getError());
    }

    @Test
    public void anUpPackageDownloadedAgainIsCheckedByItsNewFile() throws Exception {
        GameDownloadModel model = model("up_t6", "download/101.apk", "j.apk");
        model.setMd5Value(StubServer.md5(current(101)));
        run(model, "success");
        // the resource now has another package: the same task fetches and checks it
        assertTrue(new File(model.getAbsolutePath()).delete());
        model.setUrl(server.baseUrl() + "download/102.apk");
        model.setMd5Value(StubServer.md5(current(102)));
        Recorder again = new Recorder("up_t6");
        manager.getTask("up_t6").addListener(again);
        manager.addTask(model);
        // Waits for either end so a failure is reported by the status assert rather than a
        // timeout.
        await(() -> again.events.contains("success") || again.events.contains("failure"));
        assertEquals(State.SUCCESS, model.getStatus());
    }

    @Test
    public void resumesWithRangeAndFailsWithoutIt() throws Exception {
        byte[] full = current(104);
        GameDownloadModel model = model("t2-104", "download/104.apk", "c.apk");
        model.setMd5Value(StubServer.md5(full));
        File file = new File(model.getAbsolutePath());
        file.getParentFile().mkdirs();
        // Half the package is written first. The task must resume from that length with a Range
        // request and still end with the full bytes.
        Files.write(file.toPath(), Arrays.copyOf(full, full.length / 2));
        run(model, "success");
        assertArrayEquals(full, Files.readAllBytes(file.toPath()));

        // The "norange" path ignores Range. With 1000 bytes already present, the task fails with
        // NetWorkError and leaves the partial file at 1000 bytes.
        GameDownloadModel noRange = model("t2-103", "download/norange/103.apk", "d.apk");
        File partial = new File(noRange.getAbsolutePath());
        Files.write(partial.toPath(), Arrays.copyOf(current(103), 1000));
        run(noRange, "failure");
        assertEquals(Error.NetWorkError, noRange.getError());
        assertEquals(1000, partial.length());
    }

    @Test
    public void usesBackupUrlAndRefreshesExpiredUrl() throws Exception {
        // The primary URL is missing on the stub, so success shows the backup URL was used.
        GameDownloadModel model = model("t3-102", "download/missing/102.apk", "e.apk");
        model.setbackupUrl(server.baseUrl() + "download/102.apk");
        model.setMd5Value(StubServer.md5(current(102)));
        run(model, "success");

        GameDownloadModel expired = model("t3-103", "download/expired/103.apk", "f.apk");
        expired.setMd5Value(StubServer.md5(current(103)));
        run(expired, "success");
        // For an expired URL the task obtains a fresh one and stores it on the model: base URL
        // plus download/103.apk.
        assertEquals(server.baseUrl() + "download/103.apk", expired.getUrl());
    }

    @Test
    public void decodesEncryptedPackageAndPatchesDiff() throws Exception {
        GameDownloadModel encrypted = model("t4-101", "download/enc/101.apk", "g.apk");
        // With the encrypt flag set to 1, the served bytes are decoded to the plain package before
        // the MD5 check.
        encrypted.setIsEncrypt(1);
        encrypted.setMd5Value(StubServer.md5(current(101)));
        run(encrypted, "success");
        assertArrayEquals(current(101), Files.readAllBytes(new File(encrypted.getAbsolutePath()).toPath()));

        // An older version of package 102 is written to disk and registered with the shadow
        // package manager, with sourceDir pointing at it. The diff is then patched against that
        // file.
        File oldApk = new File(BasePathApplication.appDownloadPath, "installed-102.apk");
        Files.write(oldApk.toPath(), server.packageBytes(102, server.oldVersionCode(102)));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.stubgames.shanhai";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.applicationInfo.sourceDir = oldApk.getAbsolutePath();
        shadowOf(MyApplication.getContext().getPackageManager()).installPackage(installed);

        GameDownloadModel diff = model("t4-102", "download/diff/102.diff", "h.apk.diff");
        diff.setApk_pkg("com.stubgames.shanhai");
        diff.setDiffInfo("{\"from\":303}");
        diff.setMd5Value(StubServer.md5(current(102)));
        run(diff, "success");
        // After patching, the ".diff" suffix is dropped from the path and the file holds the full
        // current package.
        assertTrue(diff.getAbsolutePath().endsWith("h.apk"));
        assertArrayEquals(current(102), Files.readAllBytes(new File(diff.getAbsolutePath()).toPath()));
    }

    @Test
    public void pausesResumesAndDeletes() throws Exception {
        // The slow path keeps the transfer running long enough to pause it partway.
        GameDownloadModel model = model("t5-104", "download/slow/104.apk", "i.xapk");
        model.setApk_pkg("com.stubgames.leiting");
        Recorder recorder = new Recorder("t5-104");
        DownloadTaskHandler<GameDownloadModel> task = manager.addTask(model);
        task.addListener(recorder);
        await(() -> model.getCurLength() > 0);
        task.pauseDownload();
        await(() -> recorder.events.contains("pause"));
        // the paused run ends on its own thread once it sees the state: resume after it has stopped writing
        long paused;
        do {
            // Re-reads the length every 300 ms until two reads agree, meaning the paused run has
            // stopped writing.
            paused = new File(model.getAbsolutePath()).length();
            Thread.sleep(300);
        } while (paused != new File(model.getAbsolutePath()).length());
        // The file must be partial: larger than zero and smaller than the full package.
        assertTrue(paused > 0 && paused < current(104).length);

        // On a paused task this resumes the download, which finishes with the complete package.
        task.dispatchStatus();
        await(() -> recorder.events.contains("success"));
        assertArrayEquals(current(104), Files.readAllBytes(new File(model.getAbsolutePath()).toPath()));

        // The package's obb and data directories are created, and the obb directory gets a file,
        // so deletion must remove non-empty directories.
        File obb = Environment.getExternalStoragePublicDirectory("Android/obb/com.stubgames.leiting");
        File data = Environment.getExternalStoragePublicDirectory("Android/data/com.stubgames.leiting");
        obb.mkdirs();
        data.mkdirs();
        assertTrue(new File(obb, "main.obb").createNewFile());
        // Deleting removes the downloaded file, both package directories and the task itself from
        // the manager.
        task.deleteFiles();
        assertFalse(new File(model.getAbsolutePath()).exists());
        assertFalse(obb.exists());
        assertFalse(data.exists());
        assertNull(manager.getTask("t5-104"));
    }
}
