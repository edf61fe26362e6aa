/*
 * Extends the multitype adapter so that one backing list holds the rows plus an optional footer
 * item that stays last. The constructor hands the list to the base class once, and every method
 * then changes it in place and follows with the matching notify call. Until addFootView runs, the
 * footer-state setters return early and inserts append at the end. After that, every insert
 * position is worked out so it lands before the footer.
 */
package com.taltario.up7723.classic;

import android.app.Activity;

import com.taltario.up7723.classic.bean.FootBean;

import java.util.ArrayList;
import java.util.List;

import dradanor.FootAdapter;

/**
 * multitype 的 MultiTypeAdapter，加上一直排在最后的底部加载项（FootBean）。
 */
public class MultiTypeAdapter extends me.drakeet.multitype.MultiTypeAdapter {
    /**
     * Passed to setItems once and never replaced, so every method edits this list in place and the
     * base adapter sees the changes.
     */
    private final List<Object> datas = new ArrayList<>();
    private FootBean footBean;
    private String keyWord;

    public MultiTypeAdapter() {
        setItems(datas);
    }

    public void addFootView(FootAdapter.FootListener listener) {
        // Stops the footer binder from being registered twice and a second footer item from being
        // added.
        if (footBean != null) {
            return;
        }
        register(FootBean.class, new FootAdapter(listener));
        footBean = new FootBean();
        datas.add(footBean);
        notifyItemInserted(datas.size() - 1);
    }

    public void setDatas(List<?> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        if (footBean != null) {
            datas.add(footBean);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // With a footer, new rows go just before it. For example, 5 rows plus the footer gives
        // size 6 and start 5, so after inserting n rows the footer sits at index 5 + n.
        int start = footBean == null ? datas.size() : datas.size() - 1;
        datas.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setFootLoading(int loadType) {
        setFoot(loadType, 1);
    }

    public void setFootError(int loadType) {
        setFoot(loadType, 2);
    }

    public void setFootNoMore(int loadType) {
        setFoot(loadType, 3);
    }

    /**
     * 还有下一页：隐藏底部项
     */
    public void setFootNormal() {
        // Passes loadType 3, which FootBean maps to the hidden layout.
        setFoot(3, 0);
    }

    private void setFoot(int loadType, int loadResult) {
        if (footBean == null) {
            return;
        }
        footBean.setLoadType(loadType);
        footBean.setLoadResult(loadResult);
        // Relies on the footer being the last element, which every method in this class keeps
        // true.
        notifyItemChanged(datas.size() - 1);
    }

    public int getDataSize() {
        // Counts the footer as well, so an empty list with a footer reports 1.
        return datas.size();
    }

    public void clearItems() {
        datas.clear();
        if (footBean != null) {
            datas.add(footBean);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空后只留这一项
     */
    public void resetWithItem(Object item) {
        datas.clear();
        datas.add(item);
        if (footBean != null) {
            datas.add(footBean);
        }
        notifyDataSetChanged();
    }

    public void addItem(Object item) {
        // Same placement rule as addDatas: the end of the list, or just before the footer.
        int index = footBean == null ? datas.size() : datas.size() - 1;
        datas.add(index, item);
        notifyItemInserted(index);
    }

    public void addItems(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = footBean == null ? datas.size() : datas.size() - 1;
        datas.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * 插在 position 处；超出列表的位置落到最近的一端
     */
    public void insertItem(Object item, int position) {
        // Clamps the position to between 0 and the last row slot. With 3 rows plus a footer,
        // position 10 gives min(10, 3) = 3, just before the footer, and -2 gives 0.
        int index = Math.max(0, Math.min(position, footBean == null ? datas.size() : datas.size() - 1));
        datas.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * 当前的搜索词，行里据此高亮或上报
     */
    public void setKeyWord(String keyWord, Activity activity) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
