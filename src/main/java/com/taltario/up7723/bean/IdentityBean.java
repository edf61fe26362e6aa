/*
 * Bundles the logged-in user's ids, token and profile fields into one value. The fields are set
 * once in the constructor, and no method here reads or changes them.
 */
package com.taltario.up7723.bean;

/**
 * 交给网页的登录用户身份
 */
public class IdentityBean {
    private String www_uid;
    private String token;
    private String username;
    private String mobile;
    private String avatar;
    private String uid;
    private String bbs_uid;

    /**
     * Arguments map to fields in declaration order. All seven are strings, so swapping two, such
     * as uid and bbs_uid, still compiles.
     */
    public IdentityBean(String www_uid, String token, String username, String mobile, String avatar, String uid, String bbs_uid) {
        this.www_uid = www_uid;
        this.token = token;
        this.username = username;
        this.mobile = mobile;
        this.avatar = avatar;
        this.uid = uid;
        this.bbs_uid = bbs_uid;
    }
}
