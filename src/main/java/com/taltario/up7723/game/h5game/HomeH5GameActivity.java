/*
 * Hosts the online-play home screen and picks its pages from a server config. onCreate builds the
 * views, and initViews ends by requesting the config. Each callback except a success with a null
 * response calls setupTabs, which fills the fragment list and only then calls initViewPager to
 * attach the adapter and the tab click handlers. With both the QQ mini-game switch and the H5
 * switch on, two tabs in the title bar switch between pages. With one switch on, or with no
 * config, a single page is shown and the tab row is hidden. Each branch that adds a page turns
 * swiping off, so the page changes only through tab clicks.
 */
package com.taltario.up7723.game.h5game;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.base.LazyLoadFragment;
import com.taltario.up7723.game.h5game.bean.LeToBean;
import com.taltario.up7723.game.qqminigame.BaseQQMiniGameActivity;
import com.taltario.up7723.game.qqminigame.QQMiniGameFragment;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.ui.custom.NoScrollViewPager;
import com.taltario.up7723.widget.view.DefaultLoadingView;
import com.taltario.up7723.widget.view.TitleBarView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeH5GameActivity extends BaseQQMiniGameActivity {
    public TitleBarView2 titleBar;
    /**
     * Tab row inside the title bar; it is made visible only when both pages are enabled.
     */
    public View tabLayout;
    public TextView tab1, tab1Line, tab2, tab2Line;
    private NoScrollViewPager viewPager;

    private LeToBean config;
    /**
     * Filled once by setupTabs before the adapter is attached. Index 0 is the first tab's page and
     * index 1 the second's.
     */
    private List<LazyLoadFragment> fragments = new ArrayList<>();

    DefaultLoadingView loadingView;
    private void initViewPager() {
        // Returning null from saveState means the adapter puts no fragment state into the pager's
        // saved instance state.
        viewPager.setAdapter(new FragmentStatePagerAdapter(this.getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Parcelable saveState() {
                return null;
            }
        });

        // Selects page 0 and restyles both tabs: the chosen tab gets 18sp bold text in the
        // highlight color with its underline, the other gets 15sp plain gray text. The right image
        // button is shown only on the first tab.
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
                tab1.setTextSize(18.f);
                tab2.setTextSize(15.f);
                tab1.setTextColor(Color.parseColor("#15BF6B"));
                tab2.setTextColor(Color.parseColor("#666666"));
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab2.setTypeface(Typeface.DEFAULT);
                tab1Line.setVisibility(View.VISIBLE);
                tab2Line.setVisibility(View.GONE);
                titleBar.rightImageBtn.setVisibility(View.VISIBLE);
            }
        });

        // Mirror of the first tab's handler for page 1; here the right image button is hidden.
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
                tab2.setTextSize(18.f);
                tab1.setTextSize(15.f);
                tab2.setTextColor(Color.parseColor("#15BF6B"));
                tab1.setTextColor(Color.parseColor("#666666"));
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab1.setTypeface(Typeface.DEFAULT);
                tab1Line.setVisibility(View.GONE);
                tab2Line.setVisibility(View.VISIBLE);
                titleBar.rightImageBtn.setVisibility(View.GONE);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initViews() {
        titleBar = (TitleBarView2) findViewById(R.id.titlebarView);
        loadingView = (DefaultLoadingView) findViewById(R.id.defaultLoading_view);
        tabLayout = titleBar.findViewById(R.id.rel_tab_layout);
        tab1 = (TextView) titleBar.findViewById(R.id.tab1);
        tab1Line = (TextView) titleBar.findViewById(R.id.tab1_line);
        tab2Line = (TextView) titleBar.findViewById(R.id.tab2_line);
        // The first tab starts out selected, so only its underline is visible.
        tab2Line.setVisibility(View.GONE);
        tab2 = (TextView) titleBar.findViewById(R.id.tab2);
        // The first tab has no label until a config supplies the QQ page name.
        tab1.setText("");
        tab2.setText("在线玩");
        viewPager = (NoScrollViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        titleBar.setleftbackImgVisible(View.VISIBLE);
        titleBar.setImageRight1BtnVisiable(View.GONE);
        titleBar.setBackBtn(activity);
        titleBar.rightImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right image button opens the mini-game page.
                AppNavigator.openMiniGamePage(HomeH5GameActivity.this);
            }
        });
        // Requested last, so every view the callbacks touch has already been looked up.
        loadConfig();
    }

    private void setupTabs() {
        if (config != null) {
            // Example: qq_is_open 1 and h5_is_open 1 give two tabs named from the config, with the
            // QQ page first. qq_is_open 1 and h5_is_open 0 give a single QQ page titled with
            // qq_name. If neither is 1, no branch adds a page and the pager gets an empty adapter.
            if (config.getQq_is_open() == 1 && config.getH5_is_open() == 1) {
                viewPager.setNoScroll(true);
                tabLayout.setVisibility(View.VISIBLE);
                titleBar.setTitleText("");
                titleBar.backImage.setImageResource(R.drawable.icon_titlebar_back_return1);
                tab1.setTextSize(18.f);
                tab2.setTextSize(15.f);
                tab1.setTextColor(Color.parseColor("#15BF6B"));
                tab2.setTextColor(Color.parseColor("#666666"));
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab2.setTypeface(Typeface.DEFAULT);
                tab1.setText(config.getQq_name());
                tab2.setText(config.getH5_name());
                tab1Line.setVisibility(View.VISIBLE);
                tab2Line.setVisibility(View.GONE);
                fragments.add(new QQMiniGameFragment());
                fragments.add(new H5GameListFragment());
            } else if (config.getQq_is_open() == 1) {
                viewPager.setNoScroll(true);
                tabLayout.setVisibility(View.GONE);
                titleBar.backImage.setImageResource(R.drawable.icon_titlebar_back_return1);
                titleBar.setTitleText(config.getQq_name());
                titleBar.setCenterTitleTextColor("#333333");
                fragments.add(new QQMiniGameFragment());
            } else if (config.getH5_is_open() == 1) {
                viewPager.setNoScroll(true);
                tabLayout.setVisibility(View.GONE);
                titleBar.backImage.setImageResource(R.drawable.icon_titlebar_back_return1);
                titleBar.setCenterTitleTextColor("#333333");
                titleBar.setTitleText(config.getH5_name());
                fragments.add(new H5GameListFragment());
            }
        } else {
            // config is still null when the request failed or returned no data; the screen then
            // falls back to a single H5 list under a fixed title.
            viewPager.setNoScroll(true);
            tabLayout.setVisibility(View.GONE);
            titleBar.backImage.setImageResource(R.drawable.icon_titlebar_back_return1);
            titleBar.setTitleText("在线玩");
            fragments.add(new H5GameListFragment());
        }
        // The adapter is attached only after the list is filled, so getCount sees its final size.
        initViewPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameh5tab_activity);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadConfig() {
        loadingView.setLoading();
        final HashMap<String, Object> params = new HashMap<>();
        HttpClient.request(this.activity, ServiceInterface.game_qgs, params, new JsonCallback<LeToBean>(this.activity, LeToBean.class) {
            @Override
            public void onFaild(int code, String errorMsg) {
                // Failure and no-data both hide the loading view and go on to setupTabs with
                // config still unset.
                loadingView.setVisible(View.GONE);
                setupTabs();
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                loadingView.setVisible(View.GONE);
                setupTabs();
            }

            @Override
            public void onSuccess(LeToBean response, int id) {
                // Only a non-null response hides the loading view, stores the config and builds
                // the pages.
                if (response != null) {
                    loadingView.setVisible(View.GONE);
                    config = response;
                    setupTabs();
                }
            }
        });
    }
}
