/*
 * One task of a moderator application, readable through getters. Only the completion flag has a
 * setter, so code can mark a task done locally.
 */
package com.taltario.up7723.user.bean;

/**
 * 版主申请的任务：is_finish 为 1 表示已完成
 */
public class ModeratorTaskBean {
    private int id;
    private String title;
    private String content;
    private int is_finish;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the raw int flag, not a boolean, so compare it with 1.
     */
    public int is_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }
}
