/*
 * Read-only tag text and its background colour string, exposed through getters only.
 */
package com.taltario.up7723.forum.bean;

/**
 * 主题标签：文字与底色（如 #FF6C5F）
 */
public class Tag {
    private String tag;
    private String color;

    public String getTag() {
        return tag;
    }

    public String getColor() {
        return color;
    }
}
