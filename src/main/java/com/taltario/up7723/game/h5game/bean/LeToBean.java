/*
 * Read-only holder for the online-play page settings. The two open flags are ints rather than
 * booleans, and each name labels its page.
 */
package com.taltario.up7723.game.h5game.bean;

/**
 * 在线玩页面的配置：QQ 小游戏与 H5 游戏两页是否打开及其名称
 */
public class LeToBean {
    private int qq_is_open;
    private int h5_is_open;
    private String qq_name;
    private String h5_name;

    public int getQq_is_open() {
        return qq_is_open;
    }

    public int getH5_is_open() {
        return h5_is_open;
    }

    public String getQq_name() {
        return qq_name;
    }

    public String getH5_name() {
        return h5_name;
    }
}
