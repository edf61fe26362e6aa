/*
 * Answers questions about installed packages and about this app's own manifest through
 * PackageManager, and starts or uninstalls apps through intents. Each package query goes through
 * getPackageInfo, which turns a missing package or bad argument into null. Each public method then
 * maps that null to its own default: false, -1, an empty string, 0 or null. One shared instance is
 * reached through getInstance.
 */
package com.taltario.up7723.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.game.bean.GameInfoBean;

import dradanor.ToastUtil;

import java.io.File;

/**
 * 已安装应用的查询
 */
public class ApkAnalyzer {
    private static final ApkAnalyzer instance = new ApkAnalyzer();

    public interface PackageListener {
        void onPackageInstalled(String packageName);

        void onPackageRemoved(String packageName);
    }

    /**
     * 应用被安装或卸载时的回调
     */
    public interface AppInstallListener {
        void onUninstall(String pkgName);

        void onInstall(String pkgName);
    }

    /**
     * 一个已安装应用的信息，toString 为上报用的 JSON
     */
    public static class ApkInfo {
        public String packageName;
        public String versionName;
        public int versionCode;
        public String md5;

        @Override
        public String toString() {
            // Builds the JSON by concatenation with no escaping; versionCode 12 and versionName
            // 1.2 give {"versionCode":12,"versionName":"1.2"}, and packageName and md5 are left
            // out.
            return "{\"versionCode\":" + versionCode + ",\"versionName\":\"" + versionName + "\"}";
        }
    }

    private AppInstallListener appInstallListener;

    public static ApkAnalyzer getInstance() {
        return instance;
    }

    private PackageInfo getPackageInfo(Context context, String packageName) {
        // Null or empty input returns null before PackageManager is called, so callers get null
        // instead of an exception.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /**
     * 本应用的版本名，取不到时为空串
     */
    public String getAppVersion(Context context) {
        // context must not be null here, because its package name is read before the null guard in
        // getPackageInfo runs.
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 已安装的版本号，未安装返回 -1
     */
    public int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // The long version code is cast to int, which keeps only its low 32 bits.
        return info == null ? -1 : (int) info.getLongVersionCode();
    }

    /**
     * 启动已安装的游戏，未安装时提示
     */
    public void openGame(Context context, GameInfoBean game) {
        launchApp(context, game.getApk_pkg());
    }

    /**
     * 按包名启动已安装的应用，未安装时提示
     */
    public void launchApp(Context context, String packageName) {
        // The launch intent is null when the package is missing or has no launcher activity; both
        // cases show the same toast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.show("游戏未安装");
            return;
        }
        // Needed because context may be an Application rather than an Activity, and starting an
        // activity from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String metaData(String name) {
        try {
            Context context = MyApplication.getContext();
            // Reads this app's own meta-data, whatever package the caller is asking about
            // elsewhere.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Missing keys and non-string values both give an empty string, because getString with
            // a default returns that default whenever no string is stored under the key.
            return metaData == null ? "" : metaData.getString(name, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 统计平台的 AppKey，见清单 UMENG_APPKEY
     */
    public String getAppKey() {
        return metaData("UMENG_APPKEY");
    }

    /**
     * 渠道名，见清单 UMENG_CHANNEL
     */
    public String getChannel(Context context) {
        return metaData("UMENG_CHANNEL");
    }

    /**
     * Keeps a single listener; a later call replaces it, and null clears it.
     */
    public void setOnAppInstallOrUninstallListener(AppInstallListener listener) {
        this.appInstallListener = listener;
    }

    /**
     * 打开系统的卸载界面
     */
    public void uninstall(Context context, String packageName) {
        // The package: URI makes the system uninstall screen ask about that package; nothing here
        // waits for the user's answer.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 已安装应用的包名与版本，未安装返回 null
     */
    public ApkInfo getVirtualApkInfo(Context context, String packageName, String apkPath) {
        PackageInfo info = getPackageInfo(context, packageName);
        // Only an installed package yields a result, and md5 stays null in what this method
        // returns.
        if (info == null) {
            return null;
        }
        ApkInfo apkInfo = new ApkInfo();
        apkInfo.packageName = info.packageName;
        apkInfo.versionName = info.versionName;
        apkInfo.versionCode = (int) info.getLongVersionCode();
        return apkInfo;
    }

    /**
     * 已安装应用的信息并算出安装包的 md5（apkPath 为空时取已安装的包），未安装返回 null
     */
    public ApkInfo getApkInfo(Context context, String packageName, String apkPath) {
        ApkInfo apkInfo = getVirtualApkInfo(context, packageName, apkPath);
        if (apkInfo == null) {
            return null;
        }
        String path = apkPath;
        // Only a null apkPath falls back to the installed package's sourceDir; an empty but
        // non-null path is hashed as given.
        if (path == null) {
            try {
                path = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                path = null;
            }
        }
        // md5 is an empty string when no path could be found.
        apkInfo.md5 = path == null ? "" : GameFileUtils.getFileMd5(new File(path));
        return apkInfo;
    }

    /**
     * 插件宿主（io.xmbz.virtualapp）的版本号，未安装为 0
     */
    public int getVirtualAppVersion(Context context) {
        // Math.max turns the -1 returned for a missing package into 0.
        return Math.max(0, getVersionCode(context, "io.xmbz.virtualapp"));
    }
}
