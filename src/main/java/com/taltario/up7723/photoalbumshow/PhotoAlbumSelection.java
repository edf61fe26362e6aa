/*
 * Process-wide list of chosen images, filled by the album page and read back by the page that
 * opened it.
 */
package com.taltario.up7723.photoalbumshow;

import java.util.ArrayList;

/**
 * 相册页与调用页共用的已选图片
 */
public class PhotoAlbumSelection {
    public static ArrayList<PhotoAlbumShowItemBO> selected = new ArrayList<>();
}
