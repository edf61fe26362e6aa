package com.taltario.up7723.classic;

/**
 * 卡片内嵌的多类型列表
 */
public class ClassicTypeAdapter extends MultiTypeAdapter {
}
