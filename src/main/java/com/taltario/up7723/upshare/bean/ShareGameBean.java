package com.taltario.up7723.upshare.bean;

import java.io.Serializable;

/**
 * 用户分享的应用（我要UP）
 */
public class ShareGameBean implements Serializable {
    private String id;
    private int user_id;
    private String name;
    private String apk_name;
    private String packname;
    private String size;
    private String icon;
    private String reason;
    private String url;
    private String file_md5;
    private String ll_bbh;
    private int versionCode;
    private String ll_logob;
    private String video_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApk_name() {
        return apk_name;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getLl_bbh() {
        return ll_bbh;
    }

    public void setLl_bbh(String ll_bbh) {
        this.ll_bbh = ll_bbh;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getLl_logob() {
        return ll_logob;
    }

    public void setLl_logob(String ll_logob) {
        this.ll_logob = ll_logob;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
