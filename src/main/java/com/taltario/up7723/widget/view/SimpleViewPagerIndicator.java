/*
 * A row of equal-width titles tied to a ViewPager, with a bar drawn along the bottom edge and
 * optional small count text after each title. setTitles rebuilds the title views and resets every
 * count to empty; setViewPager seeds the selected index and then tracks swipes, with
 * onPageScrolled sliding the bar by a fractional offset and onPageSelected recoloring titles.
 * updateTitleColors rebuilds each title's text through showPoint, so counts take the selected or
 * normal color too. Title clicks are only reported to the listener; switching the page is left to
 * it.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 ViewPager 联动的标题栏：每个标题平分宽度，选中的标题变色，下方指示条随滑动移动。
 */
public class SimpleViewPagerIndicator extends LinearLayout {
    /**
     * Parallel to titles and points by index; all three lists are rebuilt together in setTitles.
     */
    private final List<TextView> titleViews = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Title size in sp, applied to views made later in setTitles and to current ones by
     * setTitleTextSize.
     */
    private float titleTextSize = 15;
    private int textNormalColor = 0xff5d6065;
    private int textSelectColor = 0xff00cb4e;
    /**
     * indicatorMargin and indicatorHeight are in pixels, converted from dp by their setters;
     * margin 0 makes the bar span the full tab width.
     */
    private float indicatorMargin;
    private float indicatorHeight;
    private int currentPosition;
    /**
     * Pager position plus swipe fraction, e.g. 1.25 is a quarter of the way from page 1 to page 2;
     * dispatchDraw places the bar from it.
     */
    private float scrollOffset;
    private OnIndicatorClickListener onIndicatorClick;
    private final List<String> titles = new ArrayList<>();
    /**
     * Count text per title, empty meaning none; setTitles keeps it the same size as titles, and
     * setPointAtPosition only replaces entries.
     */
    private final List<String> points = new ArrayList<>();
    /**
     * Treated as dp, since showPoint passes it to AbsoluteSizeSpan with dip set to true.
     */
    private float pointTextSize = 10;
    private int pointNormalColor = 0xff999999;
    private int pointSelectColor = 0xff00cb4e;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // The bar starts in the selected text color; only setIndicatorColor changes it later, not
        // setTextSelectColor.
        paint.setColor(textSelectColor);
        indicatorHeight = dp(2);
    }

    public void setTitles(List<String> titles) {
        removeAllViews();
        titleViews.clear();
        this.titles.clear();
        // Copies the given list, so later changes to the caller's list do not show; a null list
        // throws here.
        this.titles.addAll(titles);
        points.clear();
        for (int i = 0; i < titles.size(); i++) {
            // Counts set for the previous titles are dropped on each call.
            points.add("");
        }
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(titles.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onIndicatorClick != null) {
                        onIndicatorClick.onIndicatorClick(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the titles.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titleViews.add(tv);
        }
        // currentPosition is not reset here, so the previous selection keeps its color if still in
        // range.
        updateTitleColors();
    }

    public void setViewPager(ViewPager viewPager) {
        // Seeds selection and bar position so the first draw matches the pager before any swipe.
        currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // E.g. page 2 with offset 0.4 gives 2.4, moving the bar 40% of a tab toward page
                // 3; title colors wait for onPageSelected.
                scrollOffset = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Snaps the bar to the new page even if no further scroll events arrive.
                scrollOffset = position;
                updateTitleColors();
                invalidate();
            }
        });
        scrollOffset = currentPosition;
        updateTitleColors();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnIndicatorClick(OnIndicatorClickListener listener) {
        onIndicatorClick = listener;
    }

    public void setTitleTextSize(float size) {
        titleTextSize = size;
        for (TextView tv : titleViews) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTextNormalColor(int color) {
        textNormalColor = color;
        updateTitleColors();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTitleColors();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setIndicatorMarginDp(float margin) {
        indicatorMargin = dp(margin);
        invalidate();
    }

    public void setIndicatorHeightDp(float height) {
        indicatorHeight = dp(height);
        invalidate();
    }

    private void updateTitleColors() {
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextColor(i == currentPosition ? textSelectColor : textNormalColor);
            // Counts are rebuilt too because their color depends on currentPosition.
            showPoint(i);
        }
    }

    public void setPointTextSize(float size) {
        // Takes effect only when a count's text is next rebuilt; nothing is redrawn here.
        pointTextSize = size;
    }

    public void setPointTextNormalColor(int color) {
        pointNormalColor = color;
        updateTitleColors();
    }

    public void setPointTextSelectColor(int color) {
        pointSelectColor = color;
        updateTitleColors();
    }

    /**
     * 标题后跟一个小号的数字（如评论数）；position 不在范围内时不显示
     */
    public void setPointAtPosition(String point, int position) {
        // Out-of-range positions, including any before setTitles, are ignored.
        if (position < 0 || position >= points.size()) {
            return;
        }
        // null clears the count, as an empty string does.
        points.set(position, point == null ? "" : point);
        showPoint(position);
    }

    public String getPointAtPosition(int position) {
        return position < 0 || position >= points.size() ? "" : points.get(position);
    }

    private void showPoint(int i) {
        // Indices past points read as empty, and indices past titles return before touching
        // titleViews.
        String point = i < points.size() ? points.get(i) : "";
        if (i >= titles.size()) {
            return;
        }
        if (TextUtils.isEmpty(point)) {
            titleViews.get(i).setText(titles.get(i));
            return;
        }
        SpannableString text = new SpannableString(titles.get(i) + " " + point);
        // The span starts after the title and its separating space: a 4-character title with count
        // "12" gives text length 7 and a span from 5 to 7.
        int start = titles.get(i).length() + 1;
        text.setSpan(new AbsoluteSizeSpan((int) pointTextSize, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(i == currentPosition ? pointSelectColor : pointNormalColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleViews.get(i).setText(text);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = titleViews.size();
        if (count == 0) {
            return;
        }
        // Each tab gets an equal share: width 600 with 3 titles gives 200 per tab.
        float tabWidth = getWidth() / (float) count;
        // In that example, scrollOffset 1.5 with margin 20 puts the bar from 320 to 480.
        float left = tabWidth * scrollOffset + indicatorMargin;
        float right = tabWidth * (scrollOffset + 1) - indicatorMargin;
        // If the margins meet or cross, e.g. margin 100 or more on a 200-pixel tab, the bar falls
        // back to the full tab width.
        if (right <= left) {
            left = tabWidth * scrollOffset;
            right = left + tabWidth;
        }
        // Drawn after the children, so the bar sits on top of them along the bottom edge.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
    }

    /**
     * Converts dp to pixels with the current display density.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }
}
