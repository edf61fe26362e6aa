/*
 * Holds one floor of a forum thread: ids, author, message, recommendation count, vote state and
 * attached voice clips. Only recommend_add and is_vote have setters, so they are the only fields
 * this class lets change after loading.
 */
package com.taltario.up7723.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主题详情里的一楼：pid 为空时是主题本身，is_vote 为 "1" 表示已推荐/支持
 */
public class SubjectDetailBean implements Serializable {
    private String tid;
    /**
     * Defaults to the empty string rather than null, because the empty value is what marks the
     * thread itself.
     */
    private String pid = "";
    private String authorid;
    private String author;
    private String message;
    private int recommend_add;
    private String is_vote;
    /**
     * Has no default, so it stays null unless it is filled.
     */
    private ArrayList<VoiceBean> voice;

    public String getTid() {
        return tid;
    }

    public String getPid() {
        return pid;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessage() {
        return message;
    }

    public int getRecommend_add() {
        return recommend_add;
    }

    public void setRecommend_add(int recommend_add) {
        this.recommend_add = recommend_add;
    }

    public String getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(String is_vote) {
        this.is_vote = is_vote;
    }

    public ArrayList<VoiceBean> getVoice() {
        return voice;
    }
}
