/*
 * Edits the comma-separated list of game ids stored under "hover_games" in the default MMKV
 * instance, reached through HoverUtils.Companion.getInstance().
 */
package com.taltario.up7723.repo;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * 开启了悬浮窗插件的游戏，以逗号分隔的游戏 id 存在 MMKV 中
 */
public class HoverUtils {
    public static final Companion Companion = new Companion();
    private static final String KEY_HOVER_GAMES = "hover_games";
    private static final HoverUtils instance = new HoverUtils();

    public static class Companion {
        public HoverUtils getInstance() {
            return instance;
        }
    }

    /**
     * 把游戏从开启悬浮窗的列表中去掉
     */
    public void removeGame(String gameId) {
        MMKV mmkv = MMKV.defaultMMKV();
        String ids = mmkv.decodeString(KEY_HOVER_GAMES, "");
        // Nothing is written when the stored list or gameId is empty.
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(gameId)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Empty segments and every copy of gameId are dropped, so "3,7,,9,7" without "7" becomes
        // "3,9", and removing the only id stores an empty string.
        for (String id : ids.split(",")) {
            if (!id.isEmpty() && !id.equals(gameId)) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(id);
            }
        }
        mmkv.encode(KEY_HOVER_GAMES, sb.toString());
    }
}
