/*
 * Read-only record of one earlier release of a game. version_code is a long, while size is a
 * String, so any arithmetic on size needs parsing first.
 */
package com.taltario.up7723.game.bean;

/**
 * 游戏的一个历史版本
 */
public class GameHistoryBean {
    private int app_id;
    private String package_name;
    private long version_code;
    private String version_name;
    private String url;
    private String size;

    public int getApp_id() {
        return app_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public long getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
