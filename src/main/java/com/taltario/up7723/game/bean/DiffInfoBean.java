/*
 * Read-only diff-update record whose private fields have getters only, so they are filled solely
 * by reflection or deserialization.
 */
package com.taltario.up7723.game.bean;

import java.io.Serializable;

/**
 * 差分更新信息：差分包地址与大小，合并后安装包的 md5
 */
public class DiffInfoBean implements Serializable {
    private String diff_url;
    /**
     * The sizes and update_version are long, so values past the int range still fit.
     */
    private long diff_size;
    private String diff_md5;
    private String new_md5;
    private long update_version;

    public String getDiff_url() {
        return diff_url;
    }

    public long getDiff_size() {
        return diff_size;
    }

    public String getDiff_md5() {
        return diff_md5;
    }

    public String getNew_md5() {
        return new_md5;
    }

    public long getUpdate_version() {
        return update_version;
    }

    @Override
    public String toString() {
        // Prints every field in one line, strings in quotes.
        return "DiffInfoBean{diff_url='" + diff_url + "', diff_size=" + diff_size + ", diff_md5='" + diff_md5
                + "', new_md5='" + new_md5 + "', update_version=" + update_version + "}";
    }
}
