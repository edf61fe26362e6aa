package com.taltario.up7723.bean;

/**
 * 下载事件，经 EventBus 发出；DOWNLOAD 表示有游戏开始下载
 */
public class DownloadEventBean {
    public static final String DOWNLOAD = "download";

    private String type;

    public DownloadEventBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
