/*
 * Pairs a package name with an int version code, with setters on both fields so the record can be
 * built and stored locally.
 */
package com.taltario.up7723.game.bean;

/**
 * 本地记下的已提示更新的包：包名与版本号
 */
public class PkgBean {
    private String apk_package;
    private int versioncode;

    public String getApk_package() {
        return apk_package;
    }

    public void setApk_package(String apk_package) {
        this.apk_package = apk_package;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }
}
