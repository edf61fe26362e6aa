/*
 * A footer showing a spinner and status text that also keeps the refresh and load-more state for
 * its VRefreshParent. canRefresh, startRefresh and onReachEnd are package-private entry points for
 * pulls and for reaching the last item; on reaching the end the footer either starts a load,
 * marking the flag LOADING and calling onLoadMore, or reports the end once through onEndReached.
 * Callers end work with finishRefresh or finishLoadMore, and setFlag(END) marks that no more data
 * exists.
 */
package com.taltario.up7723.widget.view.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltario.up7723.R;

/**
 * VRefreshParent 的底部加载视图，同时管理下拉刷新和上拉加载的状态。
 */
public class AdoveView extends LinearLayout {

    /**
     * BOTH：下拉刷新和到底加载；START：只下拉刷新；NONE_END：不下拉刷新，只到底加载。
     */
    public enum Mode {
        BOTH, START, NONE_END
    }

    /**
     * AUTOLOAD：到底时可加载；LOADING：加载中；END：没有更多。
     */
    public enum Flag {
        AUTOLOAD, LOADING, END
    }

    private final VRefreshParent parent;
    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView footText;
    /**
     * mode limits which actions are allowed, flag tracks the footer state, and refreshing blocks a
     * second refresh and any load while set.
     */
    private Mode mode = Mode.BOTH;
    private Flag flag = Flag.AUTOLOAD;
    /**
     * False by default, so loading starts only by tapping the footer until this is set to true.
     */
    private boolean autoLoadMore;
    private boolean refreshing;
    /**
     * Limits onEndReached to one call per END state; any setFlag call clears it.
     */
    private boolean endNotified;
    private OnSwipeListener listener;

    AdoveView(Context context, VRefreshParent parent) {
        super(context);
        this.parent = parent;
        setOrientation(VERTICAL);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footText = new TextView(context);
        footText.setTextSize(13);
        content.addView(progressBar);
        content.addView(footText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不自动加载时点击底部加载
                if (!autoLoadMore && flag == Flag.AUTOLOAD && canLoadMore()) {
                    startLoadMore();
                }
            }
        });
        // Sets the initial AUTOLOAD text with the spinner hidden.
        updateFoot();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // Only footer visibility changes here; START hides it since load-more is off in that mode.
        content.setVisibility(canLoadMore() ? VISIBLE : GONE);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        updateFoot();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    public void setFlag(Flag flag) {
        this.flag = flag;
        // Setting the same flag again still clears endNotified, so a repeated END lets
        // onEndReached fire once more.
        endNotified = false;
        updateFoot();
    }

    public void setFootVisible(int visibility) {
        content.setVisibility(visibility);
    }

    public void finishRefresh() {
        refreshing = false;
        // Only the refresh state is cleared; flag is untouched, so a LOADING footer stays so until
        // finishLoadMore.
        parent.hideHeader();
    }

    public void finishLoadMore() {
        // Ignored unless loading, so an END set while loading is not overwritten.
        if (flag == Flag.LOADING) {
            setFlag(Flag.AUTOLOAD);
        }
    }

    boolean canRefresh() {
        // NONE_END disables pulls; START and BOTH allow them when no refresh is running.
        return mode != Mode.NONE_END && !refreshing;
    }

    boolean canLoadMore() {
        return mode != Mode.START;
    }

    void startRefresh() {
        refreshing = true;
        parent.showRefreshing();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * 列表滑到最后一项时调用。
     */
    void onReachEnd() {
        // No load starts during a refresh, nor in START mode.
        if (!canLoadMore() || refreshing) {
            return;
        }
        // LOADING matches neither branch, so repeated reach-end calls during a load start nothing.
        if (flag == Flag.AUTOLOAD && autoLoadMore) {
            startLoadMore();
        } else if (flag == Flag.END && !endNotified) {
            endNotified = true;
            if (listener != null) {
                listener.onEndReached();
            }
        }
    }

    private void startLoadMore() {
        // The flag is set before the callback, so a listener that finishes at once through
        // finishLoadMore sees LOADING and resets it to AUTOLOAD.
        setFlag(Flag.LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateFoot() {
        // The spinner shows only while LOADING; the text follows the flag.
        progressBar.setVisibility(flag == Flag.LOADING ? VISIBLE : GONE);
        if (flag == Flag.LOADING) {
            footText.setText(R.string.loading_text);
        } else if (flag == Flag.END) {
            footText.setText(R.string.foot_no_more);
        } else {
            footText.setText(R.string.load_more);
        }
    }

    public interface OnSwipeListener {
        void onRefresh();

        void onLoadMore();

        void onEndReached();
    }
}
