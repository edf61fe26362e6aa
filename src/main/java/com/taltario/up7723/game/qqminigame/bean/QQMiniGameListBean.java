/*
 * Holds one mini-game entry from a search result page, which QQMiniGameSearchActivity receives as
 * a List of this class through a Gson TypeToken and then passes to its list adapter. By default
 * Gson matches JSON keys to field names, so these underscore names decide which response keys fill
 * each field. The getters and setters only read and write the fields, except for a type change on
 * the download total.
 */
package com.taltario.up7723.game.qqminigame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields changes it, and older serialized instances can no longer be read.
 */
public class QQMiniGameListBean implements Serializable {

    private String simple_name;
    private String title;
    /**
     * Numeric fields are primitives, so an absent key leaves 0 (0.0 for rating) rather than null,
     * and a zero read here may mean the key was missing.
     */
    private int class_id;
    /**
     * List fields stay null when their key is absent. The getters return the stored list itself,
     * so a caller that changes it changes this entry.
     */
    private List<String> game_corner_mark;
    private String icon;
    private float rating;
    private String ad_name;
    private String newicon;
    private int down_total;
    private String game_img;
    private int booking_num;
    private int default_booking_num;
    private String booking_text;
    private int new_booking_num;
    private String web_title;
    private int is_booking;
    private int is_shoucang;
    private String download_type;
    private int nfid;
    private int up_style;
    private int id;
    private int new_down_total;
    private String qq_appid;
    private List<String> new_sxbiao;

    /**
     * Both start false. Apart from their setters, Gson sets them only if the parsed data has keys
     * with these exact names.
     */
    private boolean showItemCb;
    private boolean selectItem;


    public String getAd_name() {
        return ad_name;
    }

    public int getBooking_num() {
        return booking_num;
    }

    public String getBooking_text() {
        return booking_text;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getDefault_booking_num() {
        return default_booking_num;
    }

    /**
     * Widens the int field to float; values above 16,777,216 may round, for example 16,777,217
     * reads back as 16,777,216.0.
     */
    public float getDown_total() {
        return down_total;
    }

    public String getDownload_type() {
        return download_type;
    }

    public List<String> getGame_corner_mark() {
        return game_corner_mark;
    }

    public String getGame_img() {
        return game_img;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIs_booking() {
        return is_booking;
    }

    public int getIs_shoucang() {
        return is_shoucang;
    }

    public int getNew_booking_num() {
        return new_booking_num;
    }

    public int getNew_down_total() {
        return new_down_total;
    }

    public List<String> getNew_sxbiao() {
        return new_sxbiao;
    }

    public String getNewicon() {
        return newicon;
    }

    public int getNfid() {
        return nfid;
    }

    public String getQq_appid() {
        return qq_appid;
    }

    public float getRating() {
        return rating;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public String getTitle() {
        return title;
    }

    public int getUp_style() {
        return up_style;
    }

    public String getWeb_title() {
        return web_title;
    }

    public boolean isSelectItem() {
        return selectItem;
    }

    public boolean isShowItemCb() {
        return showItemCb;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setBooking_num(int booking_num) {
        this.booking_num = booking_num;
    }

    public void setBooking_text(String booking_text) {
        this.booking_text = booking_text;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setDefault_booking_num(int default_booking_num) {
        this.default_booking_num = default_booking_num;
    }

    /**
     * Takes an int even though the getter returns a float, because the value is stored as an int
     * and so cannot hold a fraction.
     */
    public void setDown_total(int down_total) {
        this.down_total = down_total;
    }

    public void setDownload_type(String download_type) {
        this.download_type = download_type;
    }

    public void setGame_corner_mark(List<String> game_corner_mark) {
        this.game_corner_mark = game_corner_mark;
    }

    public void setGame_img(String game_img) {
        this.game_img = game_img;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_booking(int is_booking) {
        this.is_booking = is_booking;
    }

    public void setIs_shoucang(int is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public void setNew_booking_num(int new_booking_num) {
        this.new_booking_num = new_booking_num;
    }

    public void setNew_down_total(int new_down_total) {
        this.new_down_total = new_down_total;
    }

    public void setNew_sxbiao(List<String> new_sxbiao) {
        this.new_sxbiao = new_sxbiao;
    }

    public void setNewicon(String newicon) {
        this.newicon = newicon;
    }

    public void setNfid(int nfid) {
        this.nfid = nfid;
    }

    public void setQq_appid(String qq_appid) {
        this.qq_appid = qq_appid;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setSelectItem(boolean selectItem) {
        this.selectItem = selectItem;
    }

    public void setShowItemCb(boolean showItemCb) {
        this.showItemCb = showItemCb;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUp_style(int up_style) {
        this.up_style = up_style;
    }

    public void setWeb_title(String web_title) {
        this.web_title = web_title;
    }


}
