/*
 * Usage counter for one entry point: its type id, a timestamp, a count and the app version code.
 * toString turns every field into JSON with Gson, so renaming a field changes the reported key.
 */
package com.taltario.up7723.user.bean;

import com.google.gson.Gson;

/**
 * 一个入口的使用次数，toString 为上报用的 JSON
 */
public class SendDataBean {
    private String typeid;
    private long add_time;
    private int counts;
    private int version_code;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    @Override
    public String toString() {
        // A new Gson instance is built on each call. Field names such as add_time become JSON keys
        // exactly as written.
        return new Gson().toJson(this);
    }
}
