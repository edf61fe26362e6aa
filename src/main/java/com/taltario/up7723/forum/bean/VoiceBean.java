/*
 * Holds one voice clip and its playback state. id, url and duration are read-only. The current
 * position and status have setters so the bean can follow the clip as it plays.
 */
package com.taltario.up7723.forum.bean;

import java.io.Serializable;

/**
 * 帖子里的语音：currentPlayStatus 为 1 时正在播放，currentPlayPosition 为播放到的毫秒数
 */
public class VoiceBean implements Serializable {
    private int id;
    private String url;
    private int duration;
    private int currentPlayPosition;
    private int currentPlayStatus;

    public int getID() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    public int getCurrentPlayStatus() {
        return currentPlayStatus;
    }

    public void setCurrentPlayStatus(int currentPlayStatus) {
        this.currentPlayStatus = currentPlayStatus;
    }
}
