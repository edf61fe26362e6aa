/*
 * Lists games opening servers tomorrow by sending day 1 to the shared game_h5kf endpoint; the
 * today tab differs only in sending day 0.
 */
package com.taltario.up7723.game.h5game;

import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.Map;

/**
 * H5 明日开服
 */
public class H5TomorrowServiceFragment extends H5GameTabListFragment {

    public static H5TomorrowServiceFragment newInstance() {
        return new H5TomorrowServiceFragment();
    }
    @Override
    protected String api() {
        return ServiceInterface.game_h5kf;
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("day", 1);
    }
}
