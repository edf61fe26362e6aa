/*
 * Keeps a static unread private-message count, which reset sets back to zero.
 */
package com.taltario.up7723.user.im.utils;

/**
 * 私信的未读状态
 */
public class ImUtils {
    private static int unreadCount;

    /**
     * 离开当前页去看合集前清掉未读数
     */
    public static void reset() {
        unreadCount = 0;
    }
}
