/*
 * Holds one photo-wall picture as its id and image url, read only through getters.
 */
package com.taltario.up7723.game.bean;

import java.io.Serializable;

/**
 * 照片墙的一张图片（玩家评论里的截图）
 */
public class GamePicBean implements Serializable {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
