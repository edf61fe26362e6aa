/*
 * Holds a status and a game id set once in the constructor. It has no getters, so its values can
 * only be read by reflection, such as JSON serialization.
 */
package com.taltario.up7723.web.bean;

/**
 * 多游戏下载时回传给网页的状态
 */
public class MultiCallBackBean {
    private int status;
    private String game_id;

    public MultiCallBackBean(int status, String gameId) {
        this.status = status;
        this.game_id = gameId;
    }
}
