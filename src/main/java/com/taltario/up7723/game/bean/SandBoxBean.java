package com.taltario.up7723.game.bean;

/**
 * 沙盒插件（修改器）的安装包信息，id 以 "box_" 开头
 */
public class SandBoxBean extends GameInfoBean {
}
