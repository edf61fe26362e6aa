/*
 * Record of one app a user has shared, kept as plain fields with getters. Only size can be changed
 * after creation, through its setter; the other fields keep whatever deserialization filled in.
 * Being Serializable, it can travel whole in an Intent or Bundle, and with no declared
 * serialVersionUID any change to the fields changes the class's default serial version.
 */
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
    /**
     * Size is kept as text, not as a number.
     */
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

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getApk_name() {
        return apk_name;
    }

    public String getPackname() {
        return packname;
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

    public String getReason() {
        return reason;
    }

    public String getUrl() {
        return url;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public String getLl_bbh() {
        return ll_bbh;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getLl_logob() {
        return ll_logob;
    }

    public String getVideo_url() {
        return video_url;
    }
}
