/*
 * Works out which permission group the home screen asks for from the SDK level. It then either
 * returns early through the listener when nothing needs requesting, calls forbidCallback when
 * further prompts are blocked, or issues the system request. A flag in AppCacheStore, kept per
 * request code, records that the group was asked before.
 */
package com.taltario.up7723.download.util;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.taltario.up7723.apps.PermissionUtils;

import dradanor.AppCacheStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 首页权限申请：Android 13 起申请媒体与通知（9），9.0 以下申请电话状态（4），其间无需申请
 */
public class HomePermissionUtils {
    static final String KEY_ASKED = "home_permission_asked";
    private static final HomePermissionUtils instance = new HomePermissionUtils();

    public static HomePermissionUtils getInstance() {
        return instance;
    }

    /**
     * 结果经 Activity 的 onRequestPermissionsResult 交给 listener；用户已拒绝且不再询问时调用 forbidCallback
     */
    public void requestPermissions(Activity activity, PermissionUtils.EmulatorStateListener listener, Function0<Unit> forbidCallback) {
        // Gives 9 on API 33 and above, 0 on API 28 to 32, and 4 below 28.
        int requestCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? 9 : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? 0 : 4;
        if (requestCode == 0 || PermissionUtils.hasPermission(activity, requestCode)) {
            listener.onPermissionDenied(requestCode);
            return;
        }
        String[] permissions = PermissionUtils.permissionsOf(requestCode);
        AppCacheStore cache = AppCacheStore.getInstance(activity);
        // The stored flag is needed because shouldShowRequestPermissionRationale is also false
        // before the first request. Only after an earlier ask does false for every permission mean
        // the dialog will no longer appear.
        if (cache.getBoolean(KEY_ASKED + requestCode)) {
            boolean canAsk = false;
            for (String permission : permissions) {
                canAsk |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            if (!canAsk) {
                forbidCallback.invoke();
                return;
            }
        }
        // Set before the request, so the next call on this request code takes the rationale check.
        cache.putBoolean(KEY_ASKED + requestCode, true);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
