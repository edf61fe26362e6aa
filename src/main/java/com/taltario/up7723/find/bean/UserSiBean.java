/*
 * Follow-result record read through getters; msg holds the accompanying message text.
 */
package com.taltario.up7723.find.bean;

/**
 * 关注或取消关注版块的结果：follow 为 1 表示已关注
 */
public class UserSiBean {
    private String msg;
    private int follow;

    public String getMsg() {
        return msg;
    }

    public int getFollow() {
        return follow;
    }
}
