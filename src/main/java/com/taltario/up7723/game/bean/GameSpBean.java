/*
 * One filter option for game lists, set whole by the constructor and read by getters. There are no
 * setters, so changing the selection means making a new instance.
 */
package com.taltario.up7723.game.bean;

/**
 * 游戏列表的筛选项（标签、大小、排序）；is_check 为 1 表示选中
 */
public class GameSpBean {
    private int id;
    private int is_check;
    private String name;

    public GameSpBean(int id, int is_check, String name) {
        this.id = id;
        this.is_check = is_check;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIs_check() {
        return is_check;
    }

    public String getName() {
        return name;
    }
}
