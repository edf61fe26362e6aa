/*
 * One user found by search: uid, nickname, avatar image and signature text, all read-only through
 * getters.
 */
package com.taltario.up7723.game.bean;

/**
 * 搜索到的用户
 */
public class TuiJianUserInfo {
    private String uid;
    private String nickname;
    private String avatar;
    private String signature;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }
}
