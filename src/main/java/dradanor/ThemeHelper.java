package dradanor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户的显示与网络设置（夜间模式、代理、未读提示）
 */
public class ThemeHelper {
    public static final String KEY_NIGHT_MODE = "night_mode";
    public static final String KEY_USE_PROXY = "use_proxy";
    public static final String KEY_UNREAD_HINT_HIDDEN = "unread_hint_hidden";
    public static final String KEY_GAME_FILTER = "game_filter";

    private final Context context;
    private final SharedPreferences preferences;

    private ThemeHelper(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("theme_settings", Context.MODE_PRIVATE);
    }

    public static ThemeHelper getInstance(Context context) {
        return new ThemeHelper(context);
    }

    public Context getApplicationContext() {
        return context;
    }

    public boolean isNightMode() {
        return preferences.getBoolean(KEY_NIGHT_MODE, false);
    }

    public boolean isUseProxy() {
        return preferences.getBoolean(KEY_USE_PROXY, false);
    }

    public boolean isUnreadHintHidden() {
        return preferences.getBoolean(KEY_UNREAD_HINT_HIDDEN, false);
    }

    /**
     * 列表里去掉屏蔽的游戏，默认开
     */
    public boolean isEnabled() {
        return preferences.getBoolean(KEY_GAME_FILTER, true);
    }
}
