/*
 * States of one video upload: a start, progress, success, several kinds of failure, and the video
 * removed before submitting.
 */
package com.taltario.up7723.http.upload;

/**
 * 视频上传状态；VIDEO_DELETE 为用户删掉了视频，提交时不带视频
 */
public enum VideoState {
    START, PROGRESS, SUCCESS, FAILED, VIDEO_TOKEN_FAILED, VIDEO_DELETE
}
