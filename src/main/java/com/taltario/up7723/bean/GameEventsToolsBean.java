/*
 * Holds one tool entry's name and target. app_id is a string so it can hold either kind of target
 * the type selects.
 */
package com.taltario.up7723.bean;

import java.io.Serializable;

/**
 * 游戏工具：tool_type 1 为网页，2 为游戏，目标在 app_id
 */
public class GameEventsToolsBean implements Serializable {
    private String name;
    private int tool_type;
    private String app_id;

    public String getName() {
        return name;
    }

    public int getTool_type() {
        return tool_type;
    }

    public String getApp_id() {
        return app_id;
    }
}
