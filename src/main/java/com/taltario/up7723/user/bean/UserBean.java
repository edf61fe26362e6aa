package com.taltario.up7723.user.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String uid;
    private String www_uid;
    private String username;
    private String token;
    private String mobile;
    private String avatar;
    private String bbs_uid;
    private String balance;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWww_uid() {
        return www_uid;
    }

    public void setWww_uid(String www_uid) {
        this.www_uid = www_uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBbs_uid() {
        return bbs_uid;
    }

    public void setBbs_uid(String bbs_uid) {
        this.bbs_uid = bbs_uid;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
