package com.taltario.up7723.apps;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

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
}
