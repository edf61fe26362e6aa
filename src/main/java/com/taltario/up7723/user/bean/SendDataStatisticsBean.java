/*
 * Batch of pending usage statistics. It holds one SendDataBean per fixed entry point, each null
 * until set, plus a map of forum-section counters keyed by a quoted "fid_id" string, plus the
 * batch start time. Fixed entries are replaced whole through their setters. Section counters are
 * added by changing the map that getBbs_ returns.
 */
package com.taltario.up7723.user.bean;

import java.util.HashMap;

/**
 * 待上报的使用统计：各入口的次数，bbs_ 按版块（键为带引号的 "fid_id"），firstTime 为这一批开始的时间
 */
public class SendDataStatisticsBean {
    private SendDataBean my_;
    private SendDataBean my_collection;
    private SendDataBean my_download;
    private SendDataBean my_game;
    private SendDataBean my_post;
    private SendDataBean my_setting;
    private SendDataBean home_downmove;
    private SendDataBean my_dynamic;
    /**
     * Created eagerly, but a later null, for example from deserialization, is handled by getBbs_.
     */
    private HashMap<String, SendDataBean> bbs_ = new HashMap<>();
    /**
     * Start time of this batch as given to setFirstTime; it is 0 until set.
     */
    private long firstTime;

    public SendDataBean getMy_() {
        return my_;
    }

    public void setMy_(SendDataBean my_) {
        this.my_ = my_;
    }

    public SendDataBean getMy_collection() {
        return my_collection;
    }

    public void setMy_collection(SendDataBean my_collection) {
        this.my_collection = my_collection;
    }

    public SendDataBean getMy_download() {
        return my_download;
    }

    public void setMy_download(SendDataBean my_download) {
        this.my_download = my_download;
    }

    public SendDataBean getMy_game() {
        return my_game;
    }

    public void setMy_game(SendDataBean my_game) {
        this.my_game = my_game;
    }

    public SendDataBean getMy_post() {
        return my_post;
    }

    public void setMy_post(SendDataBean my_post) {
        this.my_post = my_post;
    }

    public SendDataBean getMy_setting() {
        return my_setting;
    }

    public void setMy_setting(SendDataBean my_setting) {
        this.my_setting = my_setting;
    }

    public SendDataBean getHome_downmove() {
        return home_downmove;
    }

    public void setHome_downmove(SendDataBean home_downmove) {
        this.home_downmove = home_downmove;
    }

    public SendDataBean getMy_dynamic() {
        return my_dynamic;
    }

    public void setMy_dynamic(SendDataBean my_dynamic) {
        this.my_dynamic = my_dynamic;
    }

    /**
     * Never returns null. A null map is replaced with an empty one that stays in the field, so
     * entries put into the returned map remain part of this batch.
     */
    public HashMap<String, SendDataBean> getBbs_() {
        if (bbs_ == null) {
            bbs_ = new HashMap<>();
        }
        return bbs_;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }
}
