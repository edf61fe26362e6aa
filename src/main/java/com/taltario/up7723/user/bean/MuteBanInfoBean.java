/*
 * One mute reason option, an id paired with its display text.
 */
package com.taltario.up7723.user.bean;

/**
 * 禁言理由
 */
public class MuteBanInfoBean {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
