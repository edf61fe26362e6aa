package com.taltario.up7723.bean;

import java.util.List;

/**
 * 加速盒子里的游戏：id 为渠道包 id，channel_id 为 -1 时没有渠道包
 */
public class GameAilBean {
    private String id;
    private String game_id;
    private int channel_id = -1;
    private String simple_name;
    private String icon;
    private String class_id;
    private String second_id;
    private List new_sxbiao;
    private String file_md5;
    private long version_code;
    private String ll_bbh;
    private String sign_info;
    private String package_name;
    private int is_apk;
    private String ll_url;
    private String backupurl;

    public String getId() {
        return id;
    }

    public String getGame_id() {
        return game_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getSecond_id() {
        return second_id;
    }

    public List getNew_sxbiao() {
        return new_sxbiao;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public long getVersion_code() {
        return version_code;
    }

    public String getLl_bbh() {
        return ll_bbh;
    }

    public String getSign_info() {
        return sign_info;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int is_apk() {
        return is_apk;
    }

    public String getLl_url() {
        return ll_url;
    }

    public String getBackupurl() {
        return backupurl;
    }
}
