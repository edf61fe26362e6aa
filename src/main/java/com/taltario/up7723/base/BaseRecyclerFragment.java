/*
 * Sets up a list screen from a fixed layout: a DefaultLoadingView whose refresh calls refreshData,
 * and a vertical RecyclerView with a MultiTypeAdapter whose footer retry and end-of-list scroll
 * both call loadMore. initView wires these in order and calls initContent last, so subclasses can
 * fill the adapter once the layout manager and adapter are in place.
 */
package com.taltario.up7723.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dradanor.FootAdapter;

import com.taltario.up7723.R;
import com.taltario.up7723.classic.MultiTypeAdapter;
import com.taltario.up7723.widget.view.DefaultLoadingView;

public abstract class BaseRecyclerFragment extends LazyLoadFragment {
    protected MultiTypeAdapter adapter;
    protected DefaultLoadingView loadingView;
    protected RecyclerView recyclerView;
    protected boolean viewReady;
    /**
     * Read by the scroll listener to skip loadMore while true; this class never sets it, so
     * subclasses keep it current.
     */
    protected boolean loading;

    public void initView(View rootView) {
        viewReady = true;
        loadingView = rootView.findViewById(R.id.defaultLoading_view);
        loadingView.setOnDefaultLoadingListener(new DefaultLoadingView.OnDefaultLoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        recyclerView = rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Lets the layout manager hand its children back to the view pool when the RecyclerView is
        // detached from the window.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        adapter.addFootView(new FootAdapter.FootListener() {
            @Override
            public void onRetry() {
                loadMore();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !unusedFlag && !loading) {
                    // Example: with 21 items, loadMore runs only when position 20 is the last
                    // visible one.
                    if (lastVisibleItemPosition == adapter.getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        });
        initContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_center_recyclerview, container, false);
        initView(rootView);
        return rootView;
    }

    protected abstract void refreshData();
    protected void loadMore(){};
    protected abstract void initContent();

}
