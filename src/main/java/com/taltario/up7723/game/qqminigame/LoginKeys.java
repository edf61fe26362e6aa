/*
 * Defines shared string keys for login details, namely type, account, nickname, openid, openkey
 * and access token, plus one fixed integer, loginSourceFlag, which this class itself never reads.
 */
package com.taltario.up7723.game.qqminigame;

public class LoginKeys {
    /**
     * 登录方式
     */
    public static final String loginType = "login_type";
    /**
     * 登录用户的账号
     */
    public static final String loginAccount = "login_account";
    /**
     * 登录的用户昵称
     */
    public static final String loginNickname = "login_nickname";
    /**
     * 登录的openid
     */
    public static final String loginOpenId = "login_openid";
    /**
     * 登录的openkey
     */
    public static final String loginOpenKey = "login_openkey";
    /**
     * 登录的accesstoken
     */
    public static final String loginAccessToken = "login_accesstoken";
    public static final int loginSourceFlag = 2;

}
