/*
 * Vertical LinearLayout that puts a zero-height text header above its first AbsListView child and
 * turns a downward drag at the list top into pull-to-refresh. onInterceptTouchEvent claims the
 * gesture once the finger moves down past the touch slop while the list is at the top and
 * adoveView.canRefresh() allows it. onTouchEvent then grows the header by half the drag and, on
 * release, either calls adoveView.startRefresh or collapses the header. A scroll listener calls
 * adoveView.onReachEnd when the last item is visible. showRefreshing and hideHeader are
 * package-private for callers in this package.
 */
package com.taltario.up7723.widget.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltario.up7723.R;

/**
 * 包住一个 ListView：列表在顶部时下拉出现刷新头，松手超过刷新高度即刷新；滑到底部交给 AdoveView 加载更多。
 */
public class VRefreshParent extends LinearLayout {
    private final AdoveView adoveView;
    private final TextView headerView;
    private final int refreshHeight;
    private final int touchSlop;
    private AbsListView listView;
    private float downY;
    private boolean dragging;

    public VRefreshParent(Context context) {
        this(context, null);
    }

    public VRefreshParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 56dp in pixels; on a density 3.0 screen this is 168 px. It is both the header height
        // needed to trigger a refresh and the height held while refreshing.
        refreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.refresh_pull);
        // Added at index 0 with height 0 during construction, before inflated XML children are
        // appended, so the header sits above them and stays invisible until dragged.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        adoveView = new AdoveView(context, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first AbsListView child is used. If there is none, listView stays null, no
        // footer or scroll listener is installed, and isListAtTop treats the list as at the top.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                listView = (AbsListView) child;
                break;
            }
        }
        // Only a ListView accepts footer views, so adoveView is not added here for other
        // AbsListView types; it is added as non-selectable with no data.
        if (listView instanceof ListView) {
            ((ListView) listView).addFooterView(adoveView, null, false);
        }
        if (listView != null) {
            // AbsListView keeps a single scroll listener, so this replaces any listener set before
            // inflation finished.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 只有底部项时不算到底
                    int dataCount = totalItemCount;
                    if (view instanceof ListView) {
                        ListView lv = (ListView) view;
                        dataCount -= lv.getHeaderViewsCount() + lv.getFooterViewsCount();
                    }
                    // Example: 20 rows plus the footer give totalItemCount 21 and dataCount 20, so
                    // firstVisibleItem 15 with 6 visible reaches 21 and fires. This runs on every
                    // scroll callback, so onReachEnd can fire repeatedly while the end stays
                    // visible.
                    if (dataCount > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        adoveView.onReachEnd();
                    }
                }
            });
        }
    }

    public AdoveView getAdoveView() {
        return adoveView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only DOWN and MOVE are examined; once dragging is true, returning it takes the rest of
        // the gesture from the list, which receives a cancel.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The difference must exceed a positive slop, so only downward drags qualify;
                // upward drags always reach the list.
                if (!dragging && ev.getY() - downY > touchSlop && adoveView.canRefresh() && isListAtTop()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN keeps later events coming here when no child consumed the down
                // event.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Measured from the DOWN position, so the slop distance is included; a 300 px
                    // drag gives a 150 px header, and an upward drag clamps to 0.
                    int height = (int) Math.max(0, (ev.getY() - downY) / 2);
                    setHeaderHeight(height);
                    headerView.setText(height >= refreshHeight ? R.string.refresh_release : R.string.refresh_pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A refresh starts only on a real UP with the header at or past refreshHeight;
                    // a CANCEL always collapses, even past the threshold.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && headerView.getLayoutParams().height >= refreshHeight) {
                        adoveView.startRefresh();
                    } else {
                        hideHeader();
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, get the default LinearLayout handling.
                return super.onTouchEvent(ev);
        }
    }

    /**
     * A missing or empty list counts as at the top, so a pull can still refresh. Otherwise the
     * first item must be the first visible one and not scrolled above the top padding.
     */
    private boolean isListAtTop() {
        if (listView == null || listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    private void setHeaderHeight(int height) {
        // The cast matches the LinearLayout params the header was added with; setLayoutParams
        // triggers a relayout.
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    /**
     * Holds the header at exactly refreshHeight with the refreshing text until hideHeader
     * collapses it.
     */
    void showRefreshing() {
        headerView.setText(R.string.refresh_refreshing);
        setHeaderHeight(refreshHeight);
    }

    void hideHeader() {
        headerView.setText(R.string.refresh_pull);
        setHeaderHeight(0);
    }
}
