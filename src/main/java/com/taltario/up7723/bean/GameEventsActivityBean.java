/*
 * Carries one game event entry: display name, title and colour text, plus the jump_type that
 * decides how the jump_add target is opened.
 */
package com.taltario.up7723.bean;

import java.io.Serializable;

/**
 * 游戏活动：jump_type 1 活动详情，2、3 网页，4 游戏详情，目标在 jump_add
 */
public class GameEventsActivityBean implements Serializable {
    private String name;
    private String title;
    private String color;
    /**
     * Only the values named in the class comment have a meaning; other values are not handled by
     * this class.
     */
    private int jump_type;
    private String jump_add;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_add() {
        return jump_add;
    }
}
