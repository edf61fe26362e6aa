/*
 * Holds a new app version's name, download link, release notes and force flag, and can be passed
 * through a Parcel. writeToParcel and the Parcel constructor handle the same four fields in the
 * same order, and the two must stay in step.
 */
package com.taltario.up7723.update.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用新版本信息，由 Gson 按接口字段填充
 */
public class UpdateBean implements Parcelable {
    private String versionName;
    private String url;
    private String updateInfo;
    private int force;//0 强制更新，1 可以放弃

    /**
     * Reads in the exact order writeToParcel writes; changing the order on one side only shifts
     * every later field.
     */
    protected UpdateBean(Parcel in) {
        versionName = in.readString();
        url = in.readString();
        updateInfo = in.readString();
        force = in.readInt();
    }

    /**
     * Android looks up this CREATOR field by name to rebuild the bean from a Parcel, such as an
     * Intent extra.
     */
    public static final Creator<UpdateBean> CREATOR = new Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel in) {
            return new UpdateBean(in);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getForce() {
        return force;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionName);
        dest.writeString(url);
        dest.writeString(updateInfo);
        dest.writeInt(force);
    }
}
