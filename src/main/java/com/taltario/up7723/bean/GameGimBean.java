/*
 * Holds the install-guide settings. hover_content is the only field with a setter, so it alone can
 * be replaced after loading.
 */
package com.taltario.up7723.bean;

/**
 * 免密安装引导的配置：hover_content 为详情页底部的引导文字
 */
public class GameGimBean {
    private String hover_content;
    private String guide_url;

    public String getHover_content() {
        return hover_content;
    }

    public void setHover_content(String hover_content) {
        this.hover_content = hover_content;
    }

    public String getGuide_url() {
        return guide_url;
    }
}
