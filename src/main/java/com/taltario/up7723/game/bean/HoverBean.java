package com.taltario.up7723.game.bean;

/**
 * 悬浮窗插件（host-window）的安装包信息，id 以 "hover_" 开头
 */
public class HoverBean extends GameInfoBean {
}
