package com.taltario.up7723.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.taltario.up7723.R;

/**
 * 确认弹窗：确定时以 WHICH_CONFIRM 回调，取消时以 WHICH_CANCEL 回调
 */
public class ConfirmDialog extends Dialog {
    public static final int WHICH_CONFIRM = 199;
    public static final int WHICH_CANCEL = 198;

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.Dialog);
        setContentView(R.layout.dialog_confirm_layout);
    }

    /**
     * 退出游戏前的确认
     */
    public static ConfirmDialog showQuitConfirm(Activity activity, DialogInterface.OnClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.bind("确定退出游戏吗？", "未保存的进度将会丢失", listener);
        dialog.show();
        return dialog;
    }

    private void bind(String title, String message, DialogInterface.OnClickListener listener) {
        ((TextView) findViewById(R.id.dialog_confirm_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_confirm_message)).setText(message);
        findViewById(R.id.dialog_confirm_ok).setOnClickListener(v -> onButton(listener, WHICH_CONFIRM));
        findViewById(R.id.dialog_confirm_cancel).setOnClickListener(v -> onButton(listener, WHICH_CANCEL));
    }

    private void onButton(DialogInterface.OnClickListener listener, int which) {
        dismiss();
        if (listener != null) {
            listener.onClick(this, which);
        }
    }
}
