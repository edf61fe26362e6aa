/*
 * Describes one customer-service contact. service_type decides whether public_value is used as a
 * QQ number, a link or a number to copy.
 */
package com.taltario.up7723.game.bean;

import java.io.Serializable;

/**
 * 游戏客服：service_type 1 为 QQ 会话，2 为链接，3 为复制号码
 */
public class GameServiceBean implements Serializable {
    private int service_type;
    private String public_value;

    public int getService_type() {
        return service_type;
    }

    public String getPublic_value() {
        return public_value;
    }
}
