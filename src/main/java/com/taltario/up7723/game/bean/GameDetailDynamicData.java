package com.taltario.up7723.game.bean;

/**
 * 游戏详情中随用户变化的数据（预约状态等）
 */
public class GameDetailDynamicData {
    private int is_booking;

    public int getIs_booking() {
        return is_booking;
    }
}
