/*
 * A horizontally scrolling row of text tabs built from a ViewPager adapter's page titles.
 * setViewPager registers a page listener, rebuilds one tab per page with a click that switches the
 * pager to that page, then highlights the current page. Later page changes reach updateSelection
 * through the listener, which colors the matching tab with the theme color and the rest grey.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.DensityUtils;

/**
 * 可横向滑动的页签：每页一个标题，点击切到该页，选中的页高亮
 */
public class PagerSlidingTabStrip3 extends HorizontalScrollView {
    /**
     * Holds one TextView per page in page order; updateSelection relies on child index equaling
     * page position.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public PagerSlidingTabStrip3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Keeps the highlight in step with swipes as well as tab taps.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = DensityUtils.dp2px(getContext(), 12);
        // With no adapter the loop is skipped and the strip stays empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            // Reads this.pager at click time, so it targets the pager most recently passed to
            // setViewPager.
            tab.setOnClickListener(v -> this.pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Sets the initial highlight, since onPageSelected fires only on later changes.
        updateSelection(pager.getCurrentItem());
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // A position with no matching tab leaves every tab grey and unselected.
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.theme_master : R.color.gray_999));
        }
    }
}
