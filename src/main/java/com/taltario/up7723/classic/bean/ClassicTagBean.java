/*
 * Read-only tag record with getters only, so its values are fixed once the object is filled.
 */
package com.taltario.up7723.classic.bean;

/**
 * 分类页的标签：tagType 为“合集”时打开 tag_id 的合集，否则打开该类的分类
 */
public class ClassicTagBean {
    private int tag_id;
    private String title;
    private String ll_logo;
    private int count;
    private String tagType;

    public int getTag_id() {
        return tag_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLl_logo() {
        return ll_logo;
    }

    public int getCount() {
        return count;
    }

    public String getTagType() {
        return tagType;
    }
}
