/*
 * Loads a game's gift packs when the tab is lazily loaded and shows each one as its name,
 * remaining count and content. The game id and is_from value from newInstance go into the request.
 * Only the first page, of pageSize rows, is ever asked for.
 */
package com.taltario.up7723.game.detail.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.base.LazyLoadFragment;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 详情页的礼包页：游戏的礼包列表
 */
public class LibaoFragment extends DetailTabListFragment<LibaoFragment.Libao> {

    /**
     * 一个礼包
     */
    public static class Libao {
        private String name;
        private String content;
        private int remain;
    }

    /**
     * @param isFrom 来源（游戏的 is_apk，预约游戏为 3）
     * @param isNew  预约游戏的预约状态
     */
    public static LazyLoadFragment newInstance(int isFrom, int isNew, String classId, String gameId) {
        LibaoFragment fragment = new LibaoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isFrom", isFrom);
        bundle.putInt("isNew", isNew);
        bundle.putString("classId", classId);
        bundle.putString("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Bundle args = getArguments();
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", args.getString("gameId"));
        map.put("is_from", args.getInt("isFrom"));
        // Only page 1 is requested, so the tab lists at most pageSize gift packs.
        map.put("page", 1);
        map.put("list_rows", pageSize);
        loadItems(ServiceInterface.libao_gl, map, new TypeToken<ArrayList<Libao>>() {
        }.getType());
    }

    @Override
    protected String emptyText() {
        return "暂无礼包";
    }

    @Override
    protected String rowText(Libao item) {
        // Each row spans two lines: name "A", remain 5 and content "B" give "A（剩余5）", a line
        // break, then "B".
        return item.name + "（剩余" + item.remain + "）\n" + item.content;
    }
}
