/*
 * Wraps a dialog so it can be posted as an event; the receiver gets the same Dialog instance that
 * was passed in.
 */
package com.taltario.up7723.bean;

import android.app.Dialog;

/**
 * 弹出的对话框，经 EventBus 交给当前页面，页面在它关闭时刷新
 */
public class SetDialogEventBusBean {
    private Dialog dialog;

    public SetDialogEventBusBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
