/*
 * Serializable dynamic entry with an id and the www_uid, cid and fid numbers. When parsed with
 * Gson, each int is filled from the key of the same name and is 0 when absent.
 */
package com.taltario.up7723.main.bean;

import java.io.Serializable;

/**
 * 动态条目
 */
public class SubjectDynamicCommentBean implements Serializable {
    private int id;
    private int www_uid;
    private int cid;
    private int fid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWww_uid() {
        return www_uid;
    }

    public void setWww_uid(int www_uid) {
        this.www_uid = www_uid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
