/*
 * Callbacks for one download task's lifecycle. onEnqueue, onSuspended and onUnzipping have empty
 * defaults, so implementers must provide only the other six methods.
 */
package com.taltario.up7723.http.download;

/**
 * 下载任务状态回调，按 getGameId 与任务对应
 */
public interface DownloadCallback<T extends DownloadModel> {

    String getGameId();

    void onStart(T model);

    void onProgress(T model);

    void onPause(T model);

    void onFailure(T model);

    void onSuccess(T model);

    void onDelete(T model);

    default void onEnqueue(T model) {
    }

    default void onSuspended(T model) {
    }

    default void onUnzipping(T model, int progress) {
    }
}
