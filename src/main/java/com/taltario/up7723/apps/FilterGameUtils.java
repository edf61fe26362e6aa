/*
 * Removes blocked games from lists in place, using ids read from the cache store on every call.
 * blockedIds merges the global list with the page's own list. Both filter methods drop any null
 * entry and any entry whose id is in that set. isFilteredGame checks the global list only.
 */
package com.taltario.up7723.apps;

import android.text.TextUtils;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.dao.http.download.RecentGameModelBean;
import com.taltario.up7723.game.bean.GameInfoBean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import dradanor.AppCacheStore;

/**
 * 从列表中去掉屏蔽的游戏：屏蔽的游戏 id 以逗号分隔存在缓存中，全局一份，每个页面另有一份
 */
public class FilterGameUtils {
    public static final String KEY_FILTER_IDS = "filter_game_ids";
    /**
     * Companion.getInstance returns the same object as the private instance field.
     */
    public static final Companion Companion = new Companion();
    private static final FilterGameUtils instance = new FilterGameUtils();

    public static class Companion {
        public FilterGameUtils getInstance() {
            return instance;
        }
    }

    private Set<String> blockedIds(String pageName) {
        AppCacheStore cache = AppCacheStore.getInstance(MyApplication.getContext());
        Set<String> ids = new HashSet<>();
        // The page key is the global key plus an underscore and the page name. For page home with
        // stored values 12,34 and 56, the set is {12, 34, 56}. A null pageName gives the key
        // filter_game_ids_null.
        for (String key : new String[]{KEY_FILTER_IDS, KEY_FILTER_IDS + "_" + pageName}) {
            String value = cache.getString(key);
            if (!TextUtils.isEmpty(value)) {
                // split does not trim, so a stored value of 12, 34 yields the id " 34", which
                // never matches 34.
                ids.addAll(Arrays.asList(value.split(",")));
            }
        }
        return ids;
    }

    public void filterGames(List<GameInfoBean> list, String pageName) {
        if (list == null) {
            return;
        }
        Set<String> ids = blockedIds(pageName);
        // Removal goes through the iterator, so the list must support remove; an unmodifiable list
        // throws UnsupportedOperationException, and an empty list is left as it is.
        for (Iterator<GameInfoBean> it = list.iterator(); it.hasNext(); ) {
            GameInfoBean game = it.next();
            if (game == null || ids.contains(game.getId())) {
                it.remove();
            }
        }
    }

    /**
     * 是否在全局屏蔽列表里
     */
    public boolean isFilteredGame(String gameId) {
        String value = AppCacheStore.getInstance(MyApplication.getContext()).getString(KEY_FILTER_IDS);
        // A null gameId or an empty stored value returns false before any split is done.
        return gameId != null && !TextUtils.isEmpty(value) && Arrays.asList(value.split(",")).contains(gameId);
    }

    public void filterRecentGames(List<RecentGameModelBean> list, String pageName) {
        if (list == null) {
            return;
        }
        Set<String> ids = blockedIds(pageName);
        for (Iterator<RecentGameModelBean> it = list.iterator(); it.hasNext(); ) {
            RecentGameModelBean game = it.next();
            if (game == null || ids.contains(game.getGameId())) {
                it.remove();
            }
        }
    }
}
