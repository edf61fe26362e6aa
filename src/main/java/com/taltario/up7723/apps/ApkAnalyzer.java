package com.taltario.up7723.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.game.bean.GameInfoBean;

import dradanor.ToastUtil;

/**
 * 已安装应用的查询
 */
public class ApkAnalyzer {
    private static final ApkAnalyzer instance = new ApkAnalyzer();

    public interface PackageListener {
        void onPackageInstalled(String packageName);

        void onPackageRemoved(String packageName);
    }

    public static ApkAnalyzer getInstance() {
        return instance;
    }

    private PackageInfo getPackageInfo(Context context, String packageName) {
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
     * 已安装的版本号，未安装返回 -1
     */
    public int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : (int) info.getLongVersionCode();
    }

    /**
     * 启动已安装的游戏，未安装时提示
     */
    public void openGame(Context context, GameInfoBean game) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(game.getApk_pkg());
        if (intent == null) {
            ToastUtil.show("游戏未安装");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String metaData(String name) {
        try {
            Context context = MyApplication.getContext();
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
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
}
