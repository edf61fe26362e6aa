/*
 * Runs the mini-game search screen: a title bar takes the keyword, a history view shows past
 * searches until a search starts, and a ListView shows the results. A typed search or a history
 * tap trims the keyword and calls loadSearchPage, which resets paging and replaces the list.
 * Scrolling near the end calls loadNextPage, which appends the next page. The two loaders and the
 * scroll listener share keyword, currentPage, hasMore, loadingMore and searchGeneration. Back and
 * the title-bar back button first return from results to history, and only then leave.
 */
package com.taltario.up7723.game.qqminigame;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import dradanor.QQMiniGameListAdapter;
import dradanor.ToastUtil;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.game.qqminigame.bean.QQMiniGameListBean;
import com.taltario.up7723.game.qqminigame.widget.QQGameSearchHotHistoryView;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.widget.GameSearchRecommendView;
import com.taltario.up7723.widget.GameSearchTitleBarView;
import com.taltario.up7723.widget.view.DefaultLoadingView3;
import com.taltario.up7723.widget.view.refreshview.RefreshFooterHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小游戏搜索界面
 */

public class QQMiniGameSearchActivity extends BaseFragmentActivity {

    /**
     * 搜索条
     */
    private GameSearchTitleBarView titleBarView;

    /**
     * 加载进度
     */
    private DefaultLoadingView3 loadingView;

    private ListView listView;

    /**
     * Replaced by setData when a first page arrives, and extended by addData for each later page.
     */
    private QQMiniGameListAdapter resultAdapter;
    private GameSearchRecommendView recommendView;

    /**
     * 历史记录
     */
    private QQGameSearchHotHistoryView historyView;

    /**
     * The trimmed search text, reused by both loaders and by retry, so later pages and retries
     * query the same word.
     */
    private String keyword;


    /**
     * 是否正在加载中
     */
    private boolean loadingMore = false;

    /**
     * True only after a page arrives with at least pageSize entries; the scroll listener loads
     * more only while it is true.
     */
    private boolean hasMore = false;

    private RefreshFooterHelper footerHelper;


    private boolean pendingSearch;

    /**
     * The last page shown. loadNextPage asks for currentPage + 1 and advances it only on a
     * non-null success, so a failed page is requested again on the next scroll.
     */
    private int currentPage = 1;

    /**
     * Bumped by each first-page load. A next-page request captures the value when it is sent, and
     * its callbacks return early if the value has changed, so rows from an earlier search are
     * never appended.
     */
    private int searchGeneration;

