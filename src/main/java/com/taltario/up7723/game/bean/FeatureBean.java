package com.taltario.up7723.game.bean;

/**
 * 游戏的功能包信息，id 为 "游戏 id_功能包 id"
 */
public class FeatureBean extends GameInfoBean {
}
