/*
 * Section footer built one of two ways. The title constructor leaves onlyDivider false, and the
 * boolean constructor leaves title null to mark a bare divider.
 */
package com.taltario.up7723.game.bean;

/**
 * 分区的底部：“查看更多”某个分区，或只是分隔（onlyDivider）
 */
public class LookUpMoreBean {
    private String title;
    private boolean onlyDivider;

    public LookUpMoreBean(String title) {
        this.title = title;
    }

    public LookUpMoreBean(boolean onlyDivider) {
        this.onlyDivider = onlyDivider;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOnlyDivider() {
        return onlyDivider;
    }
}
