/*
 * Holds one share upload as a plain mutable bean with only getters and setters and no logic, so
 * every rule about its fields lives with the callers. The install package, the video and the obb
 * packages each have their own state field and their own progress value. Obb progress, sizes and
 * the second obb's details are kept as strings in the generic extra slots. sourceId, videoSize,
 * videoDuration and videoTitle have setters but no getters here.
 */
package com.taltario.up7723.http.upload;

/**
 * 一次分享上传：安装包、视频、数据包与表单内容
 */
public class UploadModel {
    // 上传开始的时间
    private long time;
    // 安装包路径加时间，标识这次上传
    private String sourceId;
    // 本地安装包路径
    private String sourceDir;
    // 1 为修改已有分享
    private int reEdit;
    // 非空时提交结果交回调用方
    private String flag;
    // 修改时的分享 id
    private String upid;
    private int authorId;
    private String name;
    private String reason;
    // 大小，单位 MB
    private String size;
    // 图标：本地路径或网址
    private String icon;
    private String pkg_name;
    private String versionName;
    private int versionCode;
    private String md5value;
    // 安装包上传后的地址
    private String url;
    // 截图，以 | 分隔
    private String picPath;
    /**
     * Null until set, since nothing here initializes it, so callers reading it must handle null
     * before the first setState.
     */
    private UpLoadState state;
    // 上传进度，0 到 100
    private int curLength;
    // 1 为已交给后台提交，页面不再可改
    private int isBackup;
    /**
     * Null until set, like state and obbState.
     */
    private VideoState videoState;
    private long videoSize;
    private int videoDuration;
    private String videoPath;
    private String videoThumbPath;
    private String videoTitle;
    private String videoUrl;
    private ObbState obbState;
    // 第一个数据包的路径
    private String obbPath;
    // 第一个数据包的进度
    private String obbProgress;
    private String obbMd5;
    private String obbUrl;
    // 视频上传进度
    private String extra1;
    // 数据包总大小，单位 MB
    private String extra2;
    // 第二个数据包的路径
    private String extra3;
    // 第二个数据包的进度
    private String extra4;
    // 第二个数据包的地址
    private String extra5;
    // 安装包原名（realname）
    private String extra6;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * No getter exists for sourceId, so the value can be written but not read back through this
     * class.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public int getReEdit() {
        return reEdit;
    }

    public void setReEdit(int reEdit) {
        this.reEdit = reEdit;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSize() {
        return size;
    }

    /**
     * Size is text, so a value such as 12.5 MB is stored as "12.5" and callers must parse it for
     * any arithmetic.
     */
    public void setSize(String size) {
        this.size = size;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getMd5value() {
        return md5value;
    }

    public void setMd5value(String md5value) {
        this.md5value = md5value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicPath() {
        return picPath;
    }

    /**
     * Stored as one string with no splitting or checking, so "a.png|b.png" is kept exactly as
     * given.
     */
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public UpLoadState getState() {
        return state;
    }

    /**
     * Replaces the state with no transition check, so any value, null included, may follow any
     * other.
     */
    public void setState(UpLoadState state) {
        this.state = state;
    }

    public int getCurLength() {
        return curLength;
    }

    /**
     * Stored as given with no clamping, so keeping it within 0 to 100 is the caller's job.
     */
    public void setCurLength(int curLength) {
        this.curLength = curLength;
    }

    public int getIsBackup() {
        return isBackup;
    }

    /**
     * Any int is stored, and nothing here restricts it to 0 or 1.
     */
    public void setIsBackup(int isBackup) {
        this.isBackup = isBackup;
    }

    public VideoState getVideoState() {
        return videoState;
    }

    public void setVideoState(VideoState videoState) {
        this.videoState = videoState;
    }

    /**
     * videoSize, videoDuration and videoTitle have setters only, so these values cannot be read
     * back through this class.
     */
    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoThumbPath() {
        return videoThumbPath;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        this.videoThumbPath = videoThumbPath;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public ObbState getObbState() {
        return obbState;
    }

    public void setObbState(ObbState obbState) {
        this.obbState = obbState;
    }

    public String getObbPath() {
        return obbPath;
    }

    public void setObbPath(String obbPath) {
        this.obbPath = obbPath;
    }

    public String getObbProgress() {
        return obbProgress;
    }

    /**
     * Progress is a string, so a caller storing 50 passes "50" and must parse it to compare or
     * compute.
     */
    public void setObbProgress(String obbProgress) {
        this.obbProgress = obbProgress;
    }

    public String getObbMd5() {
        return obbMd5;
    }

    public void setObbMd5(String obbMd5) {
        this.obbMd5 = obbMd5;
    }

    public String getObbUrl() {
        return obbUrl;
    }

    public void setObbUrl(String obbUrl) {
        this.obbUrl = obbUrl;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    /**
     * Only the second obb's address is kept, and no field holds an md5 for it, unlike obbMd5 for
     * the first.
     */
    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public String getExtra6() {
        return extra6;
    }

    /**
     * Like every setter here, it stores the value unchecked, so null simply clears the slot.
     */
    public void setExtra6(String extra6) {
        this.extra6 = extra6;
    }
}
