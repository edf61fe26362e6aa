/*
 * Reads and writes boolean switches in the private "theme_settings" SharedPreferences file, one
 * public key constant per switch. getInstance builds a new helper on each call, but every helper
 * opens the same file, so a value written by one is seen by the others. Setters use apply, which
 * updates the in-memory values at once and writes to disk in the background. Night mode, proxy and
 * the unread hint default to false when their key was never written; the other switches default to
 * true.
 */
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
    public static final String KEY_SHOW_BACKGROUND_TIP = "show_background_tip";
    public static final String KEY_SHOW_SUBMIT_PROTOCOL = "show_submit_protocol";
    public static final String KEY_WIFI_AUTO_PLAY = "wifi_auto_play";
    public static final String KEY_INSTALL_GUIDE = "install_guide";
    public static final String KEY_GAME_FILTER = "game_filter";

    private final SharedPreferences preferences;

    private ThemeHelper(Context context) {
        // Going through the application context means any Context passed in, an Activity included,
        // opens the same file.
        preferences = context.getApplicationContext().getSharedPreferences("theme_settings", Context.MODE_PRIVATE);
    }

    public static ThemeHelper getInstance(Context context) {
        return new ThemeHelper(context);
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
     * 我要UP 页的“支持后台上传”提示条，关掉后不再显示
     */
    public boolean isShowBackgroundTip() {
        // Defaults to true, so the tip shows until setShowBackgroundTip(false) has been stored.
        return preferences.getBoolean(KEY_SHOW_BACKGROUND_TIP, true);
    }

    public void setShowBackgroundTip(boolean show) {
        preferences.edit().putBoolean(KEY_SHOW_BACKGROUND_TIP, show).apply();
    }

    /**
     * 首次提交分享前先弹 UP 资源使用协议
     */
    public boolean isShowSubmitProtocol() {
        // Defaults to true, so the protocol is shown until setShowSubmitProtocol(false) has been
        // stored.
        return preferences.getBoolean(KEY_SHOW_SUBMIT_PROTOCOL, true);
    }

    public void setShowSubmitProtocol(boolean show) {
        preferences.edit().putBoolean(KEY_SHOW_SUBMIT_PROTOCOL, show).apply();
    }

    /**
     * Wi-Fi 下自动播放视频，默认开
     */
    public boolean isWifiAutoPlay() {
        return preferences.getBoolean(KEY_WIFI_AUTO_PLAY, true);
    }

    /**
     * 免密安装引导，默认开
     */
    public boolean isInstallGuideEnabled() {
        return preferences.getBoolean(KEY_INSTALL_GUIDE, true);
    }

    public void setInstallGuideEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_INSTALL_GUIDE, enabled).apply();
    }

    /**
     * 列表里去掉屏蔽的游戏，默认开
     */
    public boolean isEnabled() {
        // Reads KEY_GAME_FILTER despite its generic name; this class has no setter for that key.
        return preferences.getBoolean(KEY_GAME_FILTER, true);
    }
}
