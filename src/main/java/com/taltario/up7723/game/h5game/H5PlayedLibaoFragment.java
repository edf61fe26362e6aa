package com.taltario.up7723.game.h5game;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.user.UserManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import dradanor.GameListAdapter;

/**
 * H5 我玩过的游戏的礼包，未登录时没有
 */
public class H5PlayedLibaoFragment extends H5TabListFragment<GameInfoBean> {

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
        if (UserManager.getInstance().isLogin()) {
            params.put("uid", UserManager.getInstance().getUser().getUid());
        }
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
