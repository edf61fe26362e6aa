/*
 * Eagerly created singleton with a private constructor; it returns the Android release string.
 */
package dradanor;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfoUtils {
    public static final DeviceInfoUtils INSTANCE = new DeviceInfoUtils();

    private DeviceInfoUtils() {
    }

    /**
     * 系统版本，如 "15"
     */
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
