/*
 * One selected image, holding its URI and its dotted extension; it is Parcelable so it can be
 * written into a Parcel and rebuilt.
 */
package com.taltario.up7723.photoalbumshow;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册中选中的一张图片：uri 与类型（带点的扩展名，如 ".png"）
 */
public class PhotoAlbumShowItemBO implements Parcelable {
    public Uri uri;
    public String imageType;

    public PhotoAlbumShowItemBO() {
    }

    protected PhotoAlbumShowItemBO(Parcel in) {
        // Fields are read in the same order writeToParcel writes them, uri then imageType, so
        // changing one side alone breaks unparceling.
        uri = in.readParcelable(Uri.class.getClassLoader());
        imageType = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<PhotoAlbumShowItemBO> CREATOR = new Creator<PhotoAlbumShowItemBO>() {
        @Override
        public PhotoAlbumShowItemBO createFromParcel(Parcel in) {
            return new PhotoAlbumShowItemBO(in);
        }

        @Override
        public PhotoAlbumShowItemBO[] newArray(int size) {
            return new PhotoAlbumShowItemBO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(imageType);
    }
}
