/*
 * A vertical layout that scrolls itself to slide a top view away until the indicator rests
 * stickOffset pixels from the top, after which drags are left to the pager below. onFinishInflate
 * finds the three children by id, onMeasure sizes the pager to the space under the indicator and
 * makes the layout tall enough to scroll by the top view's height less stickOffset, and the touch
 * methods decide when a drag scrolls this layout. scrollTo clamps every scroll and reports
 * progress, stick changes and bar show or hide to the listener.
 */
package com.taltario.up7723.widget.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.taltario.up7723.R;

/**
 * 详情页的吸顶布局：顶部视图随上滑移走，标签栏停在 stickOffset 处，下方 ViewPager 填满余下高度
 */
public class StickyNavLayout2 extends LinearLayout {

    public interface OnStickStateChangeListener {
        void onScrollPercent(float precent, int dis);

        void onShowBottom();

        void onShowBars(int animTime);

        void onHideBars(int animTime);

        void onPullPercent(float precent);

        void onStickChanged(boolean isStickNavTop);

        void onPictureWallPercent(float precent);

        void onReset();
    }

    /**
     * Milliseconds for the fade-in, also passed to the bar show and hide callbacks.
     */
    private static final int ANIM_TIME = 200;
    private View topView;
    private View indicator;
    private View viewPager;
    private int stickOffset;
    private boolean canPullDown = true;
    /**
     * stuck and barsHidden remember the last reported state so scrollTo calls the listener only on
     * changes.
     */
    private boolean stuck;
    private boolean barsHidden;
    /**
     * Last touch Y, shared by the intercept and touch paths so a drag continues from where
     * interception took over.
     */
    private float lastY;
    /**
     * Minimum drag in pixels before a move is treated as a scroll.
     */
    private final int touchSlop;
    private OnStickStateChangeListener listener;

    public StickyNavLayout2(Context context) {
        this(context, null);
    }

    public StickyNavLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children must carry these ids; a missing one leaves its field null and onMeasure skips
        // the resize.
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicator = findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewPager != null && indicator != null) {
            // The pager gets the measured height less the indicator and stickOffset, e.g. 1920 -
            // 120 - 200 = 1600, so once stuck the indicator and pager fill the visible height.
            int height = MeasureSpec.getSize(heightMeasureSpec) - indicator.getMeasuredHeight() - stickOffset;
            if (height > 0) {
                // Set on the layout params so the second measure pass below picks it up.
                viewPager.getLayoutParams().height = height;
                // Second pass with an exact height of the visible height plus the max scroll,
                // giving room to scroll the top view out.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + getMaxScroll(), MeasureSpec.EXACTLY));
            }
        }
    }

    private int getMaxScroll() {
        // Top view height less stickOffset, never below 0: a 600-pixel top view with stickOffset
        // 200 scrolls by at most 400.
        return topView == null ? 0 : Math.max(0, topView.getMeasuredHeight() - stickOffset);
    }

    public void setStickOffset(int stickOffset) {
        this.stickOffset = stickOffset;
        // Remeasure so the pager height and scroll range follow the new offset.
        requestLayout();
    }

    public void setCanPullDown(boolean canPullDown) {
        // Only gates onPullPercent; the scroll itself is clamped at 0 either way.
        this.canPullDown = canPullDown;
    }

    public void setOnStickStateChangeListener(OnStickStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 是否显示（照片墙预览时隐藏）
     */
    public boolean getVisibilyModel() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 淡入或淡出后设置可见性
     */
    public void setVisibilityUseAnimator(final int visibility) {
        if (visibility == VISIBLE) {
            setVisibility(VISIBLE);
            // Fades in from fully transparent over ANIM_TIME; hiding is immediate, with alpha
            // reset to 1.
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(ANIM_TIME).start();
        } else {
            setAlpha(1f);
            setVisibility(visibility);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each new gesture so dy is measured from the touch-down point.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Moves within touchSlop are passed on to the children.
                if (Math.abs(dy) > touchSlop) {
                    // 顶部未移走时上滑、或内容已到顶时下拉，由本布局滚动
                    if ((dy < 0 && getScrollY() < getMaxScroll()) || (dy > 0 && getScrollY() > 0 && !viewPagerCanScrollUp())) {
                        // Resetting lastY here makes onTouchEvent apply only movement after the
                        // intercept, with no jump by the slop distance.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean viewPagerCanScrollUp() {
        // True when the pager view reports it can still scroll toward its top.
        return viewPager != null && viewPager.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Dragging down (positive dy) scrolls toward 0; scrollBy goes through scrollTo,
                // which clamps and notifies.
                scrollBy(0, (int) -dy);
                // Pull progress only while already at the top, per event and not a running total:
                // a 96-pixel move on a 1920-pixel layout gives 0.05; Math.max guards a zero
                // height.
                if (dy > 0 && getScrollY() == 0 && canPullDown && listener != null) {
                    listener.onPullPercent(dy / Math.max(1, getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Fired on every lift or cancel that reaches here, whether or not a pull
                    // happened.
                    listener.onReset();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = getMaxScroll();
        // Clamps so neither drags nor outside callers go past 0 or the max; e.g. 500 with max 400
        // becomes 400.
        y = Math.max(0, Math.min(y, max));
        super.scrollTo(x, y);
        if (listener == null) {
            return;
        }
        // max 0 means nothing to scroll and reports 0 instead of dividing by zero; 200 of 400
        // gives 0.5.
        float percent = max == 0 ? 0 : y / (float) max;
        listener.onScrollPercent(percent, y);
        listener.onPictureWallPercent(percent);
        // Stuck only at the exact max; a layout with no scroll range never sticks.
        boolean nowStuck = max > 0 && y == max;
        if (nowStuck != stuck) {
            stuck = nowStuck;
            listener.onStickChanged(stuck);
        }
        // Bars hide on reaching the stuck position and show again, together with onShowBottom, as
        // soon as the scroll leaves it.
        if (y > 0 && !barsHidden && nowStuck) {
            barsHidden = true;
            listener.onHideBars(ANIM_TIME);
        } else if (barsHidden && !nowStuck) {
            barsHidden = false;
            listener.onShowBars(ANIM_TIME);
            listener.onShowBottom();
        }
    }
}
