/*
 * Two unread counters for the message box, Serializable so the bean can be put in a Bundle.
 */
package com.taltario.up7723.user.bean;

import java.io.Serializable;

/**
 * 消息盒子的未读数
 */
public class MessageBoxBean implements Serializable {
    public int all_andIM_unread;
    public int app_update_unread;
}
