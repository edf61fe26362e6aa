/*
 * Serializable image configuration for the home screen, with frequency, type, related id and a
 * start and end time. When parsed with Gson, each field is filled from the key of the same name.
 */
package com.taltario.up7723.main.bean;

import java.io.Serializable;

/**
 * 首页图片配置：显示频率、类型、关联 id 与起止时间
 */
public class HomePicConfigBean implements Serializable {
    private int ll_frequency;
    private int ll_type;
    /**
     * A String rather than an int, so it keeps whatever id text the server sends.
     */
    private String ll_related_id;
    /**
     * start_time and end_time are longs and stay 0 when they are absent from the reply.
     */
    private long start_time;
    private long end_time;

    public int getLl_frequency() {
        return ll_frequency;
    }

    public void setLl_frequency(int ll_frequency) {
        this.ll_frequency = ll_frequency;
    }

    public int getLl_type() {
        return ll_type;
    }

    public void setLl_type(int ll_type) {
        this.ll_type = ll_type;
    }

    public String getLl_related_id() {
        return ll_related_id;
    }

    public void setLl_related_id(String ll_related_id) {
        this.ll_related_id = ll_related_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
