/*
 * Gathers device and app identifiers for requests. Most of them are read into static fields once,
 * when the class is first loaded. getDeviceId instead asks the system for ANDROID_ID on every
 * call.
 */
package com.taltario.up7723.http.utils;

import android.os.Build;
import android.provider.Settings;

import com.taltario.up7723.MyApplication;

/**
 * 设备与应用版本信息
 */
public class DeviceUtils {
    /**
     * Read once at class load. The long version code is cast to int, which keeps its low 32 bits,
     * and any exception leaves 0.
     */
    public static int versionCode = readVersionCode();
    public static String model = Build.MODEL;
    public static String manufacturer = Build.MANUFACTURER;
    /**
     * 匿名设备标识，取不到时为空
     */
    public static String oaid = "";
    /**
     * 系统不再向应用提供 IMEI，为空
     */
    public static String imei = "";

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
        // A missing ANDROID_ID becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }
}
