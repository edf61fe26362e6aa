/*
 * Describes one row of the detail info panel: a title and content, a flag for a read-more link, a
 * flag for full-width layout, and an optional url.
 */
package com.taltario.up7723.bean;

/**
 * 详情信息栏的一项；read 为“查看”链接项，singleLine 项占满一行
 */
public class InfoBean {
    private String title;
    private String content;
    private boolean read;
    private boolean singleLine;
    private String url;

    /**
     * Short form for rows without a link; url stays null.
     */
    public InfoBean(String title, String content, boolean read, boolean singleLine) {
        this(title, content, read, singleLine, null);
    }

    public InfoBean(String title, String content, boolean read, boolean singleLine, String url) {
        this.title = title;
        this.content = content;
        this.read = read;
        this.singleLine = singleLine;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 标题后加冒号显示
     */
    public String getShowTitle() {
        // Appends a full-width colon. String concatenation turns a null title into the text
        // "null：".
        return title + "：";
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public String getUrl() {
        return url;
    }
}
