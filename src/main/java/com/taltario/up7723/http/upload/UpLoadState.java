package com.taltario.up7723.http.upload;

/**
 * 安装包上传状态：START 待上传，PROGRESS 上传中，PROGRESSEND 已传完（或服务器已有），FAILED 失败，END 已提交
 */
public enum UpLoadState {
    START, PROGRESS, PROGRESSEND, FAILED, END
}
