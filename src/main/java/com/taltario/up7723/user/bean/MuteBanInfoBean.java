package com.taltario.up7723.user.bean;

/**
 * 禁言理由
 */
public class MuteBanInfoBean {
}
