/*
 * One news or guide article for a game: its id, its title and the url opened to read it.
 */
package com.taltario.up7723.game.bean;

/**
 * 游戏的一篇资讯或攻略
 */
public class GameStrategy {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
