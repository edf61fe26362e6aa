/*
 * ActiveAndroid table of search terms with the time each was last used. record takes the table
 * class, so UpSearchHistory reuses the same logic and columns.
 */
package com.taltario.up7723.main.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * 游戏搜索的历史记录
 */
@Table(name = "SearchHistory")
public class SearchHistory extends Model {
    @Column(name = "searchName")
    private String searchName;
    @Column(name = "time")
    private long time;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 记下一次搜索：同一个词只留一条，时间更新为现在
     */
    public static void record(Class<? extends SearchHistory> table, String searchName) {
        // Looks for an exact match of the term in the given table. executeSingle returns one row
        // or null.
        SearchHistory history = new Select().from(table).where("searchName=?", searchName).executeSingle();
        if (history == null) {
            try {
                // The subclass needs an accessible no-argument constructor. If creating it fails,
                // the search is silently not recorded.
                history = table.newInstance();
            } catch (Exception e) {
                return;
            }
            history.setSearchName(searchName);
        }
        // Both new and existing rows get the current time in milliseconds. Searching "abc" twice
        // leaves one row carrying the later time.
        history.setTime(System.currentTimeMillis());
        history.save();
    }
}
