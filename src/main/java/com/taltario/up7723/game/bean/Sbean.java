/*
 * Server-provided wish prompt: the tips text plus fid, the wish forum section.
 */
package com.taltario.up7723.game.bean;

/**
 * 许愿的提示语与许愿版块（搜不到游戏时的许愿行）
 */
public class Sbean {
    private String tips;
    private String fid;

    public String getTips() {
        return tips;
    }

    public String getFid() {
        return fid;
    }
}
