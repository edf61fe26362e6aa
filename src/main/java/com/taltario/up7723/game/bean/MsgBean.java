/*
 * Wraps a submit response's user-facing message, first_msg, read-only.
 */
package com.taltario.up7723.game.bean;

/**
 * 提交类接口的返回：first_msg 为给用户的提示（如首次分享奖励）
 */
public class MsgBean {
    private String first_msg;

    public String getFirst_msg() {
        return first_msg;
    }
}
