/*
 * Loads new-game listings from one endpoint and shows them in three sections: this week, last week
 * and last year. Each section stays hidden until its list comes back non-empty. loadData requests
 * page 1 and rebuilds every adapter; loadMore requests the next page and appends only to the
 * last-year list. Paging starts from two places: scroll-to-bottom events from the scroll view and
 * the last-year adapter's own load-more hook. Both go through onScrollToBottom, which does nothing
 * while a request is pending or once the footer is marked as having no more data. pageIndex and
 * pageSize are inherited fields.
 */
package com.taltario.up7723.game.h5game;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import dradanor.GameListAdapter;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.base.UmBaseFragmentActivity;
import com.taltario.up7723.game.h5game.bean.H5NewGameBean;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.widget.view.DefaultLoadingView;
import com.taltario.up7723.widget.view.SmartScrollView;
import com.taltario.up7723.widget.view.TitleBarView;
import com.taltario.up7723.widget.view.refreshview.RefreshFooterHelper;

import java.util.HashMap;
import java.util.Map;

public class H5NewGameActivity extends UmBaseFragmentActivity implements SmartScrollView.OnScanScrollChangedListener, DefaultLoadingView.OnDefaultLoadingListener {
    private TitleBarView titleBar;
    private DefaultLoadingView loadingView;
    private ListView thisWeekList, lastWeekList, lastYearList;
    private View thisWeekLayout, lastWeekLayout, lastYearLayout;
    private SmartScrollView scrollView;
    private RefreshFooterHelper loadMoreView;
    private GameListAdapter lastYearAdapter;
    /**
     * Guards against overlapping page requests: set when loadMore starts and cleared in each of
     * its three callbacks.
     */
    private boolean isLoadingMore = false;

