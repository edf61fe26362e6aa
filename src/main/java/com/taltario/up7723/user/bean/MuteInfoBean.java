package com.taltario.up7723.user.bean;

/**
 * 禁言天数选项
 */
public class MuteInfoBean {
}
