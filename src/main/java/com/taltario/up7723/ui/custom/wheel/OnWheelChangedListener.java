/*
 * Callback that WheelView sends after its current item changes, with the old and new indices.
 */
package com.taltario.up7723.ui.custom.wheel;

/**
 * 滚轮当前项改变的回调
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
