/*
 * Shows two game-ranking tabs, new games and popularity, in a pager with a title indicator.
 * onCreate reads an optional "filter" string from the launching intent before building the views,
 * because initViewPager depends on it. When the filter is non-empty, the pager opens on the second
 * tab. Here the filter is only tested for emptiness; it is not passed on to the fragments.
 */
package com.taltario.up7723.game.h5game;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;
import com.taltario.up7723.widget.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class H5RankGameActivity extends BaseFragmentActivity {
    private SimpleViewPagerIndicator indicator;
    private ViewPager viewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Overwritten in onCreate with the intent extra, which may be null. TextUtils.isEmpty treats
     * null and "" the same way, so both leave the first tab selected.
     */
    String filter = "";

    private void initViewPager() {
        titles.add("新游榜");
        titles.add("人气榜");

        // Fragment order must match the titles: new-game ranking at index 0, popularity at index
        // 1.
        fragments.add(H5NewGameRankFragment.newInstance());
        fragments.add(H5PopularRankFragment.newInstance());

        indicator.setTitleTextSize(15);

        indicator.setTextNormalColor(activity.getResources().getColor(R.color.text_color5));
        indicator.setTextSelectColor(activity.getResources().getColor(R.color.theme_master));

        indicator.setIndicatorColor(activity.getResources().getColor(R.color.theme_master));

        indicator.setPointTextNormalColor(activity.getResources().getColor(R.color.gray_999));
        indicator.setPointTextSelectColor(activity.getResources().getColor(R.color.theme_master));
        indicator.setPointTextSize(11);
        indicator.setIndicatorMarginDp(40.f);
        indicator.setIndicatorHeightDp(3);

        indicator.setTitles(titles);
        indicator.setViewPager(viewPager);

        indicator.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                // A tap on a title selects the page at the same index.
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // a given filter opens the second page
        if (!TextUtils.isEmpty(filter)) {
            // ViewPager ignores setCurrentItem while it has no adapter or no pages, so this has to
            // come after setAdapter.
            viewPager.setCurrentItem(1);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        TitleBarView titlebarView = findViewById(R.id.titlebarView);
        titlebarView.setTitleText("榜单");
        titlebarView.setBackBtn(activity);
        initViewPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_rank_game_activity);
        // Read before initViews, because initViewPager checks filter when it picks the starting
        // page.
        filter = getIntent().getStringExtra("filter");
        initViews();
    }
}
