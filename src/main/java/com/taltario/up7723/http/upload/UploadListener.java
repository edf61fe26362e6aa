/*
 * Declares the callbacks an upload reports to. Most of them pass the UploadModel, so the receiver
 * reads state, progress and result fields from it. Video progress and obb progress pass only a
 * bare int, and end, interruption and cancel pass nothing.
 */
package com.taltario.up7723.http.upload;

import com.taltario.up7723.upshare.bean.ShareGameBean;

/**
 * 上传与提交的回调，都在主线程
 */
public interface UploadListener {

    void onLoading(UploadModel mode);

    void onTokenSuccess(UploadModel mode);

    void onUploadSuccess(UploadModel mode);

    void onEnd();

    /**
     * 服务器已有该安装包（或修改时沿用原包），不必上传
     */
    void onNoUploadEnd(UploadModel mode);

    void onSubmitSuccessWithMsg(UploadModel mode, String firstmsg);

    void onSubmitNoData(UploadModel mode, String errorMsg);

    /**
     * 带 flag 的提交成功，返回新分享的信息
     */
    void onSubmitSuccess(UploadModel mode, ShareGameBean response);

    void onSubmitFailed(UploadModel mode, String errorMsg);

    void onUploadFailed(UploadModel mode);

    void onProgress(UploadModel mode);

    void onStart(UploadModel mode);

    void onInterrupted();

    void onCancel();

    void onCheckMd5Failed(UploadModel mode, String errmsg);

    void onTokenFailed(UploadModel mode, String errmsg);

    void onMd5Value(UploadModel mode);

    void onCheckMd5Success(UploadModel mode);

    /**
     * Carries only the percentage, without the model, so from the call alone the receiver cannot
     * tell which upload it belongs to.
     */
    void onVideoProgress(int pro);

    void onVideoUploadSuccess(UploadModel mode);

    void onVideoUploadFailed(UploadModel mode);

    /**
     * 数据包传完一个：第一个的地址与 md5 在 obbUrl、obbMd5，第二个的地址在 extra5
     */
    void onObbInfo(UploadModel mode);

    void onObbStart(UploadModel mode);

    void onObbUploadFailed(UploadModel mode);

    void onObbProgress(int pro);

    void onObbSecondProgress(int pro);
}
