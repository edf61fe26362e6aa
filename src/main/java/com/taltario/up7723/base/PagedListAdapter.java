package com.taltario.up7723.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.classic.MultiTypeAdapter;

/**
 * 分页列表的 adapter：滑到离末尾只剩 getPreloadCount 项时请求下一页
 */
public abstract class PagedListAdapter extends MultiTypeAdapter {

    public abstract void onLoadMore();

    /**
     * 统计用的页面名
     */
    @Nullable
    public abstract String getPageName();

    public int getPreloadCount() {
        return 5;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy <= 0 || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                if (last >= getItemCount() - 1 - getPreloadCount()) {
                    onLoadMore();
                }
            }
        });
    }
}
