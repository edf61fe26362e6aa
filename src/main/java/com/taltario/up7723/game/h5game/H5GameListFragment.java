/*
 * The plain online-play game list: it requests game_h5gl and adds no request parameters of its
 * own.
 */
package com.taltario.up7723.game.h5game;

import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.Map;

/**
 * 在线玩：H5 游戏列表
 */
public class H5GameListFragment extends H5GameTabListFragment {
    @Override
    protected String api() {
        return ServiceInterface.game_h5gl;
    }

    @Override
    protected void putParams(Map<String, Object> params) {

    }
}
