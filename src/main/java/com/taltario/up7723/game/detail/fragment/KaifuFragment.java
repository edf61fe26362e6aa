/*
 * Shows the server-opening schedule carried in the static detail data, with no network request.
 * onCreate reads the static data from the arguments and passes its list to setItems before the
 * view exists. The base class then displays the list when the view is created.
 */
package com.taltario.up7723.game.detail.fragment;

import android.os.Bundle;

import com.taltario.up7723.game.bean.GameDetailDynamicData;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.KaifuBean;

/**
 * 详情页的开服页：静态数据里的开服列表
 */
public class KaifuFragment extends DetailTabListFragment<KaifuBean> {

    public static KaifuFragment newInstance(GameDetailStaticData staticData, GameDetailDynamicData dynamicData) {
        KaifuFragment fragment = new KaifuFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATIC_DATA_KEY, staticData);
        bundle.putParcelable(DYNAMIC_DATA_KEY, dynamicData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameDetailStaticData staticData = getArguments().getParcelable(STATIC_DATA_KEY);
        if (staticData != null) {
            // A null list from getKaifu leaves the tab showing its empty text.
            setItems(staticData.getKaifu());
        }
    }

    @Override
    protected String emptyText() {
        return "暂无开服信息";
    }

    @Override
    protected String rowText(KaifuBean item) {
        return item.getTime() + "  " + item.getServer_name();
    }
}
