/*
 * Update panel that shows the current and new version with release notes, and reflects download
 * progress reported by UpdateAppIntentService. setData must run first: it fills the texts, derives
 * the apk file name and shows or hides the close icon. While the flow has not started, the
 * download button only calls the listener's onUpdate. startUpdate then fixes the target file,
 * registers a receiver for progress broadcasts and starts the service. Each progress broadcast
 * becomes a handler message, which updates the progress bar on the main thread. Detaching from the
 * window removes pending messages and the receiver.
 */
package com.taltario.up7723.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import dradanor.ToastUtil;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.HtmlTextUtil;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.apps.UrlDigestUtil;
import com.taltario.up7723.update.bean.UpdateBean;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class UpdateView extends FrameLayout {
    private final String TAG = "UpdateView";
    private UpdateViewListener listener;
    private Context context;
    private ImageView closeImage;
    private TextView versionText;
    private ProgressBar progressBar;
    private TextView newVersionText;
    private TextView progressText;
    private TextView totalText;
    private TextView msgText;
    private TextView downloadButton;
    private File apkFile = null;
    private UpdateBean updateBean;
    /**
     * Byte counters for downloadApk. startOffset is where the Range request resumes. totalLength
     * is the full size, learned on a fresh start. downloadedBytes is the running count, including
     * startOffset.
     */
    private long startOffset = 0;
    private long totalLength = 0;
    private long downloadedBytes = 0;
    private String apkName = "7723.apk";
    private boolean cancelled;
    /**
     * Flow state. 0 means not started, and the download button then asks the listener to proceed.
     * startUpdate sets 1, after which both the button and further startUpdate calls do nothing.
     */
    private int state;
    UIReceiver receiver;
    /**
     * Bound to the main looper so receiver-driven view changes happen on the UI thread. Only
     * messages with what 0xff change the views.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                if (msg.what == 0xff) {
                    String progress = (String) msg.obj;
                    downloadButton.setText("下载中");
                    progressBar.setMax(100);
                    progressBar.setVisibility(View.VISIBLE);
                    downloadButton.setBackgroundResource(R.drawable.progress_bg_gray_radius_4dp_rec);
                    // The broadcast carries progress as a decimal string, read against a max of
                    // 100. For example, "42" fills the bar to 42 percent. A non-numeric string
                    // makes Integer.parseInt throw here.
                    progressBar.setProgress(Integer.parseInt(progress));
                }
            }
            super.handleMessage(msg);
        }
    };

    public UpdateView(@NonNull Context context) {
        this(context, null);
    }

    public UpdateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.update_view_layout, this);
        closeImage = view.findViewById(R.id.updte_view_image_close);
        versionText = view.findViewById(R.id.update_view_text_version);
        progressBar = view.findViewById(R.id.update_view_progressBar);
        newVersionText = view.findViewById(R.id.update_view_text_newVersion);
        progressText = view.findViewById(R.id.update_view_text_progress);
        totalText = view.findViewById(R.id.update_view_text_total);
        msgText = view.findViewById(R.id.update_view_text_msg);
        downloadButton = view.findViewById(R.id.update_view_text_download);
        progressBar.setVisibility(INVISIBLE);
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In state 0 a click only asks the listener to proceed, so permissions can be
                // handled before startUpdate runs. Case -1 resets the counters, sets the resume
                // point to the current file length and starts the service again.
                switch (state) {
                    case -1:
                        state = 1;
                        downloadedBytes = 0;
                        startOffset = apkFile.length();
                        startDownload(updateBean, true);
                        break;
                    case 0:
                        if (listener != null) {
                            listener.onUpdate();
                        }
                        break;
                }
            }
        });
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    private void installApk(File file) {
        if (file != null && !file.exists()) {
            ToastUtil.show("文件不存在");
        } else {
            LogUtil.debug(TAG, "是否有读写权限---读 "+ PermissionUtils.hasPermission(context, 7)+" ---- 写 ="+PermissionUtils.hasPermission(context, 1));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                Uri apkUri =
                        FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                LogUtil.debug(TAG, apkUri.getPath()+"------安装apkUri="+apkUri+" ==="+context.getPackageName() + ".fileprovider");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void registerUiReceiver() {
        receiver = new UIReceiver();
        IntentFilter intentFilter = new IntentFilter("com.taltario.up7723.updateUI");
        // RECEIVER_NOT_EXPORTED means only broadcasts sent by this app itself reach the receiver.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public class UIReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.taltario.up7723.updateUI".equals(intent.getAction())) {
                // The progress string is wrapped in a 0xff message so the view work happens on the
                // handler's main looper, not inside onReceive.
                String progress = (String) intent.getExtras().get("progress");
                Message msg = new Message();
                msg.what = 0xff;
                msg.obj = progress;
                handler.sendMessage(msg);
            }
        }
    }

    private void sendHandlerMessage(int result) {
        Message msg = new Message();
        msg.what = result;
        handler.sendMessage(msg);
    }

    private void startDownload(UpdateBean data, boolean first) {
        // While UpdateAppIntentService is running, the request returns here and no second service
        // start is made.
        if (AppUtils.isServiceRunning(context, UpdateAppIntentService.class.getName())) {
            return;
        }
        try {
            Intent intent = new Intent(context, UpdateAppIntentService.class);
            // The service gets the whole bean, the file name derived in setData and the isNotice
            // flag, which both callers here pass as true.
            intent.putExtra("data", data);
            intent.putExtra("name", apkName);
            intent.putExtra("isNotice", first);
            UpdateAppIntentService.startUpdate(context, intent);
        } catch (Exception e) {
        }
    }

    // Resumes the download at startOffset and appends to apkFile.
    public void downloadApk(String url) throws Exception {
        URL u = new URL(url);
        URLConnection connection = u.openConnection();
        // Range asks the server to begin at startOffset. For example, an offset of 5000 sends
        // "bytes=5000-", so only the missing tail comes back.
        connection.setRequestProperty("Range", "bytes=" + startOffset + "-");
        connection.setConnectTimeout(15000);
        connection.connect();
        InputStream is = connection.getInputStream();
        if (is == null) {
            throw new RuntimeException("stream is null");
        }
        // For a resumed request this is the length of the remaining part. Zero or -1 (unknown)
        // aborts before the file is opened.
        int length = (int) connection.getContentLength();
        if (length <= 0) {
            throw new RuntimeException("unable to know file size");
        }
        // totalLength is taken only on a fresh start, where the response length is the whole file.
        if (startOffset == 0) {
            totalLength = (int) connection.getContentLength();
        }
        downloadedBytes = (int) startOffset;
        // Mode "rw" keeps the bytes already written, and seeking to startOffset makes the new data
        // continue right after them.
        RandomAccessFile fos = new RandomAccessFile(apkFile, "rw");
        fos.seek(startOffset);
        byte[] buffer = new byte[1024];
        int ch = 0;
        sendHandlerMessage(0);
        // The cancel flag is checked after each read of up to 1024 bytes, and a chunk read after
        // setCancel is not written. Code 2 is sent only when the stream ended without a cancel.
        while ((ch = is.read(buffer)) != -1 && !cancelled) {
            fos.write(buffer, 0, ch);
            downloadedBytes += ch;
            sendHandlerMessage(1);
        }
        if (!cancelled) {
            sendHandlerMessage(2);

        }
        try {
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending progress messages are dropped so none reach the views after detach. The receiver
        // is nulled so a later detach does not unregister it a second time, which would throw.
        handler.removeCallbacksAndMessages(null);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void startUpdate() {
        // Runs only once: any state other than 0 returns, so repeated performUpdate calls do not
        // restart the download.
        if (state != 0) return;
        state = 1;
        // Uses the app-specific external Downloads folder when storage is mounted and the internal
        // files folder otherwise. UpdateView2 makes the same choice.
        File file = "mounted".equals(Environment.getExternalStorageState()) ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : context.getFilesDir();
        LogUtil.debug(TAG, file.getAbsolutePath() + " -----");
        apkFile = new File(file.getPath(), apkName);
        // An old file with the same name is removed so the new download starts from an empty file.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // The receiver is registered before the service starts, so early progress broadcasts have
        // somewhere to go.
        registerUiReceiver();
        startDownload(updateBean, true);
    }


    public void setCancel() {
        // Only stops the downloadApk loop. Nothing here reaches a download already handed to
        // UpdateAppIntentService.
        cancelled = true;
    }

    public void setData(UpdateBean data) {
        this.updateBean = data;
        versionText.setText("V" + ApkAnalyzer.getInstance().getAppVersion(context));
        newVersionText.setText("最新版本V" + data.getVersionName());
        if (TextUtils.isEmpty(data.getUpdateInfo())) {
            msgText.setText("");
        } else {
            msgText.setMovementMethod(new LinkMovementMethod());
            HtmlTextUtil.setHtmlText(data.getUpdateInfo(), msgText, context);
        }
        if (!TextUtils.isEmpty(data.getVersionName())) {
            // Example: version 3.1 with a digest of abcdef12 gives 7723_3.1_abcdef.apk. A digest
            // of six characters or fewer is dropped, giving 7723_3.1_.apk. Without a version name
            // the default 7723.apk stays.
            String digest = UrlDigestUtil.digest(data.getUrl());
            digest = !TextUtils.isEmpty(digest) && digest.length() > 6 ? digest.substring(0, 6) : "";
            apkName = "7723_" + data.getVersionName() + "_" + digest + ".apk";
        }
        // getForce() 0 hides the close icon, so the panel offers no way to call cancel. Any other
        // value shows the icon.
        if (data.getForce() == 0) {
            closeImage.setVisibility(GONE);
        } else {
            closeImage.setVisibility(VISIBLE);
        }
    }

    public void setUpdateViewListener(UpdateViewListener updateViewListener) {
        this.listener = updateViewListener;
    }

    public interface UpdateViewListener {
        void onDismiss();

        void onUpdate();

        void cancel();
    }
}
