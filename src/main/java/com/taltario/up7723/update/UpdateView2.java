/*
 * Compact update panel that shows the new version and release notes. On update it either installs
 * an apk already in the app's download folder or hands the download to UpdateAppIntentService.
 * setData must run before the buttons are used: it stores the bean, derives the file name, enables
 * or disables cancel and picks the update button label. The two buttons only forward to the
 * listener, and the hosting dialog then calls startUpdate or setCancel. A cached apk counts only
 * when AppCacheStore marks its version and the file is non-empty and parsable.
 */
package com.taltario.up7723.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import dradanor.AppCacheStore;
import dradanor.ToastUtil;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.NetworkUtil;
import com.taltario.up7723.apps.UrlDigestUtil;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.apps.HtmlTextUtil;
import com.taltario.up7723.update.bean.UpdateBean;
import com.taltario.up7723.widget.SafeLinkMovementMethod;

import java.io.File;

public class UpdateView2 extends FrameLayout {
    private UpdateView2Listener listener;
    private Context context;
    private TextView titleText;
    private TextView descText;
    private TextView cancelText;
    private TextView updateButton;
    private File apkFile = null;
    private UpdateBean updateBean;
    private String apkName = "7723.apk";

    public UpdateView2(@NonNull Context context) {
        this(context, null);
    }

    public UpdateView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateView2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.update_view_layout2, this);
        titleText = view.findViewById(R.id.update_view_text_title);
        descText = view.findViewById(R.id.update_view_text_desc);
        cancelText = view.findViewById(R.id.update_view_text_cancel);
        updateButton = view.findViewById(R.id.update_view_text_update);
        updateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    // Returns the already downloaded apk when it is cached and parsable, otherwise null.
    private File getCachedApk(String fileName){
        // The cache key depends only on the version name, while the file name also carries the URL
        // digest, so both must match for a hit.
        String md5 = AppCacheStore.KEY_PREFIX + updateBean.getVersionName();
        if(AppCacheStore.getInstance(context).isCached(md5)){
            // Same folder choice as UpdateView, so an apk it downloaded under this name is found
            // here.
            File file = "mounted".equals(Environment.getExternalStorageState()) ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : context.getFilesDir();
            File cacheFile = new File(file.getPath(), fileName);
            if(cacheFile.exists() && cacheFile.length()>0
                    && AppUtils.isApkParsable(context,cacheFile.getAbsolutePath())){
                return cacheFile;
            }
        }
        return null;
    }

    private void installApk(File file) {
        if (file != null && !file.exists()) {
            ToastUtil.show("文件不存在");
        } else {
            // ACTION_VIEW with the package-archive MIME type opens the system installer.
            // FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
        // The listener gets onDismiss even when the file was missing and only the toast was shown.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void startDownload(UpdateBean data, boolean first) {
        // While UpdateAppIntentService is running, the request returns here and no second service
        // start is made.
        if (AppUtils.isServiceRunning(context, UpdateAppIntentService.class.getName())) {
            return;
        }
        try {
            Intent intent = new Intent(context, UpdateAppIntentService.class);
            intent.putExtra("data", data);
            intent.putExtra("name", apkName);
            intent.putExtra("isNotice", first);
            UpdateAppIntentService.startUpdate(context, intent);
        } catch (Exception e) {
        }
    }

    public void startUpdate() {
        // A valid cached apk is installed straight away. Otherwise a download starts, with
        // isNotice true.
        apkFile = getCachedApk(apkName);
        if(apkFile != null){
            installApk(apkFile);
        }else{
            startDownload(updateBean, true);
        }
    }


    public void setCancel() {
        // When the network type is 1 and no cached apk exists, cancelling still starts a download,
        // this time with isNotice false. The cache is checked again here instead of reusing the
        // result from setData.
        if (NetworkUtil.getNetworkType(context)==1 && getCachedApk(apkName)==null) {
            startDownload(updateBean, false);
        }
    }

    public void setData(UpdateBean data) {
        this.updateBean = data;
        titleText.setText("发现新版本 V" + data.getVersionName());
        if (TextUtils.isEmpty(data.getUpdateInfo())) {
            descText.setText("");
        } else {
            descText.setMovementMethod(new SafeLinkMovementMethod());
            HtmlTextUtil.setHtmlText(data.getUpdateInfo(), descText, context);
        }
        // Same naming as UpdateView, so both views use one file name for a given version and URL.
        if (!TextUtils.isEmpty(data.getVersionName())) {
            String digest = UrlDigestUtil.digest(data.getUrl());
            digest = !TextUtils.isEmpty(digest) && digest.length() > 6 ? digest.substring(0, 6) : "";
            apkName = "7723_" + data.getVersionName() + "_" + digest + ".apk";
        }
        // getForce() 0 greys out and disables the cancel text, so the listener's cancel cannot
        // fire from it. Any other value enables it.
        if (data.getForce() == 0) {
            cancelText.setTextColor(getResources().getColor(R.color.text_day_ccc_night_666));
            cancelText.setEnabled(false);
        } else {
            cancelText.setTextColor(getResources().getColor(R.color.text_color5));
            cancelText.setEnabled(true);
        }
        LogUtil.logInfo("mNetworkType",""+NetworkUtil.getNetworkType(context));
        File cacheFile = getCachedApk(apkName);
        // The "免流量更新" label appears only when a cached apk exists and the network type is not 1.
        // Otherwise the button shows "立即更新".
        if(cacheFile!=null && NetworkUtil.getNetworkType(context)!=1){
            updateButton.setText("免流量更新");
        }else{
            updateButton.setText("立即更新");
        }
    }

    public void setUpdateViewListener(UpdateView2Listener updateView2Listener) {
        this.listener = updateView2Listener;
    }

    public interface UpdateView2Listener {
        void onDismiss();

        void onUpdate();

        void cancel();
    }
}
