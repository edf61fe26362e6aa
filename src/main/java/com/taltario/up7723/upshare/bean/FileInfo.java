/*
 * Plain holder for one installation package found locally, its file path and size, with getters
 * and setters and no checks.
 */
package com.taltario.up7723.upshare.bean;

/**
 * 本地找到的安装包文件
 */
public class FileInfo {
    private String filePath;
    private long size;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
