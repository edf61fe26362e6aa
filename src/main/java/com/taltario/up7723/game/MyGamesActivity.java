/*
 * Lists the user's games in one ListView whose GameInfoAdapter is switched between phone and
 * emulator modes by two text tabs. The starting tab comes from the intent in onCreate. onResume
 * re-applies the current tab each time the screen returns to the front, which colours the tabs and
 * sets the adapter's mode. The list's empty view shows whenever the adapter has no rows.
 */
package com.taltario.up7723.game;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dradanor.GameInfoAdapter;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.widget.view.TitleBarView;

/**
 * 我的游戏：tab 0 为手机游戏（已安装的和盒子游戏），1 为模拟器游戏
 */
public class MyGamesActivity extends BaseFragmentActivity {
    private GameInfoAdapter adapter;
    private TextView phoneTab;
    private TextView emulatorTab;
    private int tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_games);
        TitleBarView titleBar = findViewById(R.id.my_games_title_bar);
        titleBar.setBackBtn(this);
        titleBar.setTitleText("我的游戏");
        phoneTab = findViewById(R.id.my_games_tab_phone);
        emulatorTab = findViewById(R.id.my_games_tab_emulator);
        ListView listView = findViewById(R.id.my_games_list);
        adapter = new GameInfoAdapter(this, DownloadManager.<GameDownloadModel>getInstance());
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.my_games_empty));
        phoneTab.setOnClickListener(v -> selectTab(0));
        emulatorTab.setOnClickListener(v -> selectTab(1));
        // Only an extra of exactly 1 picks the emulator tab; a missing extra or any other value,
        // such as 2, falls back to 0.
        tab = getIntent().getIntExtra(AppNavigator.EXTRA_TAB, 0) == 1 ? 1 : 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统卸载页或游戏回来时重新读取
        selectTab(tab);
    }

    private void selectTab(int tab) {
        // The parameter shadows the field; storing it here makes the next onResume reopen the same
        // tab.
        this.tab = tab;
        int selected = ContextCompat.getColor(this, R.color.theme_master);
        int normal = ContextCompat.getColor(this, R.color.gray_999);
        // Exactly one tab gets the theme colour and the other gets grey, for either index.
        phoneTab.setTextColor(tab == 0 ? selected : normal);
        emulatorTab.setTextColor(tab == 1 ? selected : normal);
        adapter.setManagerType(tab == 1 ? GameInfoAdapter.TYPE_EMULATOR_GAME : GameInfoAdapter.TYPE_PHONE_GAME);
    }
}
