package com.taltario.up7723.user.bean;

import java.io.Serializable;

/**
 * 个人中心的数据
 */
public class MinePersonalCenterBean implements Serializable {
}
