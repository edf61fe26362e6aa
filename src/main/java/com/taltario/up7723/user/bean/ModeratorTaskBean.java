package com.taltario.up7723.user.bean;

/**
 * 版主申请的任务
 */
public class ModeratorTaskBean {
}
