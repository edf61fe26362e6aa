/*
 * Shows the gift-pack screen: a title bar with a link to the user's own packs, and a two-page
 * pager whose tab indicator and pages come from two parallel lists. onCreate records the login
 * state and builds the views. onResume compares that record with the current state and, when they
 * differ, runs the whole view setup again. Because a rebuild reuses the same lists, initViewPager
 * empties them before refilling, which keeps titles and fragments aligned by index.
 */
package com.taltario.up7723.game.h5game;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;
import com.taltario.up7723.widget.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class H5LibaoGameActivity extends BaseFragmentActivity {
    private SimpleViewPagerIndicator indicator;
    private ViewPager viewPager;
    private boolean isLoggedIn;

    /**
     * Parallel to fragments: the title at index i labels the fragment at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private void initViewPager() {

        // Needed because initViews runs again from onResume after a login change; without
        // clearing, a second pass would append to the old entries and the indicator would get four
        // titles.
        titles.clear();
        fragments.clear();
        titles.add("我玩过的");
        titles.add("特权礼包");

        // Each pass creates new fragment instances; add them in the same order as the titles
        // above.
        fragments.add(H5PlayedLibaoFragment.newInstance());
        fragments.add(H5PrivilegeLibaoFragment.newInstance());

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
        // The indicator is given the titles and the pager here, before the pager has an adapter.
        indicator.setViewPager(viewPager);

        indicator.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                // Tapping a title switches the pager to the page with the same index.
                viewPager.setCurrentItem(position);
            }
        });

        // The adapter reads the list live, so its count follows fragments.size(), which is 2 here.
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
        titlebarView.setTitleText("礼包");
        titlebarView.setRightTextBtn1("我的礼包", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user's own gift-pack list, passing the "h5" tag.
                AppNavigator.toMyLibaoActivity(activity, "h5");
            }
        });
        titlebarView.setBackBtn(activity);
        initViewPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_rank_game_activity);
        // Snapshot that onResume compares with the current login state to notice a change made
        // while this screen was in the background.
        isLoggedIn = UserManager.getInstance().isLogin();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // rebuild the pages when the login state changed meanwhile
        if (isLoggedIn != UserManager.getInstance().isLogin()) {
            // The snapshot is refreshed before the rebuild, so the next resume compares against
            // the new state.
            isLoggedIn = UserManager.getInstance().isLogin();
            initViews();
        }
    }
}
