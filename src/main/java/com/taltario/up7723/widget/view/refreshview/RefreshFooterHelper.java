/*
 * Builds a list footer that shows one of three states (loading, no more data, load failed) inside
 * a wrapper FrameLayout. The constructor inflates the footer into the wrapper and starts in the
 * loading state. setNoMoreData, showLoadFailed and showNoData all go through show, which makes the
 * chosen child visible and hides the other two. Only setNoMoreData writes the noMoreData flag, so
 * showNoData and showLoadFailed change what is displayed without changing what isNoMoreData
 * reports.
 */
package com.taltario.up7723.widget.view.refreshview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taltario.up7723.R;

/**
 * 列表底部的加载更多：加载中、没有更多、加载失败
 */
public class RefreshFooterHelper {
    private final View refreshView;
    private final View footer;
    private final View loadingView;
    private final View noDataView;
    private final View netFailedView;
    private boolean noMoreData;

    public RefreshFooterHelper(Activity activity) {
        // 包一层，footer 隐藏时列表里仍保留这个位置
        refreshView = new FrameLayout(activity);
        // Inflated with attachToRoot false so it takes the wrapper's layout params, then added
        // explicitly on the next line.
        footer = LayoutInflater.from(activity).inflate(R.layout.general_footview, (FrameLayout) refreshView, false);
        ((FrameLayout) refreshView).addView(footer);
        loadingView = footer.findViewById(R.id.footview_loading_content);
        noDataView = footer.findViewById(R.id.footview_nodata_content);
        netFailedView = footer.findViewById(R.id.footview_netFailed_content);
        // The result child is hidden once here and show never touches it again.
        footer.findViewById(R.id.footview_loading_result).setVisibility(View.GONE);
        show(loadingView);
    }

    public View getRefreshView() {
        return refreshView;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        show(noMoreData ? noDataView : loadingView);
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    /**
     * Acts on the inner footer only, separately from whichever state child show has made visible.
     */
    public void setFooterVisibility(int visibility) {
        footer.setVisibility(visibility);
    }

    public void showLoadFailed() {
        show(netFailedView);
    }

    public void showNoData() {
        show(noDataView);
    }

    /**
     * Compares by reference, so passing a view other than the three state children hides all of
     * them.
     */
    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(state == noDataView ? View.VISIBLE : View.GONE);
        netFailedView.setVisibility(state == netFailedView ? View.VISIBLE : View.GONE);
    }
}
