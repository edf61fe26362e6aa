/*
 * Tests the emulator support: unpacking ROM zip archives, where downloaded ROMs are stored, how a
 * game is launched in an external emulator app, and the in-game menus. The zip helper writes
 * archives with a chosen name charset into the cache folder. unzip counts completion callbacks, so
 * the count shows whether the utility reported success. Menu tests register a Recorder on the
 * default EventBus to capture the posted SwNoticeLemuroidEvent values in order, set a start config
 * that decides which menu items appear, and unregister the Recorder in finally.
 */
package com.taltario.up7723.game.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taltario.up7723.R;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.emulator.activity.LemuroidFuncActivity;
import com.taltario.up7723.game.emulator.activity.LemuroidFuncVerticalActivity;
import com.taltario.up7723.game.emulator.bean.EmulatorStartConfig;
import com.taltario.up7723.game.emulator.clone.SwNoticeLemuroidEvent;
import com.taltario.up7723.ui.dialog.ConfirmDialog;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EmulatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final EmulatorManager manager = EmulatorManager.instance.getManager();

    public static class Recorder {
        public final List<SwNoticeLemuroidEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(SwNoticeLemuroidEvent event) {
            events.add(event);
        }
    }

    /**
     * Names are encoded with the given charset. File entries get the content rom: plus their name
     * in UTF-8, while names ending in / are written as empty directories.
     */
    private File zip(String name, Charset charset, String... entries) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file), charset)) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                if (!entry.endsWith("/")) {
                    out.write(("rom:" + entry).getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return file;
    }

    /**
     * 1 means the utility reported success and 0 means it did not. The count is read as soon as
     * unzipGameZip returns, so only a callback made before it returns is counted.
     */
    private int unzip(File zip, File out) {
        int[] done = {0};
        EmulatorZipUtils.unzipGameZip(zip.getPath(), out.getPath(), "com.stub.rom", EmulatorZipUtils.GBK_CHARSET, () -> done[0]++);
        return done[0];
    }

    @Test
    public void romArchiveUnzipsTopLevelEntriesUnderThePackageFolder() throws Exception {
        Charset gbk = Charset.forName("GBK");
        File out = new File(app.getCacheDir(), "roms");
        File zip = zip("a.zip", gbk, "game.nes", "readme.txt", "魂斗罗.gba", "说明.txt", "extra/", "extra/inner.bin");
        // Six entries go in, but only three files come out, and the success callback runs once.
        assertEquals(1, unzip(zip, out));
        File dir = new File(out, "com.stub.rom");
        String[] names = dir.list();
        // File.list gives no defined order, so the names are sorted before comparing; ASCII names
        // sort ahead of the CJK one.
        Arrays.sort(names);
        // 说明.txt is left out even though it sits at the top level, and so is everything under
        // extra/.
        assertEquals(Arrays.asList("game.nes", "readme.txt", "魂斗罗.gba"), Arrays.asList(names));
        assertEquals("rom:game.nes", new String(Files.readAllBytes(new File(dir, "game.nes").toPath()), StandardCharsets.UTF_8));

        // UTF-8 names without the language flag are not GBK: the unzip is retried with the default charset
        File utf = new File(app.getCacheDir(), "utf.zip");
        try (ZipArchiveOutputStream out2 = new ZipArchiveOutputStream(utf)) {
            out2.setEncoding("UTF-8");
            // With the language encoding flag off, a reader cannot tell the names are UTF-8 and
            // falls back to the charset it was given.
            out2.setUseLanguageEncodingFlag(false);
            out2.putArchiveEntry(new ZipArchiveEntry("中.nes"));
            out2.write(new byte[]{1, 2, 3});
            out2.closeArchiveEntry();
        }
        File out3 = new File(app.getCacheDir(), "roms3");
        assertEquals(1, unzip(utf, out3));
        // Three bytes were written, so a length of 3 shows the file was extracted whole.
        assertEquals(3, new File(out3, "com.stub.rom/中.nes").length());
    }

    @Test
    public void brokenEmptyOrMissingArchivesNeverReportSuccess() throws Exception {
        File out = new File(app.getCacheDir(), "bad");
        File junk = new File(app.getCacheDir(), "junk.zip");
        // Plain text with no zip structure.
        Files.write(junk.toPath(), "this is not a zip archive at all".getBytes(StandardCharsets.UTF_8));
        assertEquals(0, unzip(junk, out));
        // Every entry here is left out (说明.txt, a folder and a file inside it), so nothing is
        // extracted and no success is reported.
        assertEquals(0, unzip(zip("filtered.zip", Charset.forName("GBK"), "说明.txt", "dir/", "dir/a.nes"), out));
        assertEquals(0, unzip(new File(app.getCacheDir(), "missing.zip"), out));
        // None of the three failed calls creates the package folder.
        assertFalse(new File(out, "com.stub.rom").exists());
    }

    /**
     * Every field derives from isApk. For example, game(2, "") has id 902, package p2, rom name
     * rom2, emulator package com.emu2 needing versionCode 3 and launch class com.emu.Main. The
     * game's own versionCode, 7, names the ROM file.
     */
    private GameInfoBean game(int isApk, String url) {
        return new Gson().fromJson("{\"id\":\"90" + isApk + "\",\"apk_pkg\":\"p" + isApk + "\",\"simple_name\":\"游戏" + isApk
                + "\",\"versionCode\":7,\"is_apk\":" + isApk + ",\"rom_name\":\"rom" + isApk + "\",\"localdownloadUrl\":\"" + url + "\","
                + "\"simulator\":{\"apk_pkg\":\"com.emu" + isApk + "\",\"versionCode\":3,\"start_url\":\"com.emu.Main\"}}", GameInfoBean.class);
    }

    private void installApp(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(versionCode);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void externalEmulatorFoldersListingAndLaunch() throws Exception {
        // Points the manager at the download folder under the app's external files directory, the
        // same folder root names.
        manager.setDownloadPath(app);
        String root = app.getExternalFilesDir(null).getAbsolutePath() + "/download/";
        // A ROM path is root, a folder for the type, the package, the versionCode and an
        // extension. Type 2 maps to fc, 3 to psp, 4 to gba, 5 to fba and 9 to def. The download
        // URL's .iso and .gba are kept, while .7z and an empty URL give .zip; for example, type 3
        // with p.iso gives psp/p3/7.iso.
        assertEquals(root + "fc/p2/7.zip", manager.getRomPath(2, game(2, "")));
        assertEquals(root + "psp/p3/7.iso", manager.getRomPath(3, game(3, "http://h/x/p.iso")));
        assertEquals(root + "psp/p3/7.zip", manager.getRomPath(3, game(3, "")));
        assertEquals(root + "gba/p4/7.gba", manager.getRomPath(4, game(4, "http://h/x/p.gba")));
        assertEquals(root + "fba/p5/7.zip", manager.getRomPath(5, game(5, "http://h/x/p.7z")));
        assertEquals(root + "def/p9/7.zip", manager.getRomPath(9, game(9, "")));
        // The unzip folder is the ROM path without its file name.
        assertEquals(root + "fc/p2", manager.getUnzipDir(2, game(2, "")));

        // The emulator counts as installed only with a high enough version: com.emu2 at 2 fails,
        // and at 3, the required versionCode, it passes.
        assertFalse(manager.isEmulatorInstalled(app, game(2, "")));
        installApp("com.emu2", 2);
        assertFalse(manager.isEmulatorInstalled(app, game(2, "")));
        installApp("com.emu2", 3);
        assertTrue(manager.isEmulatorInstalled(app, game(2, "")));

        // com.a reports 12, the largest of 3 and 12, and com.b reports 2 for 2.5.zip. The
        // upper-case 2.ISO counts for com.p, and com.g, holding only readme.txt, does not appear.
        for (String path : new String[]{"fc/com.a/3.zip", "fc/com.a/12.zip", "fc/com.a/new.zip", "fba/com.b/2.5.zip", "psp/com.p/2.ISO", "gba/com.g/readme.txt"}) {
            File f = new File(root + path);
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // appendEmulatorApps continues an existing JSON object text, adding ,"pkg":version per
        // emulator package and leaving the closing brace to the caller.
        StringBuilder sb = new StringBuilder("{\"com.x\":1");
        manager.appendEmulatorApps(activity, sb);
        assertEquals("{\"com.x\":1,\"com.a\":12,\"com.b\":2,\"com.p\":2", sb.toString());

        // Distinct ids show which one each launch passes on: bbs_uid 29 for fc and www_uid 19 for
        // gba.
        UserBean user = new UserBean();
        user.setUid("9");
        user.setWww_uid("19");
        user.setBbs_uid("29");
        UserManager.getInstance().setUser(user);
        try {
            // fc starts an explicit component built from the emulator package and start_url, with
            // the ROM file as the data URI.
            assertTrue(manager.startGame(activity, game(2, "")));
            Intent fc = shadowOf(activity).getNextStartedActivity();
            assertEquals(new ComponentName("com.emu2", "com.emu.Main"), fc.getComponent());
            assertEquals(Uri.fromFile(new File(root + "fc/p2/7.zip")), fc.getData());
            assertEquals("902", fc.getStringExtra("gameId"));
            assertEquals("29", fc.getStringExtra("bbs_id"));
            assertTrue(manager.startGame(activity, game(4, "http://h/x/p.gba")));
            // gba passes its path, rom name and id in a Bundle extra named bundle instead.
            Bundle gba = shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle");
            assertEquals(root + "gba/p4/7.gba", gba.getString("path"));
            assertEquals("rom4", gba.getString("rom"));
            assertEquals("19", gba.getString("www_id"));
            // a PSP game without a download url is stored as .zip and is launched from there
            assertTrue(manager.startGame(activity, game(3, "")));
            assertEquals(root + "psp/p3/7.zip", shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle").getString("path"));
            // A game with is_apk 1 is not launched, and startGame returns false.
            assertFalse(manager.startGame(activity, game(1, "")));
        } finally {
            // Cleared in finally so the user does not leak into other tests.
            UserManager.getInstance().setUser(null);
        }
    }

    private static RecyclerView grid(Activity activity) {
        // Runs pending main-looper work before the grid is laid out and its holders are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        return grid;
    }

    private static String title(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_lemuroid_func_title)).getText().toString();
    }

    @Test
    public void soundTurnedOnStaysOnWhenThePanelOpensAgain() {
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        try {
            EmulatorUtils.Companion.getInstance().setStartConfig(new Gson().fromJson("{\"openScreenShot\":1,\"openVoice\":1,\"openShock\":0}", EmulatorStartConfig.class));
            Intent intent = new Intent(app, LemuroidFuncActivity.class).putExtra("gameId", "g1");
            // Each panel is a new activity. The first click turns sound on, and the same click on
            // a second, fresh panel turns it off. The recorded OpenAudio then CloseAudio shows the
            // on state carried over between panels.
            grid(Robolectric.buildActivity(LemuroidFuncActivity.class, intent).setup().get()).findViewHolderForAdapterPosition(2).itemView.performClick();
            grid(Robolectric.buildActivity(LemuroidFuncActivity.class, intent).setup().get()).findViewHolderForAdapterPosition(2).itemView.performClick();
            assertEquals(Arrays.asList(SwNoticeLemuroidEvent.OpenAudio, SwNoticeLemuroidEvent.CloseAudio), recorder.events);
        } finally {
            EventBus.getDefault().unregister(recorder);
            // Cleared so later tests run with no start config.
            EmulatorUtils.Companion.getInstance().setStartConfig(null);
        }
    }

    @Test
    public void inGameMenuFollowsTheStartConfigAndPostsEvents() {
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        try {
            EmulatorUtils.Companion.getInstance().setStartConfig(new Gson().fromJson("{\"openScreenShot\":1,\"openVoice\":1,\"openShock\":0}", EmulatorStartConfig.class));
            Intent intent = new Intent(app, LemuroidFuncActivity.class).putExtra("gameId", "g1");
            LemuroidFuncActivity activity = Robolectric.buildActivity(LemuroidFuncActivity.class, intent).setup().get();
            RecyclerView grid = grid(activity);
            // With openShock 0 the menu has four items; with no config, the vertical menu below
            // has five, with 震动 (vibration) at position 3.
            assertEquals(4, grid.getAdapter().getItemCount());
            assertEquals(Arrays.asList("重新开始", "截图", "声音", "编辑键位"), Arrays.asList(title(grid, 0), title(grid, 1), title(grid, 2), title(grid, 3)));
            grid.findViewHolderForAdapterPosition(2).itemView.performClick();
            grid.findViewHolderForAdapterPosition(2).itemView.performClick();
            // Sound is toggled on and then off, and editing keys keeps the menu open, while the
            // screenshot item at position 1 closes it.
            grid.findViewHolderForAdapterPosition(3).itemView.performClick();
            assertFalse(activity.isFinishing());
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Arrays.asList(SwNoticeLemuroidEvent.OpenAudio, SwNoticeLemuroidEvent.CloseAudio,
                    SwNoticeLemuroidEvent.EditGamePad, SwNoticeLemuroidEvent.ScreenShot), recorder.events);

            // quit asks first; cancelling keeps the game, confirming finishes and posts QuitGame
            recorder.events.clear();
            // With no start config, five items appear in the vertical menu.
            EmulatorUtils.Companion.getInstance().setStartConfig(null);
            LemuroidFuncVerticalActivity vertical = Robolectric.buildActivity(LemuroidFuncVerticalActivity.class, intent).setup().get();
            RecyclerView all = grid(vertical);
            assertEquals(5, all.getAdapter().getItemCount());
            assertEquals("震动", title(all, 3));
            vertical.findViewById(R.id.tv_quit).performClick();
            ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
            // Cancel dismisses the dialog without finishing the menu or posting an event.
            confirm.findViewById(R.id.dialog_confirm_cancel).performClick();
            assertFalse(vertical.isFinishing());
            assertTrue(recorder.events.isEmpty());
            vertical.findViewById(R.id.tv_quit).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
            assertTrue(vertical.isFinishing());
            assertEquals(Arrays.asList(SwNoticeLemuroidEvent.QuitGame), recorder.events);

            LemuroidFuncVerticalActivity again = Robolectric.buildActivity(LemuroidFuncVerticalActivity.class, intent).setup().get();
            // The first item of a fresh vertical menu also closes it.
            grid(again).findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(again.isFinishing());
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
    }
}
