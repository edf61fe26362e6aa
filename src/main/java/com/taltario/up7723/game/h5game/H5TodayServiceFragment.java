/*
 * Lists games opening servers today by sending day 0 to the shared game_h5kf endpoint; the
 * tomorrow tab differs only in sending day 1.
 */
package com.taltario.up7723.game.h5game;

import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.Map;

/**
 * H5 今日开服
 */
public class H5TodayServiceFragment extends H5GameTabListFragment {

    public static H5TodayServiceFragment newInstance() {
        return new H5TodayServiceFragment();
    }
    @Override
    protected String api() {
        return ServiceInterface.game_h5kf;
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("day", 0);
    }
}
