/*
 * Groups the events and tools shown under one game: a named, coloured module holds a list of
 * GameEventsActivityBean entries and a ToolListBean that wraps GameEventsToolsBean entries with a
 * count.
 */
package com.taltario.up7723.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一款游戏的活动与工具（搜索结果里游戏下方的入口）
 */
public class GameEventsListBean implements Serializable {
    private int game_id;
    private String module_name;
    private String module_color;
    private List<GameEventsActivityBean> activity_list;
    private ToolListBean tool_list;

    public int getGame_id() {
        return game_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_color() {
        return module_color;
    }

    public List<GameEventsActivityBean> getActivity_list() {
        return activity_list;
    }

    public ToolListBean getTool_list() {
        return tool_list;
    }

    /**
     * total is stored apart from list, so nothing in this class keeps it equal to the list size.
     */
    public static class ToolListBean implements Serializable {
        private int total;
        private List<GameEventsToolsBean> list;

        public int getTotal() {
            return total;
        }

        public List<GameEventsToolsBean> getList() {
            return list;
        }
    }
}
