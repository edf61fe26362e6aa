package com.taltario.up7723.main.bean;

/**
 * 启动页广告配置
 */
public class SplashBean {
}
