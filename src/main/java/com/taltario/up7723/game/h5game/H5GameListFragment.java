package com.taltario.up7723.game.h5game;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import dradanor.GameListAdapter;

/**
 * 在线玩：H5 游戏列表
 */
public class H5GameListFragment extends H5TabListFragment<GameInfoBean> {
    @Override
    protected String api() {
        return ServiceInterface.game_h5gl;
    }

    @Override
    protected void putParams(Map<String, Object> params) {

    }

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
