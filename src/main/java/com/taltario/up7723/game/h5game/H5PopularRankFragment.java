/*
 * Popularity ranking tab on the game_h5rank endpoint, selected with type 2, where the new-game
 * ranking sends 1.
 */
package com.taltario.up7723.game.h5game;

import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.Map;

/**
 * H5 人气榜
 */
public class H5PopularRankFragment extends H5GameTabListFragment {

    public static H5PopularRankFragment newInstance() {
        return new H5PopularRankFragment();
    }
    @Override
    protected String api() {
        return ServiceInterface.game_h5rank;
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("type", 2);
    }
}
