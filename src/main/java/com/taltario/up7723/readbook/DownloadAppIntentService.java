/*
 * Downloads the APK named in the "data" extra on IntentService's worker thread, so the blocking
 * OkHttp call and the file copy run off the main thread. The body streams into a .tmp file that is
 * renamed to the final name only once complete. A per-version downloaded flag is then stored and
 * installation starts, while every failure shows one toast and stops.
 */
package com.taltario.up7723.readbook;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.apps.UrlDigestUtil;
import com.taltario.up7723.readbook.bean.DownloadReadBookAppBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import dradanor.AppCacheStore;
import dradanor.ToastUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载阅读助手应用：下到下载目录，记下该版本已下载，然后安装
 */
public class DownloadAppIntentService extends IntentService {
    /**
     * One client is shared by every download this service runs.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public DownloadAppIntentService() {
        super("DownloadAppIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        DownloadReadBookAppBean data = (DownloadReadBookAppBean) intent.getSerializableExtra("data");
        if (data == null || TextUtils.isEmpty(data.getDownload_url())) {
            return;
        }
        String name = intent.getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            String digest = UrlDigestUtil.digest(data.getDownload_url());
            // The default name joins title, version and the first six digest characters, e.g. "书",
            // "1.2" and digest "a1b2c3d4" give "书1.2_a1b2c3.apk"; a digest of six characters or
            // fewer adds nothing after the underscore.
            name = data.getTitle() + data.getVersion_name() + "_" + (digest.length() > 6 ? digest.substring(0, 6) : "") + ".apk";
        }
        // "mounted" is the external storage state for usable shared storage; in any other state
        // the app's private files dir is used.
        File parent = "mounted".equals(Environment.getExternalStorageState())
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                : getFilesDir();
        parent.mkdirs();
        File file = new File(parent, name);
        File temp = new File(parent, name + ".tmp");
        ToastUtil.show("开始下载" + data.getTitle());
        try (Response response = client.newCall(new Request.Builder().url(data.getDownload_url()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                ToastUtil.show("下载失败，请稍后重试");
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
            // A failed or partial download is deleted so no .tmp file is left behind.
            temp.delete();
            ToastUtil.show("下载失败，请稍后重试");
            return;
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            ToastUtil.show("下载失败，请稍后重试");
            return;
        }
        // The flag is set only after the rename succeeds, so it never marks a version whose file
        // is incomplete.
        AppCacheStore.getInstance(this).putBoolean(AppCacheStore.KEY_BOOK_APP_DOWNLOADED + data.getVersion_name(), true);
        AppUtils.installApk(this, file);
    }
}
