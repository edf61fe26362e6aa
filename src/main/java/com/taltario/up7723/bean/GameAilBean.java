package com.taltario.up7723.bean;

/**
 * 加速盒子里的游戏
 */
public class GameAilBean {
}
