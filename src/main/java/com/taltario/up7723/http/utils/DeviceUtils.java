package com.taltario.up7723.http.utils;

import android.provider.Settings;

import com.taltario.up7723.MyApplication;

/**
 * 设备与应用版本信息
 */
public class DeviceUtils {
    public static int versionCode = readVersionCode();

    private static int readVersionCode() {
        try {
            return (int) MyApplication.getContext().getPackageManager().getPackageInfo(MyApplication.getContext().getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
