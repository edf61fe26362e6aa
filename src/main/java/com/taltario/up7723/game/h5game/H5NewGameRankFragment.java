/*
 * New-game ranking tab. It shares the game_h5rank endpoint with the popularity ranking, and the
 * two are told apart only by the type parameter.
 */
package com.taltario.up7723.game.h5game;

import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.Map;

/**
 * H5 新游榜
 */
public class H5NewGameRankFragment extends H5GameTabListFragment {

    public static H5NewGameRankFragment newInstance() {
        return new H5NewGameRankFragment();
    }
    @Override
    protected String api() {
        return ServiceInterface.game_h5rank;
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        // Type 1 selects the new-game ranking; H5PopularRankFragment sends 2 to the same endpoint.
        params.put("type", 1);
    }
}
