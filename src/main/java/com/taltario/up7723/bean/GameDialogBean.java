/*
 * Holds the list of games offered in the home-page booking dialog, read through its single getter.
 */
package com.taltario.up7723.bean;

import com.taltario.up7723.game.bean.GameInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页预约弹窗的数据：可预约的游戏
 */
public class GameDialogBean implements Serializable {
    private List<GameInfoBean> booking_game;

    public List<GameInfoBean> getBooking_game() {
        return booking_game;
    }
}
