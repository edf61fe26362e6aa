/*
 * Title, version name and download URL of the reading app; it is Serializable so it can travel as
 * the "data" extra that DownloadAppIntentService reads.
 */
package com.taltario.up7723.readbook.bean;

import java.io.Serializable;

/**
 * 阅读助手应用的下载信息
 */
public class DownloadReadBookAppBean implements Serializable {
    private String title;
    private String version_name;
    private String download_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    /**
     * An empty or null URL makes DownloadAppIntentService ignore the request.
     */
    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
