/*
 * One mute length option, an id paired with its display name.
 */
package com.taltario.up7723.user.bean;

/**
 * 禁言天数选项
 */
public class MuteInfoBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
