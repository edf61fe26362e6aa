/*
 * Holds one collection entry: id, title, icon, game count, and the user's favourite state with its
 * count. is_shoucang and collect_count have setters, so both can change in place after loading,
 * for example when the favourite state flips. hiddivider is a settable flag kept alongside the
 * data.
 */
package com.taltario.up7723.find.bean;

/**
 * 合集（游戏单）
 */
public class HejiListBean {
    private String id;
    private String title;
    private String icon;
    private int game_count;
    private int is_shoucang;
    private int collect_count;
    private boolean hiddivider;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getGame_count() {
        return game_count;
    }

    public int getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(int is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public boolean isHiddivider() {
        return hiddivider;
    }

    public void setHiddivider(boolean hiddivider) {
        this.hiddivider = hiddivider;
    }
}
