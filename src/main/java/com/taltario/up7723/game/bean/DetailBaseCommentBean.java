/*
 * Holds one comment as plain fields with getters and setters, and becomes Parcelable by putting
 * the whole object into the parcel through Java serialization. writeToParcel and CREATOR must stay
 * paired: one writes this single Serializable value, and the other reads it back and casts it. The
 * replies list and every other field travel inside that one value.
 */
package com.taltario.up7723.game.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游戏详情评论页的一条评论
 */
public class DetailBaseCommentBean implements Serializable, Parcelable {
    private String id;
    private String gameId;
    private String nickname;
    private String content;
    private int reply;
    private String good;
    private String bad;
    private ArrayList<String> replies;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getBad() {
        return bad;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }

    public ArrayList<String> getReplies() {
        return replies;
    }

    public void setReplies(ArrayList<String> replies) {
        this.replies = replies;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every non-null field must be Serializable, because one that is not makes this write
        // throw at run time; String and ArrayList of String qualify.
        dest.writeSerializable(this);
    }

    public static final Creator<DetailBaseCommentBean> CREATOR = new Creator<DetailBaseCommentBean>() {
        @Override
        public DetailBaseCommentBean createFromParcel(Parcel in) {
            // The cast fails if the parcel holds a different serialized class at this position.
            return (DetailBaseCommentBean) in.readSerializable();
        }

        @Override
        public DetailBaseCommentBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, as the Creator contract expects.
            return new DetailBaseCommentBean[size];
        }
    };
}
