package com.taltario.up7723.bean;

/**
 * 游戏详情可领取的一张代金券
 */
public class GameDetailVoucherBean {
    private String id;
    private String title;
    private int money;
    private String condition;
    private int is_get;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getMoney() {
        return money;
    }

    public String getCondition() {
        return condition;
    }

    public int getIs_get() {
        return is_get;
    }
}
