/*
 * Builds a full-width update sheet anchored to the bottom of the screen around an UpdateView2, and
 * wires the view's buttons to a permission check, the update start and cancellation. The caller
 * constructs the Builder with the activity, an optional fragment and a permission listener, sets
 * the update data and dismiss listener, then calls create. The data must be set before create,
 * because setData and the cancel path read it. Unlike UpdateDialog, the update begins at once when
 * permission 1 is already held, and cancelling closes the sheet without a confirm prompt.
 */
package com.taltario.up7723.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.update.bean.UpdateBean;
import com.taltario.up7723.widget.CustomDialog;

public class UpdateDialog2 extends BaseUpdateDialog {

    private UpdateView2 updateView;

    public UpdateDialog2(Context context) {
        super(context);
    }

    public UpdateDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void performUpdate() {
        if (updateView != null) {
            updateView.startUpdate();
        }
        // The sheet closes once the view has either opened the installer for a cached apk or
        // handed the download to UpdateAppIntentService, since UpdateView2 shows no progress of
        // its own.
        dismiss();
    }


    public void setUpdateView(UpdateView2 updateView) {
        this.updateView = updateView;
    }

    public static class Builder {
        private Activity activity;
        private Fragment mFragment;
        private PermissionUtils.EmulatorStateListener permissionGrant;
        private UpdateBean updateData;
        private UpdateView2 updateView;
        private UpdateDismissListener dismissListener;
        private CustomDialog customDialog;

        public Builder(Activity activity, PermissionUtils.EmulatorStateListener permissionGrant, Fragment fragment) {
            this.activity = activity;
            this.mFragment = fragment;
            this.permissionGrant = permissionGrant;
        }

        public UpdateDialog2.Builder setUpdateData(UpdateBean updateData) {
            this.updateData = updateData;
            return this;
        }

        public UpdateDialog2.Builder setDismissListener(UpdateDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        private void showCancelConfirm(final UpdateDialog2 updateDialog) {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle("提示").setMessage("放弃此次更新？")
                    .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateView.setCancel();
                            updateDialog.dismiss();
                            if (dismissListener != null) {
                                dismissListener.cancel(updateData.getForce() == 0);
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            customDialog = builder.create();
            customDialog.show();
        }

        public UpdateDialog2 create() {
            final LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UpdateDialog2 dialog = new UpdateDialog2(activity, R.style.Dialog);
            Window window = dialog.getWindow();
            // Bottom gravity, zero decor padding and a MATCH_PARENT width let the sheet reach both
            // side edges and the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            View layout = inflater.inflate(R.layout.custom_update_dialog_layout2, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Outside touches are ignored, so only the view's buttons or performUpdate close the
            // sheet.
            dialog.setCanceledOnTouchOutside(false);
            updateView = layout.findViewById(R.id.custom_updateDialog_update);
            dialog.setUpdateView(updateView);
            updateView.setData(updateData);
            updateView.setUpdateViewListener(new UpdateView2.UpdateView2Listener() {
                @Override
                public void onUpdate() {
                    try {
                        // When permission 1 is already granted, the update starts right away
                        // through performUpdate. Otherwise the permission is requested with code
                        // 1, through the fragment if one was passed and through the activity if
                        // not, and the sheet stays open.
                        if (PermissionUtils.checkPermission(activity, 1)) {
                            dialog.performUpdate();
                        }else if (mFragment != null) {
                            PermissionUtils.requestFragmentPermission(activity, mFragment, 1, permissionGrant, true);
                        } else {
                            PermissionUtils.requestPermission(activity, 1, permissionGrant, true);
                        }
                    } catch (RuntimeException exception) {
                    }
                }

                // UpdateView2 fires this after opening the installer. When startUpdate runs
                // through performUpdate, the sheet is dismissed right after anyway.
                @Override
                public void onDismiss() {

                }

                @Override
                public void cancel() {
                    // setCancel may start a background download in UpdateView2 before the sheet
                    // closes. The cancel text is enabled only when getForce() is not 0, so the
                    // flag reported to dismissListener is false on this path.
                    updateView.setCancel();
                    dialog.dismiss();
                    if (dismissListener != null) {
                        dismissListener.cancel(updateData.getForce() == 0);
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Returns true for every key, back included, so the sheet is never closed by a
                    // key press.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        event.getAction();
                    }
                    return true;
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
