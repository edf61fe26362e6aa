/*
 * Shows server-opening listings in two tabs, today and tomorrow, using the same
 * indicator-and-pager setup and layout as the ranking screen. onCreate sets the layout and calls
 * initViews. initViews looks up the views, sets the title bar and calls initViewPager.
 * initViewPager fills the parallel title and fragment lists, then links the indicator and pager
 * both ways. Setup runs once per activity instance, from onCreate.
 */
package com.taltario.up7723.game.h5game;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;
import com.taltario.up7723.widget.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class H5OpenServiceGameActivity extends BaseFragmentActivity {
    private SimpleViewPagerIndicator indicator;
    private ViewPager viewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private void initViewPager() {
        // The lists are only appended to, and this runs once from onCreate. Title i labels
        // fragment i, so both are added in the same order.
        titles.add("今日开服");
        titles.add("明日开服");
        fragments.add(H5TodayServiceFragment.newInstance());
        fragments.add(H5TomorrowServiceFragment.newInstance());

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
        // The titles and the pager are handed to the indicator before the pager gets its adapter.
        indicator.setViewPager(viewPager);

        indicator.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                // A tap on a title selects the page at the same index.
                viewPager.setCurrentItem(position);
            }
        });

        // FragmentPagerAdapter keeps the fragments it has added to the manager and calls getItem
        // only for a position that has none yet; the count follows the live list.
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
        titlebarView.setTitleText("开服");
        titlebarView.setBackBtn(activity);
        initViewPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the ranking screen's layout, which supplies the indicator, viewpager and
        // titlebarView ids looked up in initViews.
        setContentView(R.layout.h5_rank_game_activity);
        initViews();
    }
}
