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
 * H5 今日开服
 */
public class H5TodayServiceFragment extends H5TabListFragment<GameInfoBean> {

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
