/*
 * Extends the shared game record with the fields of a detail response, and becomes Parcelable by
 * serializing the whole object, inherited GameInfoBean fields included. Nested ExtendBookingInfo
 * and DetailNoteBean are Serializable, so they travel in the same graph. Any other non-null bean
 * held here must be Serializable too, or the write throws. Most fields are read-only; a few
 * setters and the two public fields are the only ways to change them after parsing.
 */
package com.taltario.up7723.game.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltario.up7723.bean.GameDetailTagBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情的静态数据（详情接口返回，页面间传递）
 */
public class GameDetailStaticData extends GameInfoBean implements Parcelable {
    private int extend_is_booking;
    /**
     * Starts as an empty object, so getExtend_booking_info returns non-null with both ints at 0
     * until something assigns another value, null included.
     */
    private ExtendBookingInfo extend_booking_info = new ExtendBookingInfo();
    private String lock;
    private String videourl;
    private String first_image;
    private int is_more;
    private int cpu_arch;
    private String kefu_status;
    private List<GameServiceBean> service;
    private List<TabBean> detail_tab;
    private String bbs_mes;
    private List<String> accelerate_download_gather;
    private String second_id;
    private String accelerate_pkgname;
    private int new_booking_num;
    private ArrayList<GamePicBean> picture_wall;
    private String h5share_link;
    private String limit_comment;
    private List<String> download_btn_sort;
    private int history_num;
    /**
     * A plain array that its getter returns as is, so writing an element changes this bean.
     */
    private String[] screencap;
    private String crackInfo;
    private String disclaimer;
    private List<GameDetailTagBean> new_game_tag;
    private String updatecontent;
    private String announce_status;
    private String announcement;
    private List<String> rebate;
    private List<GameServiceBean> fanli_service;
    private String developers;
    private String author_name;
    private String author_title;
    private String developers_title;
    private int authorization_statement;
    private int privacy_policy;
    private String date;
    private List<DetailNoteBean> detail_note;
    private List<KaifuBean> kaifu;
    private List<String> accelerate_plugin_module;
    private String accelerate_explain;
    private String lottery;
    /**
     * online and baxh are public and can be read or replaced directly, without accessors.
     */
    public GameStaticDataOnline online;
    public GameStaticDataBaxh baxh;

    /**
     * 预约扩展信息：extend_booking 为 1 时是预约游戏
     */
    public static class ExtendBookingInfo implements Serializable {
        private int extend_booking;
        private int extend_booking_game_id;

        public int getExtend_booking() {
            return extend_booking;
        }

        public void setExtend_booking(int extend_booking) {
            this.extend_booking = extend_booking;
        }

        /**
         * 关联的预约游戏，0 为没有
         */
        public int getExtend_booking_game_id() {
            // Reads 0 both when the payload sends 0 and when the field is absent.
            return extend_booking_game_id;
        }
    }

    public int getExtend_is_booking() {
        return extend_is_booking;
    }

    public void setExtend_is_booking(int extend_is_booking) {
        this.extend_is_booking = extend_is_booking;
    }

    public ExtendBookingInfo getExtend_booking_info() {
        return extend_booking_info;
    }

    public void setExtend_booking_info(ExtendBookingInfo extend_booking_info) {
        this.extend_booking_info = extend_booking_info;
    }

    public void setChannel_id(int channel_id) {
        // Converts the number to its decimal text and stores it through the inherited String
        // setter, so 15 becomes "15". Both overloads write the same field.
        setChannel_id(String.valueOf(channel_id));
    }

    public String getLock() {
        return lock;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getFirst_image() {
        return first_image;
    }

    public int getIs_more() {
        return is_more;
    }

    public int getCpu_arch() {
        return cpu_arch;
    }

    public String getKefu_status() {
        return kefu_status;
    }

    /**
     * Returns the stored list itself, which is null when the response lacked it. Unlike the
     * combined-search bean there is no empty fallback, and the same holds for every list getter in
     * this class.
     */
    public List<GameServiceBean> getService() {
        return service;
    }

    public List<TabBean> getDetail_tab() {
        return detail_tab;
    }

    public String getBbs_mes() {
        return bbs_mes;
    }

    public List<String> getAccelerate_download_gather() {
        return accelerate_download_gather;
    }

    public void setAccelerate_download_gather(List<String> accelerate_download_gather) {
        // This list is separate from the inherited accelerate_down_gather; setting one leaves the
        // other unchanged.
        this.accelerate_download_gather = accelerate_download_gather;
    }

    public void setSecond_id(String second_id) {
        this.second_id = second_id;
    }

    public void setAccelerate_pkgname(String accelerate_pkgname) {
        this.accelerate_pkgname = accelerate_pkgname;
    }

    public int getNew_booking_num() {
        return new_booking_num;
    }

    public ArrayList<GamePicBean> getPicture_wall() {
        // Returns the live list, so changes made through it show in this bean and in any
        // serialized copy taken later.
        return picture_wall;
    }

    public void setPicture_wall(ArrayList<GamePicBean> picture_wall) {
        this.picture_wall = picture_wall;
    }

    public String getH5share_link() {
        return h5share_link;
    }

    public String getLimit_comment() {
        return limit_comment;
    }

    public List<String> getDownload_btn_sort() {
        return download_btn_sort;
    }

    public int getHistory_num() {
        return history_num;
    }

    public String[] getScreencap() {
        return screencap;
    }

    public String getCrackInfo() {
        return crackInfo;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public List<GameDetailTagBean> getNew_game_tag() {
        return new_game_tag;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }

    public String getAnnounce_status() {
        return announce_status;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public List<String> getRebate() {
        return rebate;
    }

    public List<GameServiceBean> getFanli_service() {
        return fanli_service;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_title() {
        return author_title;
    }

    public String getDevelopers_title() {
        return developers_title;
    }

    public int getAuthorization_statement() {
        return authorization_statement;
    }

    public int getPrivacy_policy() {
        return privacy_policy;
    }

    public String getDate() {
        return date;
    }

    public List<DetailNoteBean> getDetail_note() {
        return detail_note;
    }

    public void setDetail_note(List<DetailNoteBean> detail_note) {
        // Stores the caller's reference without copying, so the caller and the bean share one
        // list.
        this.detail_note = detail_note;
    }

    public List<KaifuBean> getKaifu() {
        return kaifu;
    }

    public void setKaifu(List<KaifuBean> kaifu) {
        this.kaifu = kaifu;
    }

    public List<String> getAccelerate_plugin_module() {
        return accelerate_plugin_module;
    }

    public String getAccelerate_explain() {
        return accelerate_explain;
    }

    public String getLottery() {
        return lottery;
    }

    /**
     * 详情简介里的一条说明
     */
    public static class DetailNoteBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable puts the whole object in, inherited fields too because GameInfoBean is
        // Serializable. List elements such as GamePicBean and KaifuBean are written with it and
        // must be Serializable as well.
        dest.writeSerializable(this);
    }

    public static final Creator<GameDetailStaticData> CREATOR = new Creator<GameDetailStaticData>() {
        @Override
        public GameDetailStaticData createFromParcel(Parcel in) {
            // Reads the single value back; a parcel written for another class fails the cast.
            return (GameDetailStaticData) in.readSerializable();
        }

        @Override
        public GameDetailStaticData[] newArray(int size) {
            return new GameDetailStaticData[size];
        }
    };
}
