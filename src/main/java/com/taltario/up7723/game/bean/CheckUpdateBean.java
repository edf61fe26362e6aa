/*
 * Holds the two game lists of an update check; either may be null when absent.
 */
package com.taltario.up7723.game.bean;

import java.util.List;

/**
 * 检查更新的结果：normal 为可更新的游戏，update 为有新版本的游戏
 */
public class CheckUpdateBean {
    public List<GameInfoBean> normal;
    public List<GameInfoBean> update;
}
