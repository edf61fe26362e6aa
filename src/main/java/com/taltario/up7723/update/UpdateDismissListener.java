/*
 * Callbacks from the update dialog for closing and for cancelling, each told whether this update
 * is forced.
 */
package com.taltario.up7723.update;

/**
 * 更新弹窗关闭的回调，isForce 为本次是否强制更新
 */
public interface UpdateDismissListener {
    void onDismiss(boolean isForce);

    void cancel(boolean isForce);
}
