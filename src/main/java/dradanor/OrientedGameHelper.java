/*
 * Reads and clears a pending game id and a launch flag that are stored in AppCacheStore under the
 * two keys. A start is due when the id is non-empty, and clear removes both keys so that the
 * launch happens once.
 */
package dradanor;

import android.app.Activity;
import android.text.TextUtils;

import com.taltario.up7723.MyApplication;

/**
 * 定向启动的游戏：缓存中记下的游戏 id，首页启动时打开一次
 */
public class OrientedGameHelper {
    public static final String KEY_GAME_ID = "oriented_game_id";
    public static final String KEY_SPECIAL_LAUNCH = "oriented_special_launch";

    /**
     * A null id and an empty id both mean there is nothing to start, because TextUtils.isEmpty
     * treats null as empty.
     */
    public static boolean shouldStartGame(Activity activity) {
        return !TextUtils.isEmpty(AppCacheStore.getInstance(activity).getString(KEY_GAME_ID));
    }

    public static String getGameId() {
        return AppCacheStore.getInstance(MyApplication.getContext()).getString(KEY_GAME_ID);
    }

    /**
     * 直接启动游戏，而不是打开详情
     */
    public static boolean isSpecialLaunch() {
        return AppCacheStore.getInstance(MyApplication.getContext()).getBoolean(KEY_SPECIAL_LAUNCH);
    }

    public static void clear(Activity activity) {
        AppCacheStore cache = AppCacheStore.getInstance(activity);
        cache.remove(KEY_GAME_ID);
        cache.remove(KEY_SPECIAL_LAUNCH);
    }
}
