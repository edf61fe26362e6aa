package com.taltario.up7723.bean;

/**
 * 腾讯游戏下载行为上报的事件，经 EventBus 发出
 */
public class ActionPostParams {
    private String sence;
    private String source_sence;
    private String tencent_id;
    private int action;
    private int position;
    private int status;
    private int event;
    private String pkg;

    public ActionPostParams(String sence, String source_sence, String tencent_id, int action, int position) {
        this.sence = sence;
        this.source_sence = source_sence;
        this.tencent_id = tencent_id;
        this.action = action;
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }
}
