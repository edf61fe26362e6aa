/*
 * Downloads an app update package in a background job and, when asked, shows a progress
 * notification and opens the system installer. Callers enqueue work through startUpdate with an
 * Intent carrying the update bean, an optional file name and a notice flag. onHandleWork reads
 * these, registers a progress receiver and calls startDownload. startDownload picks a directory,
 * deletes any old file of the same name and runs downloadApk, which streams the response into the
 * file, reports progress in steps and marks the version as downloaded in AppCacheStore only after
 * the stream ends. Progress reaches UpdateUIReceiver through an app broadcast action.
 */
package com.taltario.up7723.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import dradanor.AppCacheStore;
import dradanor.ToastUtil;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.update.bean.UpdateBean;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class UpdateAppIntentService extends JobIntentService {

    /**
     * Used as the job id for enqueueWork; the progress notification itself is posted under id 1.
     */
    private static final int NOTIFY_ID = 7723;
    private UpdateBean updateBean;
    private boolean isNotice;//是否显示通知
    /**
     * Static, so the builder and manager are shared across service instances, and the channel is
     * created only when the builder is first built in a process.
     */
    private static NotificationManager nm;
    private static NotificationCompat.Builder builder;
    private Notification notification;

    private File apkFile = null;//文件
    /**
     * downloadApk resets this to 0 on every run, so the Range header always asks for the whole
     * file.
     */
    private long startOffset = 0;//开始位置
    private long totalLength = 0;//总大小
    private long readLength = 0;
    private String apkName = "7723.apk";
    UpdateUIReceiver receiver;
    /**
     * The same intent and bundle are reused for every progress broadcast; initProgressIntent must
     * run before sendProgressBroadcast.
     */
    Intent intent = null;
    Bundle bundle = null;
    public int progress;//当前下载进度

    /**
     * JobIntentService requires the same job id for all work enqueued to one service class.
     */
    public static void startUpdate(Context context, Intent work) {
        JobIntentService.enqueueWork(context, UpdateAppIntentService.class, NOTIFY_ID, work);
    }

    private void initProgressIntent() {
        intent = new Intent();
        bundle = new Bundle();
    }

    // 文件的安装
    private void installApk(File apkFile) {
        if (apkFile != null) {
            if (!apkFile.exists()) {
                ToastUtil.show("文件不存在");
                return;
            }
        }
        // The installer is started as a new task because a Service has no activity task of its
        // own.
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N, handing file URIs to other apps is refused, so a FileProvider content
        // URI with read permission is used. Older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /*参数2：清单文件中provider节点里面的authorities ； 参数3：共享的文件，即apk文件*/
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(installIntent);
    }

    /**
     * 注册广播
     */
    private void registerUiReceiver() {
        // Registers at most once per instance. Not exported, so only broadcasts from this app
        // reach the receiver.
        if (receiver != null) return;
        receiver = new UpdateUIReceiver();
        IntentFilter filter = new IntentFilter("com.taltario.up7723.updateUI");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        LogUtil.d("UpdateView", "创建广播");
    }

    private void showNotification() {
        // Does nothing unless notices were requested. Each call re-posts notification 1 with the
        // current percentage, and failures are reported instead of thrown, so the download keeps
        // going.
        if (!isNotice) return;
        if (builder == null) {
            builder = new NotificationCompat.Builder(this, "7723client");
            //获取系统通知服务
            nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // 创建一个NotificationChannel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        "7723client",//渠道id
                        "游戏下载",//渠道名(用户可见)
                        NotificationManager.IMPORTANCE_LOW);//重要程度
                notificationChannel.enableLights(true);//呼吸灯
                notificationChannel.setLightColor(Color.RED);//呼吸灯颜色
                nm.createNotificationChannel(notificationChannel);
            }
        }

        try {
            notification = builder.setAutoCancel(true)
                    .setSmallIcon(R.drawable.logo_7723)
                    .setContentText("已经下载：" + progress + "%")
                    .setContentTitle("7723游戏盒v" + updateBean.getVersionName())
                    .setContentInfo("")
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setAutoCancel(false)
                    .build();
            nm.notify(1, notification);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportError(this, e);
        }
    }

    private void sendProgressBroadcast() {
        // Sent as a string under the key "progress", which UpdateUIReceiver reads.
        bundle.putString("progress", "" + progress);
        intent.putExtras(bundle);
        intent.setAction("com.taltario.up7723.updateUI");
        sendBroadcast(intent);
    }

    @Override
    protected void onHandleWork(@Nullable Intent intent) {
        LogUtil.d("onHandleWork", "onHandleWork广播");
        if (intent == null) {
            return;
        }
        // A missing name is derived from the version, so version name V gives 7723_V.apk.
        updateBean = intent.getParcelableExtra("data");
        apkName = intent.getStringExtra("name");
        isNotice = intent.getBooleanExtra("isNotice", false);
        if (updateBean == null) {
            return;
        }
        if (TextUtils.isEmpty(apkName)) {
            apkName = "7723_" + updateBean.getVersionName() + ".apk";
        }
        //注册广播
        registerUiReceiver();
        startDownload();
    }

    public void downloadApk(String urlUpdateUrl) throws Exception {
        // The flag is cleared before any bytes arrive and set again only after the loop and close.
        // A download that throws leaves it false.
        AppCacheStore.getInstance(this).putBoolean(AppCacheStore.KEY_UPDATE_DOWNLOADED + updateBean.getVersionName(), false);
        this.startOffset = 0;
        progress = 0;
        URL url = new URL(urlUpdateUrl);
        URLConnection connection = url.openConnection();
        // With an offset of 0 this asks the server for the file from its first byte.
        connection.setRequestProperty("Range", "bytes=" + startOffset + "-");
        connection.setConnectTimeout(15 * 1000);
        connection.connect();
        int length = -1;
        InputStream is = connection.getInputStream();
        if (is == null) {
            throw new RuntimeException("stream is null");

        }
        long contentLength = connection.getContentLength();
        // A missing or zero length stops the download here, because progress is computed as a
        // share of it. startDownload catches the exception.
        if (contentLength <= 0) {
            throw new RuntimeException("unable to know file size");
        }
        if (startOffset == 0) {
            totalLength = (int) contentLength;
        }
        readLength = (int) startOffset;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apkFile, "rw");
            raf.seek(startOffset);
            byte[] buf = new byte[1024];
            showNotification();
            while ((length = is.read(buf)) != -1) {
                raf.write(buf, 0, length);
                readLength += length;
                // For example, 512000 bytes read of 2048000 gives 25. An update fires only when
                // progress rises by 3 or more points, or first reaches 100, so it steps 0, 3, 6
                // and so on, which limits notification and broadcast traffic.
                int currentProgress = (int) (readLength * 100 / totalLength);
                if (currentProgress - progress > 2 || (currentProgress >= 100 && progress < 100)) {
                    progress = currentProgress;
                    showNotification();
                    sendProgressBroadcast();
                }
            }
        } finally {
            try {
                is.close();
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // nm stays null when no notification was ever built in this process, so there is nothing
        // to cancel.
        if (nm != null) {
            nm.cancel(1);
        }
        AppCacheStore.getInstance(this).putBoolean(AppCacheStore.KEY_UPDATE_DOWNLOADED + updateBean.getVersionName(), true);
        // The installer opens only for downloads started with the notice flag.
        if (isNotice) {
            installApk(apkFile);
        }
    }

    /*
     * 开始下载
     */
    public void startDownload() {
        File appDir;
        // Uses the app's external downloads directory when storage is mounted, otherwise internal
        // files.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
        } else {
            appDir = this.getFilesDir();
        }
        apkFile = new File(appDir.getPath(), apkName);
        // Deleted first because the file is opened with RandomAccessFile and written from offset
        // 0, so a longer old file would otherwise keep stale trailing bytes.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        try {
            initProgressIntent();
            downloadApk(updateBean.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportError(this, e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onHandleWork.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

}
