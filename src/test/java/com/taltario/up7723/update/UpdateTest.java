package com.taltario.up7723.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.update.bean.UpdateBean;
import com.taltario.up7723.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import dradanor.AppCacheStore;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static UpdateBean bean(String version, String url, int force) {
        return new Gson().fromJson("{\"versionName\":\"" + version + "\",\"url\":\"" + url
                + "\",\"updateInfo\":\"1. 修复闪退\\n2. <a href='https://example.com'>新功能</a>\",\"force\":" + force + "}", UpdateBean.class);
    }

    private File downloadDir() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : app.getFilesDir();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptShowsVersionsAndUpdateStartsTheService() {
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        UpdateDialog[] dialog = new UpdateDialog[1];
        // 按 EmulatorStateListener 的约定，权限都已授予时回调 onPermissionDenied
        PermissionUtils.EmulatorStateListener grant = new PermissionUtils.EmulatorStateListener() {
            @Override
            public void onPermissionGranted(int requestCode) {
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                dialog[0].performUpdate();
            }
        };
        dialog[0] = new UpdateDialog.Builder(activity, grant, null)
                .setUpdateData(bean("5.3.0", "http://127.0.0.1:9/update/7723_5.3.0.apk", 1)).create();
        dialog[0].show();
        View view = dialog[0].findViewById(R.id.custom_updateDialog_update);
        assertEquals("最新版本V5.3.0", ((TextView) view.findViewById(R.id.update_view_text_newVersion)).getText().toString());
        assertEquals("V5.2.0", ((TextView) view.findViewById(R.id.update_view_text_version)).getText().toString());
        String changelog = ((TextView) view.findViewById(R.id.update_view_text_msg)).getText().toString();
        assertTrue(changelog, changelog.contains("修复闪退") && changelog.contains("新功能"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.updte_view_image_close).getVisibility());

        view.findViewById(R.id.update_view_text_download).performClick();
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(UpdateAppIntentService.class.getName(), jobs.get(jobs.size() - 1).getService().getClassName());

        // the service's progress broadcasts drive the view
        Intent progress = new Intent("com.taltario.up7723.updateUI").putExtra("progress", "42");
        app.sendBroadcast(progress);
        idle();
        assertEquals("下载中", ((TextView) view.findViewById(R.id.update_view_text_download)).getText().toString());
        ProgressBar bar = view.findViewById(R.id.update_view_progressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(42, bar.getProgress());
        // the dismissed prompt stops listening
        dialog[0].dismiss();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver instanceof UpdateView.UIReceiver));
    }

    @Test
    public void forcedUpdateCannotBeDismissedOptionalOneAsksFirst() {
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        UpdateDialog forced = new UpdateDialog.Builder(activity, null, null).setUpdateData(bean("5.3.0", "u", 0)).create();
        forced.show();
        assertEquals(View.GONE, forced.findViewById(R.id.updte_view_image_close).getVisibility());
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(forced.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() == forced);
        forced.dismiss();

        boolean[] cancelled = {false};
        UpdateDialog optional = new UpdateDialog.Builder(activity, null, null).setUpdateData(bean("5.3.1", "u", 1))
                .setDismissListener(new UpdateDismissListener() {
                    @Override
                    public void onDismiss(boolean isForce) {
                    }

                    @Override
                    public void cancel(boolean isForce) {
                        cancelled[0] = !isForce;
                    }
                }).create();
        optional.show();
        optional.findViewById(R.id.updte_view_image_close).performClick();
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("放弃此次更新？", ((TextView) confirm.findViewById(R.id.custom_dialog_message)).getText().toString());
        confirm.findViewById(R.id.custom_dialog_positive).performClick();
        assertFalse(optional.isShowing());
        assertTrue(cancelled[0]);
    }

    @Test
    public void serviceDownloadsRecordsBroadcastsAndInstalls() throws Exception {
        StubServer server = StubServer.start();
        try {
            // FileProvider keeps its roots per authority in a static cache: this test has new folders
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            ShadowLog.clear();
            String name = "7723_5.3.0_1a2b3c.apk";
            Intent work = new Intent(app, UpdateAppIntentService.class)
                    .putExtra("data", bean("5.3.0", server.baseUrl() + "update/" + name, 1))
                    .putExtra("name", name).putExtra("isNotice", true);
            UpdateAppIntentService service = Robolectric.buildService(UpdateAppIntentService.class).create().get();
            service.onHandleWork(work);
            idle();

            File apk = new File(downloadDir(), name);
            byte[] expected = Files.readAllBytes(apk.toPath());
            assertEquals(40960, expected.length);
            assertTrue(AppCacheStore.getInstance(app).getBoolean(AppCacheStore.KEY_UPDATE_DOWNLOADED + "5.3.0"));
            NotificationManager nm = app.getSystemService(NotificationManager.class);
            assertNotNull(nm.getNotificationChannel("7723client"));
            Intent last = null;
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if ("com.taltario.up7723.updateUI".equals(i.getAction())) {
                    last = i;
                }
            }
            assertTrue(Integer.parseInt(last.getStringExtra("progress")) > 90);
            assertTrue(ShadowLog.getLogsForTag("UpdateView").stream().anyMatch(l -> l.msg.startsWith("更新进度+")));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.taltario.up7723.fileprovider", install.getData().getAuthority());
            assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
            service.onDestroy();
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedDownloadIsNotRecordedNorInstalled() {
        StubServer server = StubServer.start();
        try {
            Intent work = new Intent(app, UpdateAppIntentService.class)
                    .putExtra("data", bean("9.9.9", server.baseUrl() + "update/7723_9.9.9.apk", 1))
                    .putExtra("isNotice", true);
            UpdateAppIntentService service = Robolectric.buildService(UpdateAppIntentService.class).create().get();
            service.onHandleWork(work);
            idle();
            assertFalse(AppCacheStore.getInstance(app).getBoolean(AppCacheStore.KEY_UPDATE_DOWNLOADED + "9.9.9"));
            assertNull(shadowOf(app).getNextStartedActivity());
            MobclickAgent.Event last = MobclickAgent.events.get(MobclickAgent.events.size() - 1);
            assertTrue(last.toString(), String.valueOf(last.attributes).contains("7723_9.9.9.apk"));
        } finally {
            server.stop();
        }
    }
}
