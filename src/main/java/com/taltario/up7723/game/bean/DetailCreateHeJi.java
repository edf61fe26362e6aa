/*
 * Holds one int flag, read through a method named exactly like the field.
 */
package com.taltario.up7723.game.bean;

/**
 * 用户是否已为该游戏创建过合集
 */
public class DetailCreateHeJi {
    private int is_create;

    public int is_create() {
        return is_create;
    }
}
