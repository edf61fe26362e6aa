/*
 * Models one hot-search list page: a title plus data_list, whose entries each pair a search word
 * with a description.
 */
package com.taltario.up7723.game.bean;

import java.util.List;

/**
 * 搜索页的热门榜单：一页一个榜单，每条为一个热搜词
 */
public class GameSearchHotNewsIistBean {
    private String title;
    private List<DataListBean> data_list;

    public String getTitle() {
        return title;
    }

    public List<DataListBean> getData_list() {
        return data_list;
    }

    /**
     * One entry of data_list: title is the word shown and desc is its accompanying description.
     */
    public static class DataListBean {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
