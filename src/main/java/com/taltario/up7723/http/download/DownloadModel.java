/*
 * Shared stored fields for a download. ActiveAndroid maps each @Column field to a column, and the
 * class has no @Table of its own, so subclasses name the table. speed has no column, so it lives
 * only in memory and is zero in any object rebuilt from a row. status and error are stored as enum
 * values. Getters and setters pass values through without checks.
 */
package com.taltario.up7723.http.download;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

/**
 * 下载任务的公共字段，子类加上 @Table 存库
 */
public abstract class DownloadModel extends Model {
    /**
     * Key DownloadManager uses to find both the in-memory task and the saved row.
     */
    @Column(name = "gameId")
    private String gameId;
    @Column(name = "url")
    private String url;
    @Column(name = "backupUrl")
    private String backupUrl;
    /**
     * filename and absolutePath are stored separately, with no check that one matches the other.
     */
    @Column(name = "filename")
    private String filename;
    @Column(name = "absolutePath")
    private String absolutePath;
    /**
     * length and curLength are both byte counts stored as longs, and nothing here keeps curLength
     * at or below length.
     */
    @Column(name = "length")
    private long length;
    @Column(name = "curLength")
    private long curLength;
    /**
     * Stored as a State value; DownloadManager.startDownload reads it to skip tasks that are
     * already START or LOADING.
     */
    @Column(name = "status")
    private State status;
    /**
     * The failure reason from the Error enum, saved with the row.
     */
    @Column(name = "error")
    private Error error;
    @Column(name = "md5Value")
    private String md5Value;
    @Column(name = "diffInfo")
    private String diffInfo;
    /**
     * Stored as an int, not a boolean.
     */
    @Column(name = "isEncrypt")
    private int isEncrypt;
    @Column(name = "extr6")
    private String extr6;
    @Column(name = "extr14")
    private String extr14;

    /**
     * Not a column, so the current speed is never written to the database.
     */
    private float speed;
    @Column(name = "extr3")
    private String extr3;
    @Column(name = "extr7")
    private String extr7;
    @Column(name = "extr8")
    private String extr8;
    @Column(name = "extr12")
    private String extr12;
    @Column(name = "extr13")
    private String extr13;
    @Column(name = "extr15")
    private String extr15;
    @Column(name = "extr16")
    private String extr16;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The accessor names use a lower-case b, but the column is named backupUrl.
     */
    public String getbackupUrl() {
        return backupUrl;
    }

    public void setbackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getCurLength() {
        return curLength;
    }

    public void setCurLength(long curLength) {
        this.curLength = curLength;
    }

    public State getStatus() {
        return status;
    }

    public void setStatus(State status) {
        this.status = status;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public String getMd5Value() {
        return md5Value;
    }

    public void setMd5Value(String md5Value) {
        this.md5Value = md5Value;
    }

    public String getDiffInfo() {
        return diffInfo;
    }

    public void setDiffInfo(String diffInfo) {
        this.diffInfo = diffInfo;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String getExtr6() {
        return extr6;
    }

    public void setExtr6(String extr6) {
        this.extr6 = extr6;
    }

    public String getExtr14() {
        return extr14;
    }

    public void setExtr14(String extr14) {
        this.extr14 = extr14;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getExtr3() {
        return extr3;
    }

    public void setExtr3(String extr3) {
        this.extr3 = extr3;
    }

    public String getExtr8() {
        return extr8;
    }

    public void setExtr8(String extr8) {
        this.extr8 = extr8;
    }

    public String getExtr7() {
        return extr7;
    }

    public void setExtr7(String extr7) {
        this.extr7 = extr7;
    }

    public String getExtr12() {
        return extr12;
    }

    public void setExtr12(String extr12) {
        this.extr12 = extr12;
    }

    public String getExtr13() {
        return extr13;
    }

    public void setExtr13(String extr13) {
        this.extr13 = extr13;
    }

    public String getExtr15() {
        return extr15;
    }

    public void setExtr15(String extr15) {
        this.extr15 = extr15;
    }

    public String getExtr16() {
        return extr16;
    }

    public void setExtr16(String extr16) {
        this.extr16 = extr16;
    }
}
