/*
 * Static builders for the app's small dialogs. Most go through createAlertDialog, which fills one
 * shared layout with a title, a message and two buttons, hides the title or cancel button when its
 * text is empty, and sends both buttons to one listener before dismissing. The wrappers either
 * pass that listener straight on or filter it so only the commit button reaches the caller. Some
 * show the dialog themselves and others leave show to the caller. showConnectDialog uses its own
 * layout, and createGameOpenDialog returns a GameOpenDialog set up with the downloaded game.
 */
package com.taltario.up7723.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.dao.http.download.GameDownloadModel;

/**
 * 通用弹窗
 */
public class CommonDialog {

    /**
     * 下载完成后“打开游戏”弹窗
     */
    public static GameOpenDialog createGameOpenDialog(Activity activity, GameDownloadModel model) {
        // Returned without being shown; the caller decides when to show it.
        GameOpenDialog dialog = new GameOpenDialog(activity, R.style.CommonDialog);
        dialog.setMainGame(model);
        return dialog;
    }

    /**
     * 提示弹窗：标题、内容与两个按钮，点任一按钮都交给 listener（按 id 区分 dialog_alert_commit、dialog_alert_cancel）后关闭
     */
    public static Dialog createAlertDialog(Context context, String title, CharSequence msg, String commit, String cancel, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_alert);
        TextView titleView = dialog.findViewById(R.id.dialog_alert_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.dialog_alert_msg)).setText(msg);
        TextView commitView = dialog.findViewById(R.id.dialog_alert_commit);
        TextView cancelView = dialog.findViewById(R.id.dialog_alert_cancel);
        commitView.setText(commit);
        cancelView.setText(cancel);
        // Null or empty cancel text leaves a single commit button, which is how
        // createConfirmDialog gets its lone button.
        cancelView.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        // Shared by both buttons, so the listener tells them apart by v.getId(); the dialog is
        // dismissed after the listener runs, even when there is no listener.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        commitView.setOnClickListener(click);
        cancelView.setOnClickListener(click);
        return dialog;
    }

    /**
     * 只有“确定”按钮的提示弹窗
     */
    public static Dialog createConfirmDialog(Context context, String msg, View.OnClickListener listener) {
        // Null cancel text hides the cancel button.
        return createAlertDialog(context, "提示", msg, "确定", null, listener);
    }

    /**
     * 弹出卸载提示，点确认按钮时交给 listener
     */
    public static Dialog showUninstallDialog(Context context, CharSequence msg, String commit, final View.OnClickListener listener) {
        Dialog dialog = createAlertDialog(context, "提示", msg, commit, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the caller's listener sees commit clicks only.
                if (v.getId() == R.id.dialog_alert_commit && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Shown here, unlike the create methods.
        dialog.show();
        return dialog;
    }

    /**
     * 离开上传页时的确认：点按钮交给 listener（dialog_alert_commit 后台上传，dialog_alert_cancel 退出），需调用方 show
     */
    public static Dialog showConfirmDialog(Activity activity, String msg, View.OnClickListener listener) {
        // Both buttons reach the listener, so it must check the id to tell background upload from
        // exit.
        return createAlertDialog(activity, "提示", msg, "后台上传", "退出", listener);
    }

    /**
     * 删除确认，点确认按钮时交给 listener，需调用方 show
     */
    public static Dialog showDeleteConfirm(Activity activity, String title, String msg, String commit, final View.OnClickListener listener) {
        return createAlertDialog(activity, title, msg, commit, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only commit clicks are passed on; the listener is called without a null check,
                // so it must not be null.
                if (v.getId() == R.id.dialog_alert_commit) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 去系统设置开权限的提示，点确认按钮时交给 listener
     */
    public static Dialog showSettingDialog(Activity activity, String msg, String commit, final View.OnClickListener listener) {
        // Reuses the commit-only delete confirm with a permission title, then shows it.
        Dialog dialog = showDeleteConfirm(activity, "权限申请", msg, commit, listener);
        dialog.show();
        return dialog;
    }

    /**
     * 上传数据包前的流量提示，点按钮交给 listener（connect_continue 上传，connect_cancel 不传）后关闭
     */
    public static Dialog showConnectDialog(Activity activity, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_obb_connect);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs for either button before the dismiss; the listener must not be null.
                listener.onClick(v);
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.connect_cancel).setOnClickListener(click);
        dialog.findViewById(R.id.connect_continue).setOnClickListener(click);
        dialog.show();
        return dialog;
    }

    /**
     * 温馨提示弹窗：“我知道了”与“取消”，点击交给 listener
     */
    public static Dialog createTipDialog(Context context, String title, CharSequence msg, View.OnClickListener listener) {
        // Both buttons reach the listener, which checks the id if the two choices differ.
        return createAlertDialog(context, title, msg, "我知道了", "取消", listener);
    }
}
