/*
 * Holds per-user detail state, counts and flags plus a nested Moderator and a GameRankBean, and is
 * passed as a Parcelable by serializing itself whole. Only comment_count, is_shoucang and
 * is_follow have setters, so those are the values other code can change after the object is built.
 */
package com.taltario.up7723.game.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 游戏详情的动态数据（按用户取：评论数、预约、收藏、关注、排行、代金券）
 */
public class GameDetailDynamicData implements Serializable, Parcelable {
    private int comment_count;
    private int is_booking;
    private int is_shoucang;
    private int is_follow;
    private int voucher_count;
    private String feats_msg;
    private Moderator moderator;
    private GameRankBean game_rank;

    /**
     * 当前用户在该游戏版块的版主权限
     */
    public static class Moderator implements Serializable {
        /**
         * Moderator is Serializable so it travels inside the parent's serialized form; this int
         * reads 0 when absent.
         */
        private int allowmodcomment;

        public int getAllowmodcomment() {
            return allowmodcomment;
        }
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getIs_booking() {
        return is_booking;
    }

    public int getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(int is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getVoucher_count() {
        return voucher_count;
    }

    public String getFeats_msg() {
        return feats_msg;
    }

    public Moderator getModerator() {
        return moderator;
    }

    public GameRankBean getGame_rank() {
        return game_rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the object graph as one value; a non-null game_rank or moderator that is not
        // Serializable makes this throw.
        dest.writeSerializable(this);
    }

    public static final Creator<GameDetailDynamicData> CREATOR = new Creator<GameDetailDynamicData>() {
        @Override
        public GameDetailDynamicData createFromParcel(Parcel in) {
            // Reads that one value back and casts it to this class.
            return (GameDetailDynamicData) in.readSerializable();
        }

        @Override
        public GameDetailDynamicData[] newArray(int size) {
            return new GameDetailDynamicData[size];
        }
    };
}
