package com.taltario.up7723.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 腾讯游戏下载行为上报的事件，经 EventBus 发出
 */
public class ActionPostParams implements Serializable, Parcelable {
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

    public ActionPostParams(int sence, int source_sence, String tencent_id, int action, int position) {
        this(String.valueOf(sence), String.valueOf(source_sence), tencent_id, action, position);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<ActionPostParams> CREATOR = new Creator<ActionPostParams>() {
        @Override
        public ActionPostParams createFromParcel(Parcel in) {
            return (ActionPostParams) in.readSerializable();
        }

        @Override
        public ActionPostParams[] newArray(int size) {
            return new ActionPostParams[size];
        }
    };
}