    /**
     * The scroll listener sets loadingMore before calling this, so further scrolling sends no
     * second request while this one is pending.
     */
    private void loadNextPage() {
        Map<String, Object> params = new HashMap<>();
        final int generation = searchGeneration;
        params.put("page", currentPage + 1);
        params.put("list_rows", pageSize);
        params.put("flag", 9);
        params.put("key_word", keyword);
        HttpClient.request(activity, ServiceInterface.game_gs, params, new JsonCallback<List<QQMiniGameListBean>>(activity, new TypeToken<List<QQMiniGameListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<QQMiniGameListBean> response, int id) {
                // A stale callback leaves loadingMore untouched; the callbacks of the newer
                // first-page request clear it instead.
                if (generation != searchGeneration) return;
                // Cleared in every callback of the current search so that scrolling can send a new
                // request, even after an error.
                loadingMore = false;
                if (response != null) {
                    // Example with pageSize 20: 20 entries keep hasMore true, while 12 entries set
                    // it false and mark the footer as having no more data.
                    if (response.size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    loadingView.setVisible(View.GONE);
                    currentPage++;
                    if (response.size() < pageSize) {
                        footerHelper.setNoMoreData(true);
                    }
                    resultAdapter.addData(response);
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                if (generation != searchGeneration) return;
                loadingMore = false;
                // The list and currentPage stay unchanged, so the next scroll near the end retries
                // the same page.
                showTextToast(errorMsg);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                if (generation != searchGeneration) return;
                loadingMore = false;
                showTextToast(errorMsg);
                // The no-more-data mark stops scroll loads for this search until loadSearchPage
                // clears it.
                footerHelper.setNoMoreData(true);
            }
        });
    }

    /**
     * Loads the first page for the current keyword and replaces the whole list, starting paging
     * over. It serves both a new search and the retry button.
     */
    private void loadSearchPage() {
        // Resetting the page and bumping the generation before sending makes any pending next-page
        // reply for the old search discard itself.
        currentPage = 1;
        searchGeneration++;
        // Clears the mark left by the previous search, which would otherwise block scroll loads
        // for this one.
        footerHelper.setNoMoreData(false);
        loadingView.setLoading();
        // Replaces the invitation image set in onCreate with the not-found message, in case this
        // search returns nothing.
        loadingView.setNoDataImage(R.drawable.icon_qqmini_game_search_nodata, "很抱歉，搜不到该游戏~~");
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("list_rows", pageSize);
        params.put("flag", 9);
        params.put("key_word", keyword);
        HttpClient.request(activity, ServiceInterface.game_gs, params, new JsonCallback<List<QQMiniGameListBean>>(activity, new TypeToken<List<QQMiniGameListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<QQMiniGameListBean> response, int id) {
                loadingMore = false;
                if (response != null) {
                    if (response.size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    loadingView.setVisible(View.GONE);
                    if (response.size() < pageSize) {
                        footerHelper.setNoMoreData(true);
                        // On a short first page the footer is hidden, because there is nothing
                        // more to load below the results.
                        if (currentPage > 1) {
                            footerHelper.setFooterVisibility(View.VISIBLE);
                        } else {
                            footerHelper.setFooterVisibility(View.GONE);
                        }
                    }
                    // Unlike loadNextPage, this replaces the adapter's data and drops the rows of
                    // the previous search.
                    resultAdapter.setData(response);
                } else {
                    // A null body and onNoData both show the not-found view; onFaild shows the
                    // network-failure view instead.
                    loadingView.setNoData();
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                loadingView.setNetFailed();
                loadingMore = false;
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                loadingView.setNoData();
                loadingMore = false;
            }
        });
    }

    private void setupListView() {
        footerHelper = new RefreshFooterHelper(this);
        // The footer is added before setAdapter, and it counts toward the totalItemCount that
        // onScroll receives.
        listView.addFooterView(footerHelper.getRefreshView());
        resultAdapter = new QQMiniGameListAdapter(this);
        listView.setAdapter(resultAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!loadingMore && hasMore) {
                    if (footerHelper.isNoMoreData()) {
                        return;
                    }
                    // Prefetches once the last visible row is within ten of the end. Example: 20
                    // results plus the footer give a total of 21, so first 5 and visible 6 give 11
                    // >= 11, and a load starts.
                    if ((visibleItemCount + firstVisibleItem) >= (totalItemCount - 10)) {
                        if (footerHelper.isNoMoreData()) {
                            return;
                        }
                        // Set before the request, so repeated onScroll calls during one fling do
                        // not send duplicate requests.
                        loadingMore = true;
                        loadNextPage();
                    }
                }

            }
        });
    }

    /**
     * Runs a search picked in the history view; empty text just shows the history again.
     */
    private void performSearch(String value) {
        if (TextUtils.isEmpty(value)) {
            historyView.setVisibility(View.VISIBLE);
            historyView.getHistory();
        } else {
            loadingView.setLoading();
            keyword = value.trim();
            AppUtils.hideKeyboard(activity);
            loadSearchPage();
            // History stores the text as given, while the request uses the trimmed keyword.
            historyView.saveHistory(value);
            historyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A hidden history view means results are showing, so back returns to the history instead
        // of closing the screen.
        if (historyView.getVisibility() == View.GONE) {
            historyView.setVisibility(View.VISIBLE);
            historyView.getHistory();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qqmini_game_search);

        titleBarView = findViewById(R.id.qqmini_game_search_titlebar);
        titleBarView.setHint("请输入小游戏关键词");
        titleBarView.setShowOrHideSoftInput(false);
        recommendView = findViewById(R.id.gameSearch_recommendKeyView);
        historyView = findViewById(R.id.qqmini_game_search_history_view);
        // History taps go through performSearch, which gives no empty-input toast and leaves the
        // recommend view's keyword as it is.
        historyView.setGameSearchHotHistoryListener(gameName -> performSearch(gameName));
        historyView.getData();
        loadingView = findViewById(R.id.defaultLoading_view);
        loadingView.setNoData();
        loadingView.setBackGroundColor(R.color.white);
        loadingView.setNoDataImage(R.drawable._illustrations_happy, "快来搜索您喜欢的游戏~");
        loadingView.setOnDefaultLoadingListener(new DefaultLoadingView3.OnDefaultLoadingListener() {
            @Override
            public void onRefresh() {
                // Retry repeats the first-page request with the stored keyword.
                loadSearchPage();
            }
        });
        listView = findViewById(R.id.qqmini_game_search_listview);
        titleBarView.setGameSearchTitleBarListener(new GameSearchTitleBarView.GameSearchTitleBarListener() {
            @Override
            public void onBackClick() {
                //titlebar 点击事件
                if (historyView.getVisibility() == View.GONE) {
                    historyView.setVisibility(View.VISIBLE);
                    historyView.getHistory();
                } else {
                    finish();
                }
            }

            @Override
            public void onSearch(String searchContent) {
                //键盘搜索事件
                if (TextUtils.isEmpty(searchContent)) {
                    ToastUtil.show("请输入关键字");
                } else {
                    loadingView.setLoading();
                    keyword = searchContent.trim();
                    AppUtils.hideKeyboard(activity);
                    // Clears the recommend view's keyword before a typed search; performSearch
                    // does not do this.
                    recommendView.updateKeyword(activity, "");
                    loadSearchPage();
                    historyView.saveHistory(searchContent);
                    historyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSearchTextChanged(String value) {
                //搜索文字变化事件
                recommendView.searchRecommend(activity, value, 9);
                if (TextUtils.isEmpty(value)) {
                    historyView.setVisibility(View.VISIBLE);
                    historyView.getHistory();
                }
            }
        });
        // setupListView creates footerHelper and resultAdapter, which loadSearchPage uses, so it
        // must run before any search; the listeners set up above fire only on later UI events.
        setupListView();
        AppUtils.setFullScreenUi(this, true);
    }
}
