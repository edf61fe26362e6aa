/*
 * ScreenPicAdapter shows picUrl when it is non-empty and otherwise falls back to bo; both fields
 * are public and may be null.
 */
package com.taltario.up7723.upshare.bean;

import com.taltario.up7723.photoalbumshow.PhotoAlbumShowItemBO;

/**
 * 一张截图：已在服务器上的用 picUrl，本地选的用 bo
 */
public class PhotoAlbumShowToPath {
    public String picUrl;
    public PhotoAlbumShowItemBO bo;
}
