package com.taltario.up7723.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 腾讯游戏下载行为上报的事件，经 EventBus 发出
 */
public class ActionPostParams implements Parcelable {
    private String sence;
    private String source_sence;
    private String tencent_id;
    private int action;
    private int position;
    private int status;
    private int event;
    private int type;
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

    protected ActionPostParams(Parcel in) {
        sence = in.readString();
        source_sence = in.readString();
        tencent_id = in.readString();
        action = in.readInt();
        position = in.readInt();
        status = in.readInt();
        event = in.readInt();
        type = in.readInt();
        pkg = in.readString();
    }

    public static final Creator<ActionPostParams> CREATOR = new Creator<ActionPostParams>() {
        @Override
        public ActionPostParams createFromParcel(Parcel in) {
            return new ActionPostParams(in);
        }

        @Override
        public ActionPostParams[] newArray(int size) {
            return new ActionPostParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sence);
        dest.writeString(source_sence);
        dest.writeString(tencent_id);
        dest.writeInt(action);
        dest.writeInt(position);
        dest.writeInt(status);
        dest.writeInt(event);
        dest.writeInt(type);
        dest.writeString(pkg);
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

    public void setType(int type) {
        this.type = type;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }
}
