/*
 * Shared base for H5 game tabs: it parses responses as a list of GameInfoBean and shows them with
 * GameListAdapter. Subclasses then only supply the endpoint and the request parameters.
 */
package com.taltario.up7723.game.h5game;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.game.bean.GameInfoBean;

import java.lang.reflect.Type;
import java.util.List;

import dradanor.GameListAdapter;

/**
 * H5 游戏的页签列表，以 GameListAdapter 显示
 */
public abstract class H5GameTabListFragment extends H5TabListFragment<GameInfoBean> {

    @Override
    protected Type listType() {
        return new TypeToken<List<GameInfoBean>>() {
        }.getType();
    }

    @Override
    protected BaseListAdapter<GameInfoBean, ?> createAdapter() {
        return new GameListAdapter(activity);
    }
}
