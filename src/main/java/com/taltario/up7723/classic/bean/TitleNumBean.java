/*
 * Immutable pair of a section title and its count. The count is kept as text, so the caller
 * decides how it is formatted.
 */
package com.taltario.up7723.classic.bean;

/**
 * 分区标题与它的数量文字
 */
public class TitleNumBean {
    private final String title;
    private final String num;

    public TitleNumBean(String title, String num) {
        this.title = title;
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }
}
