/*
 * Extends the shared download record with game-specific columns, stored through ActiveAndroid
 * annotations. The no-argument constructor lets the ORM load rows. The GameInfoBean constructor
 * fills the base fields (url, backup url, md5, file name, path, extra slots) and the game columns
 * in one pass. When a diff package is offered, the target switches to it only after the
 * full-package url, file name and path are worked out, so the file name still comes from the
 * full-package url.
 */
package com.taltario.up7723.dao.http.download;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.apps.GameFileUtils;
import com.taltario.up7723.game.bean.DiffInfoBean;
import com.taltario.up7723.game.bean.GameInfoBean;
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
    @Column(name = "size")
    private String size;
    @Column(name = "soft_type")
    private String soft_type;
    @Column(name = "version")
    private String version;
    @Column(name = "versionCode")
    private int versionCode;
    @Column(name = "pcdn_url")
    private String pcdn_url;

    /**
     * Left empty so the ORM can create the object before filling its columns.
     */
    public GameDownloadModel() {
    }

    /**
     * 按游戏信息建下载任务；有差分信息时先下差分包（备用地址为完整包），合并后按新包的 md5 校验
     */
    public GameDownloadModel(GameInfoBean game) {
        setGameId(game.getId());
        // Uses the local download url when it is non-empty, and otherwise the regular url.
        setUrl(TextUtils.isEmpty(game.getLocaldownloadUrl()) ? game.getUrl() : game.getLocaldownloadUrl());
        setbackupUrl(game.getBackupUrl());
        setMd5Value(game.getFile_md5());
        // The base record's generic extra columns carry game values as text: extr6 holds the
        // is_apk value, extr12 the rom name and extr14 the class id.
        setExtr6(String.valueOf(game.getIs_apk()));
        setExtr12(game.getRom_name());
        if (game.getSimulator() != null) {
            // 模拟器游戏记下运行它的模拟器应用
            setExtr7(new Gson().toJson(game.getSimulator()));
        }
        setExtr14(game.getClass_id());
        apk_pkg = game.getApk_pkg();
        simple_name = game.getSimple_name();
        title = game.getTitle();
        // Uses the new icon when it is non-empty, and otherwise the plain icon.
        icons = TextUtils.isEmpty(game.getNewicon()) ? game.getIcon() : game.getNewicon();
        size = game.getSize();
        soft_type = game.getSoft_type();
        version = game.getVersion();
        // versionCode stores the value narrowed to int, while versionCode2 keeps the full long
        // from the game data.
        versionCode = (int) game.getVersionCode();
        versionCode2 = game.getVersionCode();
        // The file name is the package name, or empty when it is null, plus the extension
        // getFileExtension takes from the url chosen above. If that extension is .apk, package
        // com.x gives com.x.apk.
        setFilename((apk_pkg == null ? "" : apk_pkg) + GameFileUtils.getFileExtension(getUrl()));
        // Joins the download directory, game id and file name with no separator between id and
        // name. For example, id 12 and com.x.apk give the directory followed by 12com.x.apk.
        setAbsolutePath(BasePathApplication.appDownloadPath + getGameId() + getFilename());
        DiffInfoBean diffInfo = game.getDiff_info();
        // Diff mode needs a non-empty diff url; otherwise the full package set up above is
        // downloaded.
        if (diffInfo != null && !TextUtils.isEmpty(diffInfo.getDiff_url())) {
            setDiffInfo(new Gson().toJson(diffInfo));
            // Order matters: the backup slot takes the full-package url before setUrl overwrites
            // it. Reversing these two lines would store the diff url in both.
            setbackupUrl(getUrl());
            setUrl(diffInfo.getDiff_url());
            // Replaces the full-package md5 set earlier.
            setMd5Value(diffInfo.getNew_md5());
            // The .diff suffix keeps the diff file apart from the full-package path, which stays
            // the stem of its name.
            setAbsolutePath(getAbsolutePath() + ".diff");
        }
    }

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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSoft_type() {
        return soft_type;
    }

    public void setSoft_type(String soft_type) {
        this.soft_type = soft_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPcdn_url() {
        return pcdn_url;
    }

    public void setPcdn_url(String pcdn_url) {
        this.pcdn_url = pcdn_url;
    }
}
