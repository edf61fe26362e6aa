/*
 * Adapts DownloadCallback for callers that care only about completion. Every state callback except
 * success does nothing, and onSuccess with a DownloadModel forwards to the abstract onSuccess with
 * an Object. getGameId returns the id given to setTaskId, which stays null until it is set.
 */
package com.taltario.up7723.http.download;

/**
 * 只关心下载完成的任务监听，按 setTaskId 设的 id 与任务对应
 */
public abstract class DownloadListener implements DownloadCallback<DownloadModel> {
    private String taskId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String getGameId() {
        return taskId;
    }

    public abstract void onSuccess(Object values);

    @Override
    public void onSuccess(DownloadModel model) {
        // The cast to Object selects the abstract overload instead of calling this method again.
        onSuccess((Object) model);
    }

    @Override
    public void onStart(DownloadModel model) {
    }

    @Override
    public void onProgress(DownloadModel model) {
    }

    @Override
    public void onPause(DownloadModel model) {
    }

    @Override
    public void onFailure(DownloadModel model) {
    }

    @Override
    public void onDelete(DownloadModel model) {
    }
}
