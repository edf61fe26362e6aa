/*
 * Shows a list tab with one line of text per item, and an empty label when there are no items.
 * Subclasses supply the row text and empty text, and may supply their own adapter. The adapter
 * reads from one shared list: setItems replaces its contents, and showItems refreshes the adapter
 * and the empty label but does nothing until the view exists. loadItems fetches a list over HTTP,
 * feeds it through setItems and then calls the onItemsLoaded hook.
 */
package com.taltario.up7723.game.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.base.LazyLoadFragment;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 详情页中以列表显示的标签页：每行一段文字，没有内容时显示 emptyText
 */
public abstract class DetailTabListFragment<T> extends LazyLoadFragment {
    /**
     * Final and read directly by the adapters, so contents are replaced in place and the list
     * itself is never reassigned.
     */
    protected final List<T> items = new ArrayList<>();
    protected RecyclerView recyclerView;
    private TextView emptyView;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView returns the same view with its
        // adapter and items instead of rebuilding it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_tab_list, container, false);
            recyclerView = rootView.findViewById(R.id.tab_list_recycler);
            emptyView = rootView.findViewById(R.id.tab_list_empty);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(createAdapter());
            emptyView.setText(emptyText());
            // Displays items that were set before the view existed, such as those KaifuFragment
            // passes in onCreate.
            showItems();
        }
        return rootView;
    }

    protected abstract String emptyText();

    /**
     * 一行显示的文字
     */
    protected abstract String rowText(T item);

    protected RecyclerView.Adapter<?> createAdapter() {
        return new TextAdapter();
    }

    protected void setItems(List<T> list) {
        // A null list leaves the tab empty; this is how the no-data response clears earlier items.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        showItems();
    }

    /**
     * 取列表：有数据时显示，没有数据时清空，失败时保持原样；取到（含没有数据）后调 onItemsLoaded
     */
    protected void loadItems(String api, Map<String, Object> params, Type listType) {
        HttpClient.get(activity, api, params, new JsonCallback<List<T>>(activity, listType) {
            @Override
            public void onSuccess(List<T> response, int id) {
                setItems(response);
                onItemsLoaded();
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                // A failed request keeps the previous items, only refreshes the display, and does
                // not call onItemsLoaded.
                showItems();
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                setItems(null);
                onItemsLoaded();
            }
        });
    }

    /**
     * Hook run after a success or no-data response, with items already updated; it does nothing by
     * default.
     */
    protected void onItemsLoaded() {
    }

    protected void showItems() {
        // recyclerView is null before onCreateView, so earlier calls only change items and the
        // view shows them once created.
        if (recyclerView == null) {
            return;
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the live list itself, so changes made by the caller show up in the adapter at the
     * next refresh.
     */
    public List<T> getItems() {
        return items;
    }

    private class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder casts the row layout's root view to TextView, so item_detail_tab_text
            // must have a TextView as its root.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_tab_text, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rowText(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
