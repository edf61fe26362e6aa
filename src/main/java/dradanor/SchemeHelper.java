/*
 * Keeps one pending link in static fields. setPendingScheme stores the link and clears the
 * permission, updateSchemeActivityPermission grants it, and startSchemeActivity consumes the link.
 * hasSchemeActivityPermission is true only when both a link and a grant are present.
 */
package dradanor;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.taltario.up7723.apps.AppNavigator;

/**
 * 外部链接（scheme）带来的待打开页面：启动页记下，首页取得权限后打开
 */
public class SchemeHelper {
    private static Uri pendingUri;
    private static boolean permitted;

    /**
     * 新的待办要等首页再次确认权限后才打开
     */
    public static void setPendingScheme(Uri uri) {
        pendingUri = uri;
        permitted = false;
    }

    public static void updateSchemeActivityPermission() {
        permitted = true;
    }

    public static boolean hasSchemeActivityPermission() {
        return permitted && pendingUri != null;
    }

    /**
     * 链接中带 id 时打开该游戏的详情
     */
    public static void startSchemeActivity(Activity activity) {
        Uri uri = pendingUri;
        // The link is cleared before it is read, so each link is used at most once, even when it
        // carries no id.
        pendingUri = null;
        String gameId = uri == null ? null : uri.getQueryParameter("id");
        if (!TextUtils.isEmpty(gameId)) {
            AppNavigator.openGameDetail(activity, gameId, 0);
        }
    }
}