    private void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.titlebarView);
        titleBar.setBackBtn(activity);
        titleBar.setTitleText("新游");
    }

    /**
     * Full first-page load, run from onCreate and from onRefresh.
     */
    private void loadData() {
        loadingView.setLoading();
        final Map<String, Object> map2 = new HashMap<>();
        // Paging is reset so a full load always starts at page 1; loadMore then asks for pageIndex
        // + 1.
        pageIndex = 1;
        map2.put("flag", "3");
        map2.put("page", pageIndex);
        map2.put("order_column", 1);
        // The final-page tests below compare against a fixed count of 20, not against this value.
        map2.put("list_rows", pageSize);
        map2.put("filters", 0);
        HttpClient.request(activity, ServiceInterface.game_h5ngl, map2, new JsonCallback<H5NewGameBean>(activity, new TypeToken<H5NewGameBean>() {
        }.getType()) {
            @Override
            public void onSuccess(H5NewGameBean response, int id) {
                // On success the full-screen loading view is hidden, even if every section turns
                // out empty.
                loadingView.setVisible(View.GONE);

                LogUtil.d("TAG", "onSuccess");
                // this week
                if (response.getThis_week() != null && response.getThis_week().size() > 0) {
                    thisWeekLayout.setVisibility(View.VISIBLE);
                    GameListAdapter adapter1 = new GameListAdapter(activity);
                    adapter1.setData(response.getThis_week());
                    thisWeekList.setAdapter(adapter1);
                }
                // last week
                if (response.getLast_week() != null && response.getLast_week().size() > 0) {
                    lastWeekLayout.setVisibility(View.VISIBLE);
                    GameListAdapter adapter2 = new GameListAdapter(activity);
                    adapter2.setData(response.getLast_week());
                    lastWeekList.setAdapter(adapter2);
                }
                // last year
                if (response.getLast_year() != null && response.getLast_year().size() > 0) {
                    // A short last-year page marks the end of data. Example: 12 items while
                    // pageIndex is still 1 set no-more-data and hide the footer. If a loadMore has
                    // already moved pageIndex past 1, the footer is shown instead.
                    if (response.getLast_year().size() < 20) {
                        loadMoreView.setNoMoreData(true);
                        if (pageIndex > 1) {
                            loadMoreView.setFooterVisibility(View.VISIBLE);
                        } else {
                            loadMoreView.setFooterVisibility(View.GONE);
                        }
                    }
                    lastYearLayout.setVisibility(View.VISIBLE);
                    // Every full load builds a new adapter, so a refresh drops pages appended by
                    // earlier loadMore calls. The adapter's load-more hook goes through the same
                    // checks as scrolling to the bottom.
                    lastYearAdapter = new GameListAdapter(activity) {
                        @Override
                        public void onLoadMore() {
                            H5NewGameActivity.this.onScrollToBottom();
                        }

                        @Override
                        public int getLoadMoreOffset() {
                            // Value the adapter reads as its load-more offset.
                            return 10;
                        }
                    };
                    lastYearAdapter.setData(response.getLast_year());
                    lastYearList.setAdapter(lastYearAdapter);
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                LogUtil.d("TAG", "onfaild");
                // A failed full load is shown on the full-screen loading view, not on the list
                // footer.
                loadingView.setNetFailed();
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                LogUtil.d("TAG", "onNoData");
                loadingView.setNoData();
            }
        });
    }

    private void loadMore() {
        // Set before the request, so a second bottom-scroll during the call is ignored by
        // onScrollToBottom.
        isLoadingMore = true;
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "3");
        // Requests the page after the last one counted, while pageIndex itself moves only on a
        // full page. Example: pageIndex 1 requests page 2; if 20 items come back, pageIndex
        // becomes 2 and the next request is for page 3.
        map.put("page", pageIndex+ 1);
        map.put("order_column", 1);
        map.put("list_rows", pageSize);
        map.put("filters", 0);
        HttpClient.request(activity, ServiceInterface.game_h5ngl, map, new JsonCallback<H5NewGameBean>(activity, new TypeToken<H5NewGameBean>() {
        }.getType()) {
            @Override
            public void onSuccess(H5NewGameBean response, int id) {
                LogUtil.d("TAG", "onSuccess");
                isLoadingMore = false;
                // lastYearAdapter is null until a full load has returned last-year items; before
                // that, page results are dropped.
                if (response.getLast_year() != null && response.getLast_year().size() > 0 && lastYearAdapter != null) {
                    // A page shorter than 20 ends paging and leaves pageIndex unchanged, but its
                    // items are still appended.
                    if (response.getLast_year().size() < 20) {
                        loadMoreView.setNoMoreData(true);
                    } else {
                        pageIndex++;
                    }
                    lastYearAdapter.addData(response.getLast_year());
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                LogUtil.d("TAG", "onfaild");
                isLoadingMore = false;
                // Because isLoadingMore is cleared, the next bottom-scroll tries again, as long as
                // no-more-data is not set.
                loadMoreView.showLoadFailed();
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                LogUtil.d("TAG", "onNoData");
                isLoadingMore = false;
                loadMoreView.showNoData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_new_game_activity);
        initTitleBar();
        loadingView = (DefaultLoadingView) findViewById(R.id.defaultLoading_view);
        loadingView.setOnDefaultLoadingListener(this);
        thisWeekList = (ListView) findViewById(R.id.this_week_listview);
        lastWeekList = (ListView) findViewById(R.id.last_week_listview);
        lastYearList = (ListView) findViewById(R.id.last_year_listview);
        scrollView = (SmartScrollView) findViewById(R.id.scrollView);
        loadMoreView = new RefreshFooterHelper(activity);
        // The footer is attached once here; loadData later replaces the adapter but keeps this
        // footer view.
        lastYearList.addFooterView(loadMoreView.getRefreshView());

        thisWeekLayout = findViewById(R.id.thisw);
        lastWeekLayout = findViewById(R.id.lastw);
        lastYearLayout = findViewById(R.id.lasty);
        loadData();
        // From here on, scroll events from the scroll view drive onScrollToBottom.
        scrollView.setScanScrollChangedListener(this);
    }

    @Override
    public void onRefresh() {
        // Callback from the loading view's listener; it repeats the full first-page load.
        loadData();
    }

    @Override
    public void onScrollToBottom() {
        // No request while one is pending, and none once the footer reports that there is no more
        // data.
        if (isLoadingMore) return;
        if (!loadMoreView.isNoMoreData()) {
            loadMore();
        }
    }

    @Override
    public void onScrollToTop() {
    }
}
