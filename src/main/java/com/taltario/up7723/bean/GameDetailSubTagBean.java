package com.taltario.up7723.bean;

import java.io.Serializable;

/**
 * 一个游戏标签；type 为所在组的名字，点开后按它筛选同类游戏
 */
public class GameDetailSubTagBean implements Serializable {
    private int id;
    private String name;
    private String type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
