/*
 * Generic ListView adapter that keeps its items in one ArrayList and follows every structural
 * change with notifyDataSetChanged. It builds rows through a view-holder pattern. getView reuses
 * the recycled row's holder from the view tag unless a rebuild is requested, then calls
 * bindPosition on the holder, followed by the subclass's bindViewHolder. Subclasses supply
 * createViewHolder and bindViewHolder and may override shouldRebuildView.
 */
package com.taltario.up7723.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import dradanor.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<K, VHolder extends BaseListAdapter.ViewHolder>
        extends BaseAdapter {

    private List<K> items = new ArrayList<K>();

    private Context context;
    private LayoutInflater inflater;
    private Toast toast;
    private boolean forceRecreateView;

    public BaseListAdapter(Context context) {
        // With a null context, both context and inflater stay null, and createViewHolder later
        // receives a null inflater.
        if (context == null) {
            return;
        }
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The index is checked against the list after clearing: with clear true, only index 0 is
     * valid, and index 1 throws IndexOutOfBoundsException.
     */
    public void addItem(K f, int index, boolean clear) {
        if (clear) {
            items.clear();
        }
        items.add(index, f);
        notifyDataSetChanged();
    }

    /**
     * 添加在首位
     */
    public void addItemFirst(K f) {
        items.add(0, f);
        notifyDataSetChanged();
    }

    public void insertAll(List<K> data, int position) {
        // Unlike insertAllIfNotEmpty, a null list throws NullPointerException here, and position
        // must lie between 0 and getCount().
        items.addAll(position, data);
        notifyDataSetChanged();
    }

    public void addItems(List<K> data) {
        if (data != null && data.size() > 0) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void insertAllIfNotEmpty(List<K> data, int position) {
        if (data != null && data.size() > 0) {
            items.addAll(position, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for an out-of-range position after printing the stack trace, which callers
     * cannot tell apart from a stored null item.
     */
    public K getItemSafely(int position) {
        try {
            return items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VHolder holder;
        // A fresh holder is built when there is no recycled row, when shouldRebuildView asks for
        // one at this position, or while forceRecreateView is set; the holder rides on the view's
        // tag so a recycled row can find it again.
        if (convertView == null || shouldRebuildView(position) || forceRecreateView) {
            holder = createViewHolder(inflater, parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // The unchecked cast assumes every recycled row was created by this adapter and tagged
            // with its holder.
            holder = (VHolder) convertView.getTag();
        }
        // bindPosition runs before bindViewHolder, so a holder can keep the position for the bind
        // that follows.
        holder.bindPosition(position);
        bindViewHolder(holder, position);
        return convertView;
    }

    protected boolean shouldRebuildView(int position) {
        return false;
    }

    protected abstract VHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int i);

    protected abstract void bindViewHolder(VHolder holder, int position);

    public Context getContext() {
        return context;
    }

    /**
     * Returns the live backing list; callers that change it must call notifyDataSetChanged
     * themselves.
     */
    public List<K> getData() {
        return items;
    }

    public boolean hasData() {
        return items.size() > 0;
    }

    protected void showTextToast(String msg) {
        try {
            ToastUtil.showText(msg);
        } catch (Exception e) {

        }
    }


    public void removeItem(K f) {
        // Removes the first element equal to f, and notifies even when none was found.
        items.remove(f);
        notifyDataSetChanged();
    }

    public void replaceAll(List<K> data) {
        // The list is cleared even for null or empty input, so replaceAll(null) empties the
        // adapter.
        items.clear();
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setForceRecreateView(boolean forceRecreateView) {
        this.forceRecreateView = forceRecreateView;
    }

    public static class ViewHolder {
        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * Empty hook that getView calls on every bind.
         */
        public void bindPosition(int position) {

        }
    }

}
