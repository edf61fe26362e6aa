package com.taltario.up7723.bean;

import com.taltario.up7723.forum.bean.Tag;

import java.util.List;

/**
 * 论坛主题：tid 主题 id，fid 版块 id
 */
public class ForumSubjectBean {
    private String tid;
    private String fid;
    private String title;
    private List<Tag> tags;

    public String getTid() {
        return tid;
    }

    public String getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }

    public List<Tag> getTags() {
        return tags;
    }
}
