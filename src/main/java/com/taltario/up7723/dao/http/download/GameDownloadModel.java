package com.taltario.up7723.dao.http.download;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.taltario.up7723.http.download.DownloadModel;

/**
 * 游戏下载任务，存在 GameDownloadModel 表
 */
@Table(name = "GameDownloadModel")
public class GameDownloadModel extends DownloadModel {
    @Column(name = "apk_pkg")
    public String apk_pkg;
    @Column(name = "simple_name")
    private String simple_name;
    @Column(name = "title")
    private String title;
    @Column(name = "icons")
    private String icons;
    @Column(name = "cpu_arch")
    private int cpu_arch;
    @Column(name = "versionCode2")
    private long versionCode2;
    @Column(name = "filemd5")
    private String filemd5;
    @Column(name = "tencentgame")
    private boolean tencentgame;
    @Column(name = "tencent_id")
    private String tencent_id;
    @Column(name = "sence")
    private String sence;
    @Column(name = "source_sence")
    private String source_sence;
    @Column(name = "blackboxdownload")
    private int blackboxdownload;

    public String getApk_pkg() {
        return apk_pkg;
    }

    public void setApk_pkg(String apk_pkg) {
        this.apk_pkg = apk_pkg;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public int getCpu_arch() {
        return cpu_arch;
    }

    public long getVersionCode2() {
        return versionCode2;
    }

    public void setVersionCode2(long versionCode2) {
        this.versionCode2 = versionCode2;
    }

    public String getFilemd5() {
        return filemd5;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public boolean isTencentgame() {
        return tencentgame;
    }

    public String getTencent_id() {
        return tencent_id;
    }

    public String getSence() {
        return sence;
    }

    public String getSource_sence() {
        return source_sence;
    }

    public int getBlackboxdownload() {
        return blackboxdownload;
    }
}
