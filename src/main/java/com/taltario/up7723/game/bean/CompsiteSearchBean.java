/*
 * Holds the sections of a combined search result behind getters that never return null. Each
 * getter swaps a missing list for a new empty ArrayList and stores it back, so repeated calls
 * return the same list and items added to it stay in the bean.
 */
package com.taltario.up7723.game.bean;

import com.taltario.up7723.find.bean.HejiListBean;
import com.taltario.up7723.upshare.bean.ShareGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合搜索的结果：各分区的列表，option_sort 为分区的显示顺序
 */
public class CompsiteSearchBean {
    private List<String> option_sort;
    private List<GameInfoBean> game;
    private List<GameInfoBean> tool;
    private List<HejiListBean> topic;
    private List<TuiJianUserInfo> user;
    private List<ShareGameBean> source;
    private List<GameInfoBean> last_game_data;

    /**
     * A present list is returned unchanged, so no copy is made.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    public List<String> getOption_sort() {
        return option_sort = orEmpty(option_sort);
    }

    public List<GameInfoBean> getGame() {
        return game = orEmpty(game);
    }

    public List<GameInfoBean> getTool() {
        return tool = orEmpty(tool);
    }

    public List<HejiListBean> getTopic() {
        return topic = orEmpty(topic);
    }

    public List<TuiJianUserInfo> getUser() {
        return user = orEmpty(user);
    }

    public List<ShareGameBean> getSource() {
        return source = orEmpty(source);
    }

    public List<GameInfoBean> getLast_game_data() {
        return last_game_data = orEmpty(last_game_data);
    }
}
