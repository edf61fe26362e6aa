/*
 * Gift-pack tab for H5 games the user has played. It uses the game_h5lb endpoint with type 1,
 * declares itself tied to sign-in, and adds the user's uid only when someone is logged in.
 */
package com.taltario.up7723.game.h5game;

import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.user.UserManager;

import java.util.Map;

/**
 * H5 我玩过的游戏的礼包，未登录时没有
 */
public class H5PlayedLibaoFragment extends H5GameTabListFragment {

    public static H5PlayedLibaoFragment newInstance() {
        return new H5PlayedLibaoFragment();
    }

    @Override
    protected boolean followsSignIn() {
        return true;
    }

    @Override
    protected String api() {
        return ServiceInterface.game_h5lb;
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("type", 1);
        // With no signed-in user, the request is sent with type alone and no uid.
        if (UserManager.getInstance().isLogin()) {
            params.put("uid", UserManager.getInstance().getUser().getUid());
        }
    }
}
