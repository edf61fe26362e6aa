/*
 * Holds only a static needRefresh flag, shared across the process and false after a process
 * restart.
 */
package com.taltario.up7723.user.personalcenter;

/**
 * “我的”页：收藏等变化后置 needRefresh，页面回到前台时据此重新加载
 */
public class MineFragment {
    public static boolean needRefresh;
}
