/*
 * Shows a paged, vertical list of games that share one tag, chosen by the tag type and id passed
 * in the launching intent. onCreate maps the tag type onto one of the theme, feature, gameplay or
 * painting filters and then requests page 1. Later pages are requested either by the adapter's
 * load-more hook or by the scroll listener when the list rests on its last item. Both loaders
 * share the inherited dataLoaded flag as an in-flight guard, the inherited pageIndex counter and
 * hasNoMore, so that only one request runs at a time and paging stops after a short page.
 */
package com.taltario.up7723.game.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dradanor.FootAdapter;
import dradanor.GameInfoItemBinder;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.base.PagedListAdapter;
import com.taltario.up7723.base.UmBaseFragmentActivity;
import com.taltario.up7723.classic.MultiTypeAdapter;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.widget.view.DefaultLoadingView;
import com.taltario.up7723.widget.view.TitleBarView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DetailGameTagOtherGameListActivity extends UmBaseFragmentActivity {
    private TitleBarView titleBarView;

    private RecyclerView recyclerView;

    private DefaultLoadingView loadingView;

    private MultiTypeAdapter adapter;

    private int themeId = 0;

    private int featureId = 0;

    private int gameplayId = 0;

    /**
     * Nothing in this class assigns it, so every request sends -1 as gtag_id.
     */
    private int tagId = -1;

    private String paintingName = "";

    /**
     * Set once a response is empty or shorter than pageSize. It blocks only the scroll-triggered
     * load; loadNextPage itself does not check it.
     */
    private boolean hasNoMore;

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        // Lets the layout manager recycle its child views when the RecyclerView is detached from
        // the window.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PagedListAdapter() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Nullable
            @Override
            public String getPageName() {
                return DetailGameTagOtherGameListActivity.this.getPageName();
            }

            @Override
            public int getPreloadCount() {
                return 10;
            }
        };
        adapter.register(GameInfoBean.class, new GameInfoItemBinder(activity));
        adapter.addFootView(new FootAdapter.FootListener() {
            @Override
            public void onRetry() {
                // The footer's retry restarts from page 1 and replaces the whole list, even when a
                // later page was the one that failed.
                loadFirstPage();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !dataLoaded && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && !hasNoMore) {
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    private void loadFirstPage() {
        // dataLoaded is true while a request is pending; returning here drops overlapping calls,
        // such as a retry tapped twice.
        if (dataLoaded) {
            return;
        }
        pageIndex = 1;
        hasNoMore = false;
        dataLoaded = true;
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("order_rule", 3);
        // Ids at or below zero are sent as 0. For example, -5 becomes 0, while 12 passes through
        // unchanged.
        param.put("theme", themeId <= 0 ? 0 : themeId);
        param.put("feature", featureId <= 0 ? 0 : featureId);
        param.put("gameplay", gameplayId <= 0 ? 0 : gameplayId);
        param.put("painting", paintingName);
        // Any id at or below -1 is sent as -1. For example, -3 becomes -1.
        param.put("gtag_id", tagId <= -1 ? -1 : tagId);
        param.put("page", pageIndex);
        param.put("list_rows", 20);
        HttpClient.request(activity, ServiceInterface.game_gcc, param, new JsonCallback<ArrayList<GameInfoBean>>(activity, new TypeToken<ArrayList<GameInfoBean>>() {
        }.getType()) {
            @Override
            public void onFaild(int code, String errorMsg) {
                // Each callback clears the guard so that the next load, retry or refresh can run.
                dataLoaded = false;
                loadingView.setVisible(View.GONE);
                adapter.setFootError(2);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                dataLoaded = false;
                hasNoMore = true;
                loadingView.setVisible(View.GONE);
                adapter.setFootNoMore(2);
            }

            @Override
            public void onSuccess(ArrayList<GameInfoBean> t, int id) {
                loadingView.setVisible(View.GONE);
                dataLoaded = false;
                // setDatas replaces whatever was listed before, so a retry or refresh never
                // appends to stale rows.
                adapter.setDatas(t);
                // A page shorter than pageSize marks the end. For example, if 7 rows come back and
                // pageSize is larger, the footer shows no-more and scrolling stops loading.
                if (t.size() < pageSize) {
                    hasNoMore = true;
                    adapter.setFootNoMore(2);
                } else {
                    adapter.setFootNormal();
                }
            }
        });
    }

    private void loadNextPage() {
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        // The footer shows loading before the request starts. It is later switched to error or
        // no-more, or it is left as is on a full page.
        adapter.setFootLoading(2);
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("order_rule", 3);
        param.put("theme", themeId <= 0 ? 0 : themeId);
        param.put("feature", featureId <= 0 ? 0 : featureId);
        param.put("gameplay", gameplayId <= 0 ? 0 : gameplayId);
        param.put("painting", paintingName);
        param.put("gtag_id", tagId <= -1 ? -1 : tagId);
        // Asks for the page after the last one received but does not move pageIndex yet. A failed
        // request therefore leaves the counter where it was. For example, with pageIndex 1 this
        // requests page 2.
        param.put("page", pageIndex + 1);
        param.put("list_rows", 20);
        HttpClient.request(activity, ServiceInterface.game_gcc, param, new JsonCallback<ArrayList<GameInfoBean>>(activity, new TypeToken<ArrayList<GameInfoBean>>() {
        }.getType()) {
            @Override
            public void onFaild(int code, String errorMsg) {
                dataLoaded = false;
                adapter.setFootError(2);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                dataLoaded = false;
                adapter.setFootNoMore(2);
                hasNoMore = true;
            }

            @Override
            public void onSuccess(ArrayList<GameInfoBean> t, int id) {
                dataLoaded = false;
                if (t.size() < pageSize) {
                    hasNoMore = true;
                    adapter.setFootNoMore(2);
                }
                // The counter advances only on success, so after page 2 arrives pageIndex is 2 and
                // the next call asks for page 3.
                pageIndex += 1;
                // addDatas appends to the rows already shown, unlike setDatas in the first-page
                // load.
                adapter.addDatas(t);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail_tag_other_game);
        Intent intent = getIntent();
        String type = intent.getStringExtra("TagType");
        String title = intent.getStringExtra("TagTitle");
        int id = intent.getIntExtra("id", 0);
        loadingView = findViewById(R.id.defaultLoading_view);
        titleBarView = findViewById(R.id.titlebarView);
        recyclerView = findViewById(R.id.detail_recyclerView_tag_game);
        loadingView.setOnDefaultLoadingListener(new DefaultLoadingView.OnDefaultLoadingListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        titleBarView.setBackBtn(activity);
        titleBarView.setTitleText(title);
        setupRecyclerView();
        // The tag type can come as a word or as a numeric string. For example, "theme" or "4" both
        // set themeId, and a type that matches none of these leaves all filters at their defaults.
        if ("theme".equals(type) || "4".equals(type)) {
            themeId = id;
        } else if ("feature".equals(type) || "1".equals(type)) {
            featureId = id;
        } else if ("gameplay".equals(type) || "3".equals(type)) {
            gameplayId = id;
        }
        // This check is separate from the chain above. A painting tag filters by the title text
        // rather than by the numeric id.
        if ("painting".equals(type) || "2".equals(type)) {
            paintingName = title;
        }
        // Runs after setupRecyclerView, because the callbacks write to the adapter it creates.
        loadFirstPage();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds every row each time the activity comes back to the foreground.
            adapter.notifyDataSetChanged();
        }
    }
}
