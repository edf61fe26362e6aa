package com.taltario.up7723.classic;

/**
 * 多类型列表（无底部加载项时同 MultiTypeAdapter）
 */
public class MultiItemAdapter extends MultiTypeAdapter {
}
