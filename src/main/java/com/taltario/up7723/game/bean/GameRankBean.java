/*
 * Carries one ranking a game appears on: the list's name, the game's place in it and a flag value.
 */
package com.taltario.up7723.game.bean;

import java.io.Serializable;

/**
 * 游戏所在的排行榜与名次
 */
public class GameRankBean implements Serializable {
    private String name;
    private int rank;
    private int flag;

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getFlag() {
        return flag;
    }
}
