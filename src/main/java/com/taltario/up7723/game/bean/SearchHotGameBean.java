/*
 * The same class serves as the response, with hotsearch and hotword, and as each hot-game element
 * of hotsearch, which uses the remaining fields.
 */
package com.taltario.up7723.game.bean;

import java.util.List;

/**
 * 热门搜索：接口返回 hotsearch（热门游戏）与 hotword（热词）；列表里的每项是一款热门游戏
 */
public class SearchHotGameBean {
    public List<SearchHotGameBean> hotsearch;
    public List<String> hotword;
    public String id;
    public String simple_name;
    public String newicon;
    /**
     * 1 游戏搜索，2 UP 资源搜索
     */
    public int category;
}
