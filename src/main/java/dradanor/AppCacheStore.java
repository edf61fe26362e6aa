/*
 * Wrapper over the private "app_cache" SharedPreferences file. getInstance builds a new wrapper on
 * each call, but every wrapper reads the same file. Getters return "", 0 or false for a missing
 * key, so contains is needed to tell absence from a stored default.
 */
package dradanor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地缓存键值
 */
public class AppCacheStore {
    public static final String KEY_URL_FLAG = "url_flag";
    public static final String KEY_STEP_VERSION = "step_version_";
    public static final String KEY_BOOK_APP_DOWNLOADED = "book_app_downloaded_";
    public static final String KEY_STATISTICS_PENDING = "statistics_pending";
    public static final String KEY_STATISTICS_CACHE = "statistics_cache";
    public static final String KEY_UPDATE_LIST = "update_list";
    public static final String KEY_UPDATE_DOWNLOADED = "update_downloaded_";

    private final SharedPreferences preferences;

    private AppCacheStore(Context context) {
        // Uses the application context, so the store never keeps a reference to the caller's
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static AppCacheStore getInstance(Context context) {
        return new AppCacheStore(context);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // following get sees the new value. The same holds for the other put and remove methods.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
