/*
 * Privilege gift-pack tab. It uses the same game_h5lb endpoint as the played-games gift packs, but
 * asks with type 2 and sends no user id.
 */
package com.taltario.up7723.game.h5game;

import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.Map;

/**
 * H5 特权礼包：有特权礼包的游戏
 */
public class H5PrivilegeLibaoFragment extends H5GameTabListFragment {

    public static H5PrivilegeLibaoFragment newInstance() {
        return new H5PrivilegeLibaoFragment();
    }

    @Override
    protected String api() {
        return ServiceInterface.game_h5lb;
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("type", 2);
    }
}
