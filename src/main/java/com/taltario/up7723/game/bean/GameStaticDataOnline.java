/*
 * Holds one launch-info row for the detail info panel as a heading and its text.
 */
package com.taltario.up7723.game.bean;

import java.io.Serializable;

/**
 * 详情信息栏里的上线信息
 */
public class GameStaticDataOnline implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
