/*
 * Plain holder for app details read from an installation package: the icon drawable, package name,
 * version name and code, and display name. It has only getters and setters and no checks, so a
 * partly filled bean is possible; versioncode stays 0 and the others null until set.
 */
package com.taltario.up7723.upshare.bean;

import android.graphics.drawable.Drawable;

/**
 * 从安装包解析出的应用信息
 */
public class PackageInfoBean {
    private Drawable logo;
    private String packagename;
    private String versionname;
    private int versioncode;
    private String appname;

    public Drawable getLogo() {
        return logo;
    }

    public void setLogo(Drawable logo) {
        this.logo = logo;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }
}
