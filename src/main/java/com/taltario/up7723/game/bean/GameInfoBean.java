package com.taltario.up7723.game.bean;

import java.io.Serializable;

/**
 * 游戏列表与详情中的一个游戏，由 Gson 按接口字段填充
 */
public class GameInfoBean implements Serializable {
    private String id;
    private String apk_pkg;
    private String simple_name;
    private String newicon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNewicon() {
        return newicon;
    }

    public void setNewicon(String newicon) {
        this.newicon = newicon;
    }
}
