/*
 * Describes a sponsored search result: the game, styled text lines, banners and videos. getPicList
 * turns the comma-separated screencap string into a list of image urls. Doc and banner items share
 * one CustomDocConfBean for their jump parameters, and jump_type picks which of them apply.
 */
package com.taltario.up7723.game.bean;

import android.text.TextUtils;

import com.taltario.up7723.bean.GameEventsListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索特别推荐的游戏：游戏本身、文案、视频与截图、banner，插在游戏结果的 show_position 处
 */
public class SearchSpecialBean implements Serializable {
    public String key_word;
    public int show_position;
    public GameInfoBean game_data;
    public List<CustomDocBean> custom_doc;
    public CustomBannerListBean custom_banner;
    public List<CustomVideoBean> custom_video;
    /**
     * 截图地址，以逗号分隔
     */
    public String screencap;
    private GameEventsListBean event_tool;

    public GameEventsListBean getEvent_tool() {
        return event_tool;
    }

    public void setEvent_tool(GameEventsListBean event_tool) {
        this.event_tool = event_tool;
    }

    /**
     * Always returns a new list, never null. A null or empty screencap gives an empty list and
     * blank pieces are dropped, so "a.jpg, ,b.jpg " yields [a.jpg, b.jpg].
     */
    public ArrayList<String> getPicList() {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(screencap)) {
            for (String pic : screencap.split(",")) {
                // Trimming before the check drops entries made only of spaces, and the trimmed
                // value is the one stored.
                if (!TextUtils.isEmpty(pic.trim())) {
                    list.add(pic.trim());
                }
            }
        }
        return list;
    }

    /**
     * 跳转的参数，jump_type 决定用哪几项
     */
    public static class CustomDocConfBean implements Serializable {
        public String game_id;
        public int booking_game;
        public String url;
        public int tid;
        public int fid;
        public int gtype;
    }

    /**
     * One text line with its colour and icon; its tap target comes from jump_type together with
     * conf.
     */
    public static class CustomDocBean implements Serializable {
        public String content;
        public String color_value;
        public String icon;
        public int jump_type;
        public CustomDocConfBean conf;
    }

    public static class CustomBannerBean implements Serializable {
        public String title;
        public String icon;
        public int jump_type;
        public int position;
        public CustomDocConfBean conf;
    }

    public static class CustomBannerListBean implements Serializable {
        public List<CustomBannerBean> banner_list;
    }

    public static class CustomVideoBean implements Serializable {
        public String videourl;
        public String first_img;
    }
}
