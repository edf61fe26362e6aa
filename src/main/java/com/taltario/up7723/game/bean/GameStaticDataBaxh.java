/*
 * Holds the detail info panel's filing entry: a heading, the filing number in icp_code, and the
 * url opened when it is tapped.
 */
package com.taltario.up7723.game.bean;

import java.io.Serializable;

/**
 * 详情信息栏里的备案号，点击打开 url
 */
public class GameStaticDataBaxh implements Serializable {
    private String title;
    private String icp_code;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcp_code() {
        return icp_code;
    }

    public String getUrl() {
        return url;
    }
}
