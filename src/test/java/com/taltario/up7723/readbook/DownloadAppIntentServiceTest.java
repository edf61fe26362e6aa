package com.taltario.up7723.readbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.readbook.bean.DownloadReadBookAppBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import dradanor.AppCacheStore;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadAppIntentServiceTest {

    @Test
    public void helperAppIsDownloadedOnceThenInstalled() throws Exception {
        StubServer server = StubServer.start();
        try {
            Application context = RuntimeEnvironment.getApplication();
            DownloadReadBookAppBean data = new DownloadReadBookAppBean();
            data.setTitle("阅读助手");
            data.setVersion_name("0.7.1");
            data.setDownload_url(server.baseUrl() + "download/103.apk");
            assertEquals(2, AppUtils.startDownloadOrInstall(context, data));
            Intent started = shadowOf(context).getNextStartedService();
            assertEquals(DownloadAppIntentService.class.getName(), started.getComponent().getClassName());

            Robolectric.buildService(DownloadAppIntentService.class, started).create().get().onHandleIntent(started);
            assertTrue(AppCacheStore.getInstance(context).getBoolean(AppCacheStore.KEY_BOOK_APP_DOWNLOADED + "0.7.1"));
            File parent = "mounted".equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) : context.getFilesDir();
            File[] apks = parent.listFiles((dir, name) -> name.startsWith("阅读助手0.7.1_"));
            assertEquals(1, apks.length);
            assertTrue(apks[0].getName().endsWith(".apk"));
            assertEquals(StubServer.md5(server.packageBytes(103, 7)), StubServer.md5(Files.readAllBytes(apks[0].toPath())));
            Intent install = shadowOf(context).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.stop();
        }
    }
}
