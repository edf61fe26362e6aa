/*
 * Shows a ViewPager of child fragments with a tab indicator as the content of a
 * BaseLoadingFragment. onCreateView lets the parent build the root, which calls createContentView
 * to find the pager and indicator. setupPager then attaches a pager adapter on the child
 * FragmentManager whose count and pages come from getTabCount and createTabFragment, styles the
 * indicator with the titles from addTitle, and selects defaultTab. onResume and onHiddenChanged
 * pass a visible hint to the fragment createTabFragment returns for the current page, so its
 * deferred load can run.
 */
package com.taltario.up7723.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabFragment extends BaseLoadingFragment {
    private ViewPager viewPager;
    private SimpleViewPagerIndicator indicator;
    private TabPagerAdapter pagerAdapter;
    private int defaultTab = 0;
    /**
     * Filled by addTitle; it must hold every title before onCreateView, when setupIndicator hands
     * the list to the indicator.
     */
    private List<String> titles = new ArrayList<>();

    protected void addTitle(String title) {
        titles.add(title);
    }

    public int getCurrentPageIndex() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    public int getIndicatorCurrentPosition() {
        return indicator.getCurrentPosition();
    }

    public void notifyPagerChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setIndicator2(SimpleViewPagerIndicator indicator2) {
        indicator = indicator2;
    }

    public void setIndicatorVisibility(int visibility) {
        if (indicator != null) {
            indicator.setVisibility(visibility);
        }
    }

    protected void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View  content= inflater.inflate(R.layout.fragment_pager_scroll_base, null);
        viewPager=(ViewPager)content.findViewById(R.id.pager);
        // Keeps up to three pages on each side of the current one created, so switching between
        // nearby tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        indicator=(SimpleViewPagerIndicator)content.findViewById(R.id.base_pager_indicator);
        return content;
    }

    @Override
    final public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the parent returns the kept root without calling createContentView, and
        // setupPager puts a fresh adapter on the same pager.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupPager();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reads the private child FragmentManager field via reflection; the fragment library
        // replaces the manager itself after onDetach, and a null here would break that
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.get(this);

        } catch (NoSuchFieldException e) {
            // A missing or inaccessible field turns into a RuntimeException during detach.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    public abstract int getTabCount();

    public abstract BaseLoadingFragment createTabFragment(int position);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // The hint reaches BaseLoadingFragment.setUserVisibleHint, which loads only if that
            // fragment has already resumed.
            BaseLoadingFragment currentFragment = createTabFragment(viewPager.getCurrentItem());
            currentFragment.setUserVisibleHint(true);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        int i = viewPager.getCurrentItem();
        // Skips the hint when the current index is not below the tab count, such as index 0 with
        // no tabs.
        if(getTabCount()>i){
            BaseLoadingFragment currentFragment = createTabFragment(i);
            currentFragment.setUserVisibleHint(true);
        }
    }

    public void setupPager() {
        if (viewPager == null) {
            throw new IllegalStateException("you must called setViewPager() first");
        }
        if (indicator == null) {
            throw new IllegalStateException("you must called setIndicator() first");
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setupIndicator(viewPager);
        // Runs after the adapter is set; ViewPager clamps the index into the page range, so
        // defaultTab 5 with three tabs selects tab 2.
        viewPager.setCurrentItem(defaultTab);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Read on each call, so notifyPagerChanged makes the pager pick up a changed tab
            // count.
            return getTabCount();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the child manager holds no fragment for
            // that position yet.
            return createTabFragment(position);
        }
    }

    private void setupIndicator(final ViewPager viewPager) {
        indicator.setTitleTextSize(16);
        indicator.setTextNormalColor(0xff5d6065);
        indicator.setTextSelectColor(activity.getResources().getColor(R.color.theme_master));
        indicator.setIndicatorColor(activity.getResources().getColor(R.color.theme_master));
        indicator.setIndicatorMarginDp(11.5f);
        indicator.setIndicatorHeightDp(3);
        indicator.setTitles(titles);
        indicator.setViewPager(viewPager);
        indicator.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }
    public void setViewPager2(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
