/*
 * Builds a centred update dialog around an UpdateView and turns the view's three callbacks into a
 * permission request, a dismissal and a prompt to confirm giving up the update. The caller
 * constructs the Builder with the activity, an optional fragment and a permission listener, sets
 * the data and dismiss listener, then calls create. setUpdateData must come before create, because
 * create and every callback read updateData.getForce(). The dialog keeps the view so performUpdate
 * can start the download later. The Builder keeps the prompt dialog so onDismiss can close it as
 * well.
 */
package com.taltario.up7723.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.update.bean.UpdateBean;
import com.taltario.up7723.widget.CustomDialog;

public class UpdateDialog extends BaseUpdateDialog {

    private UpdateView updateView;

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void performUpdate() {
        // setUpdateView is only called from Builder.create, so a dialog made directly with a
        // constructor has no view and this does nothing.
        if (updateView != null) {
            updateView.startUpdate();
        }
    }

    public void setUpdateView(UpdateView updateView) {
        this.updateView = updateView;
    }

    public static class Builder {
        private Activity activity;
        private Fragment mFragment;
        private PermissionUtils.EmulatorStateListener permissionGrant;
        private UpdateBean updateData;
        private UpdateView updateView;
        private UpdateDismissListener dismissListener;
        private CustomDialog customDialog;

        public Builder(Activity activity, PermissionUtils.EmulatorStateListener permissionGrant, Fragment fragment) {
            this.activity = activity;
            this.mFragment = fragment;
            this.permissionGrant = permissionGrant;
        }

        public UpdateDialog.Builder setUpdateData(UpdateBean updateData) {
            this.updateData = updateData;
            return this;
        }

        public UpdateDialog.Builder setDismissListener(UpdateDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Asks whether to give up the update. Callers reach it only when getForce() is 1, so the
         * flag passed to dismissListener.cancel on these paths is false. The positive button marks
         * the view cancelled before closing the update dialog. The negative button only closes the
         * prompt, leaving the update dialog up.
         */
        private void showCancelConfirm(final UpdateDialog updateDialog) {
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
            // Kept in a field so onDismiss can close a prompt that is still showing.
            customDialog = builder.create();
            customDialog.show();
        }

        public UpdateDialog create() {
            final LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UpdateDialog dialog = new UpdateDialog(activity, R.style.Dialog);
            View layout = inflater.inflate(R.layout.custom_update_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Outside touches are ignored, so the dialog closes only through the view's callbacks
            // or the prompt.
            dialog.setCanceledOnTouchOutside(false);
            updateView = layout.findViewById(R.id.custom_updateDialog_update);
            dialog.setUpdateView(updateView);
            updateView.setData(updateData);
            updateView.setUpdateViewListener(new UpdateView.UpdateViewListener() {
                @Override
                public void onUpdate() {
                    // Uses the fragment-based request when a fragment was passed to the Builder
                    // and the activity-based one otherwise, both with request code 1 and the
                    // permissionGrant listener. The download itself is not started here.
                    if (mFragment != null) {
                        PermissionUtils.requestFragmentPermission(activity, mFragment, 1, permissionGrant, true);
                    } else {
                        PermissionUtils.requestPermission(activity, 1, permissionGrant, true);
                    }
                }

                @Override
                public void onDismiss() {
                    if (dismissListener != null) {
                        // Reports first, then closes the update dialog and any cancel prompt still
                        // open, so nothing is left on screen.
                        dismissListener.onDismiss(updateData.getForce() == 0);
                    }
                    dialog.dismiss();
                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                }

                @Override
                public void cancel() {
                    // For any getForce() other than 1 nothing happens. For 0 the view also hides
                    // its close icon, so this callback cannot fire from it.
                    if (updateData.getForce() == 1) {
                        showCancelConfirm(dialog);
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_UP gives one prompt per back press rather than one for
                    // the press and another for the release. Returning true for every key consumes
                    // back too, so the system never closes the dialog on its own.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (updateData.getForce() == 1) {
                            showCancelConfirm(dialog);
                        }
                    }
                    return true;
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
