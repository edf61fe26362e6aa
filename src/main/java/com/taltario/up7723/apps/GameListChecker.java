package com.taltario.up7723.apps;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 服务器下发的游戏 id 名单（存在 MMKV 的 game_list_<类型>，逗号分隔，"-1" 表示全部）
 */
public class GameListChecker {
    public static final String KEY_PREFIX = "game_list_";

    /**
     * @param type 1 为用盒子（沙盒）启动的游戏
     */
    public static boolean contains(Context context, int type, String gameId) {
        return AppUtils.containsGameId(MMKV.defaultMMKV(), KEY_PREFIX + type, gameId);
    }
}
