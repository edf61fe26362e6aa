/*
 * Holds three GameInfoBean lists for the new-games page behind getters only. Nothing in the class
 * assigns the fields, so they stay null unless filled from outside, for example by a JSON parser.
 */
package com.taltario.up7723.game.h5game.bean;

import com.taltario.up7723.game.bean.GameInfoBean;

import java.util.List;

/**
 * H5 新游：本周、上周与更早（分页）
 */
public class H5NewGameBean {
    private List<GameInfoBean> this_week;
    private List<GameInfoBean> last_week;
    private List<GameInfoBean> last_year;

    public List<GameInfoBean> getThis_week() {
        return this_week;
    }

    public List<GameInfoBean> getLast_week() {
        return last_week;
    }

    public List<GameInfoBean> getLast_year() {
        return last_year;
    }
}
