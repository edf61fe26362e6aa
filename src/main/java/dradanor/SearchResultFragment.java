/*
 * Shows a keyword search as one mixed RecyclerView list, built from a composite search response
 * plus an optional highlighted "special" result. The first lazy load fetches wish info, and each
 * outcome of that call goes on to requestSearch, which also starts the special request before its
 * own. Responses are checked against the key they were sent with, so replies for an older keyword
 * are dropped. lastSearchResult and lastSpecialBean let whichever of the two responses arrives
 * second rebuild the list. After the list is built, event-tool data is fetched, attached to the
 * shown beans and redrawn.
 */
package dradanor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.FilterGameUtils;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.base.BasePageAdapter;
import com.taltario.up7723.base.LazyLoadFragment;
import com.taltario.up7723.bean.GameEventsListBean;
import com.taltario.up7723.classic.MultiTypeAdapter;
import com.taltario.up7723.classic.bean.TitleNumBean;
import com.taltario.up7723.find.bean.HejiListBean;
import com.taltario.up7723.game.GameSearchActivity;
import com.taltario.up7723.game.bean.CompsiteSearchBean;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.LookUpMoreBean;
import com.taltario.up7723.game.bean.Sbean;
import com.taltario.up7723.game.bean.SearchSpecialBean;
import com.taltario.up7723.game.bean.TuiJianUserInfo;
import com.taltario.up7723.game.bean.WishBean;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.upshare.bean.ShareGameBean;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.view.DefaultLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchResultFragment extends LazyLoadFragment {
    /**
     * Section subtitles passed to TitleNumBean; they stay empty until setTitles supplies non-empty
     * values.
     */
    private String gameTitle = "";
    private String toolTitle = "";
    private String topicTitle = "";
    private String userTitle = "";
    private String sourceTitle = "";
    private DefaultLoadingView loadingView;
    private MultiTypeAdapter resultAdapter;
    /**
     * The game list of the last built result, the same list whose items were added to the adapter,
     * so setting event tools on its beans shows after notifyDataSetChanged.
     */
    private List<GameInfoBean> gameList;
    private String keyWord;
    /**
     * Null until the wish request succeeds; when set, an empty game section shows a WishBean row,
     * and reload uses null to decide whether to fetch it first.
     */
    private Sbean wishInfo;
    private SearchHostFragment hostFragment;
    private boolean loading;
    /**
     * Set by onLazyLoad; onExtrasReceived only starts a new search once this is true.
     */
    private boolean started;
    /**
     * Adapter index of the first game or wish row, or 0 when no game section was built; reset on
     * every rebuild.
     */
    private int gameStartIndex = 0;
    /**
     * Special result for the current keyword, cleared at the start of each requestSearch so an
     * older keyword's item is never inserted.
     */
    private SearchSpecialBean lastSpecialBean;
    /**
     * Kept so a special result that arrives after the main result can rebuild the list from it.
     */
    private CompsiteSearchBean lastSearchResult;


    /**
     * Ignores results with no game or whose game is filtered. If the main result for the same
     * keyword is already shown, the list is rebuilt so the special row is inserted and its
     * duplicate game row removed; otherwise showSearchResult inserts it when the main result
     * lands.
     */
    private void handleSpecialResult(SearchSpecialBean specialBean) {

        if (specialBean.game_data == null) return;
        if (FilterGameUtils.Companion.getInstance().isFilteredGame(specialBean.game_data.getId()))
            return;
        lastSpecialBean = specialBean;
        // A non-empty adapter is taken to mean the main result has already been rendered for this
        // keyword.
        if (resultAdapter != null && specialBean.key_word.equals(keyWord) && resultAdapter.getItems().size() > 0) {
            resultAdapter.clearItems();
            showSearchResult(lastSearchResult);
        }
        // Runs whether or not a rebuild happened, so the special row gets its event tool in either
        // order of arrival.
        requestSpecialGameEvents(specialBean);
    }


    /**
     * Both requests go out together, the special one first; their replies can come back in either
     * order, which handleSpecialResult and showSearchResult both cover.
     */
    private void requestSearch() {
        if (loadingView.getVisibility() != View.VISIBLE)
            loadingView.setLoading();
        if (lastSpecialBean != null) {
            lastSpecialBean = null;
        }
        requestSpecialSearch();
        // Cleared again in each callback only when the reply matches the current keyword.
        loading = true;
        HashMap<String, Object> map = new LinkedHashMap<>();
        map.put("key_word", keyWord);
        // Captured so each callback can tell if the keyword changed while the request was in
        // flight.
        final String requestKey = keyWord;
        if (UserManager.getInstance().isLogin()) {
            // The user id is sent only when logged in; the LinkedHashMap keeps parameters in
            // insertion order.
            map.put("uid", UserManager.getInstance().getUser().getWww_uid());
        }
        HttpClient.request(activity, ServiceInterface.game_ss, map, new JsonCallback<CompsiteSearchBean>(activity, CompsiteSearchBean.class) {
            @Override
            public void onSuccess(CompsiteSearchBean result, int id) {
                if (!requestKey.equals(keyWord)) return;
                loading = false;
                // The source list is not among those checked, so a result with only source items
                // still reaches showSearchResult.
                if (result.getLast_game_data().size() == 0 && result.getTopic().size() == 0 && result.getTool().size() == 0
                        && result.getGame().size() == 0 && result.getUser().size() == 0) {
                    loadingView.setNoDataText("没找到您搜索的游戏~");
                    loadingView.setNoData();
                    return;
                }
                // The loading view is hidden before the list is built.
                loadingView.setVisible(View.GONE);
                showSearchResult(result);
            }

            @Override
            public void onFaild(int status, String errorMsg) {
                if (!requestKey.equals(keyWord)) return;
                loading = false;
                loadingView.setNetFailed();
            }

            @Override
            public void onNoData(int status, String errorMsg) {
                if (!requestKey.equals(keyWord)) return;
                loading = false;
                loadingView.setNoDataText("没找到您搜索的游戏~");
                loadingView.setNoData();
            }
        });
    }


    /**
     * Joins the shown game ids into one comma list, e.g. ids 12, 34, 56 give "12,34,56", and makes
     * one request for all their event tools. A null or empty list sends nothing.
     */
    private void requestGameEvents() {
        if (gameList == null || gameList.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < gameList.size(); i++) {
            sb.append(gameList.get(i).getId());
            if (i != gameList.size() - 1) {
                sb.append(",");
            }
        }
        HashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ids", sb.toString());
        // The Gson TypeToken carries the generic ArrayList type that a plain class literal cannot.
        HttpClient.request(activity, ServiceInterface.game_gsge, params, new JsonCallback<ArrayList<GameEventsListBean>>(activity, new TypeToken<ArrayList<GameEventsListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<GameEventsListBean> result, int id) {
                LogUtil.info("获取游戏工具列表 onSuccess");

                if (result != null && result.size() > 0) {
                    LogUtil.info("获取游戏工具列表 onSuccess,response.size():" + result.size());
                    for (int i = 0; i < result.size(); i++) {
                        GameEventsListBean bean = result.get(i);
                        // Reads the gameList field when the reply arrives, so matching runs
                        // against whatever list is current then; one event bean can attach to
                        // several games with the same id.
                        for (int j = 0; j < gameList.size(); j++) {
                            GameInfoBean gameInfoBean = gameList.get(j);
                            // game_id is turned into its string form so it compares with the
                            // string game id.
                            if (("" + bean.getGame_id()).equals(gameInfoBean.getId())) {
                                gameInfoBean.setEvent_tool(bean);
                            }
                        }
                    }
                    // Only a non-empty reply triggers a redraw; failures and no-data replies are
                    // just logged.
                    resultAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFaild(int status, String errorMsg) {
                LogUtil.info("获取游戏工具列表失败 code = " + status + " errorMsg = " + errorMsg);
            }

            @Override
            public void onNoData(int status, String errorMsg) {
                LogUtil.info("获取游戏工具列表无数据 code = " + status + " errorMsg = " + errorMsg);
            }
        });
    }

    /**
     * Fetches the special result for the current keyword; failure and no-data replies leave no
     * special row.
     */
    private void requestSpecialSearch() {
        HashMap<String, Object> map = new LinkedHashMap<>();
        map.put("key_word", keyWord);
        final String requestKey = keyWord;

        HttpClient.request(activity, ServiceInterface.game_srk, map, new JsonCallback<SearchSpecialBean>(activity, SearchSpecialBean.class) {
            @Override
            public void onSuccess(SearchSpecialBean response, int id) {
                // The response is tagged with the keyword it was requested for. Later rebuilds
                // compare this tag with keyWord before inserting the item.
                if (!requestKey.equals(keyWord)) return;
                response.key_word = requestKey;
                handleSpecialResult(response);
            }

            @Override
            public void onFaild(int status, String errorMsg) {

            }

            @Override
            public void onNoData(int status, String errorMsg) {

            }
        });
    }


    /**
     * Asks for event tools of the one special game. Each returned bean is set on the same
     * specialBean in turn, so with several beans the last one stays.
     */
    private void requestSpecialGameEvents(SearchSpecialBean specialBean) {
        if (specialBean == null || specialBean.game_data == null) {
            LogUtil.info("获取特殊搜索游戏工具列表失败 return");
            return;
        }
        HashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ids", specialBean.game_data.getId());
        HttpClient.request(activity, ServiceInterface.game_gsge, params, new JsonCallback<ArrayList<GameEventsListBean>>(activity,
                new TypeToken<ArrayList<GameEventsListBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(ArrayList<GameEventsListBean> result, int id) {
                LogUtil.info("获取特殊搜索游戏工具列表 onSuccess");

                if (result != null && result.size() > 0) {
                    LogUtil.info("获取特殊搜索游戏工具列表 onSuccess,response.size():" + result.size());
                    for (int i = 0; i < result.size(); i++) {
                        GameEventsListBean bean = result.get(i);
                        specialBean.setEvent_tool(bean);
                    }
                    resultAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFaild(int status, String errorMsg) {
                LogUtil.info("获取特殊搜索游戏工具列表失败 code = " + status + " errorMsg = " + errorMsg);
            }

            @Override
            public void onNoData(int status, String errorMsg) {
                LogUtil.info("获取特殊搜索游戏工具列表无数据 code = " + status + " errorMsg = " + errorMsg);
            }
        });


    }

    /**
     * Retry from the loading view: without wish info it goes through requestWishInfo, which then
     * searches anyway.
     */
    private void reload() {
        if (wishInfo == null) {
            requestWishInfo();
        } else {
            requestSearch();
        }
    }

    /**
     * Passes the section title to the host fragment; nothing happens if setHostFragment was never
     * called.
     */
    private void onLookMore(View view, String title) {
        if (hostFragment != null)
            hostFragment.lookUpMore(title);
    }

    /**
     * The keyword travels in the arguments Bundle and is read back in onCreate.
     */
    public static SearchResultFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(GameSearchActivity.KEY_WORD, key);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    MMKV kvStore;
    /**
     * Read in onCreateView with a default of 1; the topic and source sections are built only when
     * the stored value is 0, so both are hidden unless a 0 was stored.
     */
    int hejiEnabled, sourceEnabled;

    /**
     * Walks option_sort and appends one section per known name, usually a title, the items and a
     * look-more footer, then inserts the special row. It mutates the result's lists, so a rebuild
     * from lastSearchResult sees them already trimmed.
     */
    private void showSearchResult(CompsiteSearchBean result) {
        lastSearchResult = result;
        gameStartIndex = 0;
        // Only the first game with the special game's id is removed, and the loop stops there to
        // avoid index shifts.
        if (lastSpecialBean != null && lastSpecialBean.game_data != null && lastSpecialBean.key_word.equals(keyWord) && result.getGame() != null) {
            for (int i = 0; i < result.getGame().size(); i++) {
                String gameId = result.getGame().get(i).getId();
                result.getGame().get(i).getSimple_name();
                if (gameId.equals(lastSpecialBean.game_data.getId())) {
                    result.getGame().remove(i);
                    break;
                }
            }
        }
        if (ThemeHelper.getInstance(activity).isEnabled()) {
            filterGameList(result.getGame());
        }
        // The server-given order decides section order; names not matched by a case are skipped.
        List<String> option_sort = result.getOption_sort();
        // the first section shown replaces the adapter's old data, later ones are appended
        boolean isfirst = true;
        for (int i = 0; i < option_sort.size(); i++) {
            switch (option_sort.get(i)) {
                case "source": {
                    TitleNumBean sourceTitleNumBean = new TitleNumBean("资源", sourceTitle);
                    List<ShareGameBean> source = result.getSource();
                    // The source section needs both the stored flag at 0 and at least one item.
                    if (sourceEnabled == 0 && source.size() > 0) {
                        if (isfirst) {
                            resultAdapter.resetWithItem(sourceTitleNumBean);
                            isfirst = false;
                        } else {
                            resultAdapter.addItem(sourceTitleNumBean);
                        }
                        resultAdapter.addItems(source);
                        resultAdapter.addItem(new LookUpMoreBean("资源"));
                    }
                }
                break;
                case "game": {
                    TitleNumBean gameTitleNumBean = new TitleNumBean("游戏", gameTitle);
                    // Assigned even when empty, so requestGameEvents and later rebuilds see this
                    // result's list.
                    gameList = result.getGame();
                    if (gameList.size() > 0) {
                        // Iterates backwards so removing an entry does not shift the indices still
                        // to visit; games whose id is stored under "filter_game_search" are
                        // dropped.
                        for (int j = gameList.size() - 1; j >= 0; j--) {
                            if (AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_game_search", gameList.get(j).getId())) {
                                gameList.remove(j);
                            }
                        }
                        if (isfirst) {
                            resultAdapter.resetWithItem(gameTitleNumBean);
                            isfirst = false;
                        } else {
                            resultAdapter.addItem(gameTitleNumBean);
                        }
                        // The adapter size right after the title is the index the first game row
                        // will take.
                        gameStartIndex = resultAdapter.getDataSize();
                        // Filtering can empty the list after the outer size check, so this check
                        // keeps get() off an empty list.
                        if (gameList.size() > 0) {
                            gameList.get(gameList.size() - 1).setHiddivider(true);
                        }
                        resultAdapter.addItems(gameList);
                        resultAdapter.addItem(new LookUpMoreBean("游戏"));
                        // Event tools are fetched only for games that survived filtering.
                        requestGameEvents();
                    } else if (wishInfo != null) {
                        if (isfirst) {
                            resultAdapter.resetWithItem(gameTitleNumBean);
                            isfirst = false;
                        } else {
                            resultAdapter.addItem(gameTitleNumBean);
                        }
                        gameStartIndex = resultAdapter.getDataSize();
                        resultAdapter.addItem(new WishBean(keyWord, wishInfo.getTips(), wishInfo.getFid()));
                        resultAdapter.addItem(new LookUpMoreBean(true));
                    }

                    // Called whenever the game case is reached, even when no rows were added.
                    resultAdapter.setKeyWord(keyWord, activity);
                }

                break;
                case "tool": {
                    TitleNumBean toolTitleNumBean = new TitleNumBean("工具", toolTitle);
                    List<GameInfoBean> gameInfoBeans = result.getTool();
                    if (gameInfoBeans.size() > 0) {
                        if (isfirst) {
                            resultAdapter.resetWithItem(toolTitleNumBean);
                            isfirst = false;
                        } else {
                            resultAdapter.addItem(toolTitleNumBean);
                        }
                        // Only the last tool row gets the flag; tools go through no id filter.
                        gameInfoBeans.get(gameInfoBeans.size() - 1).setHiddivider(true);
                        resultAdapter.addItems(gameInfoBeans);
                        resultAdapter.addItem(new LookUpMoreBean("工具"));
                    }
                }
                break;
                case "user":
                    if (result.getUser().size() > 0) {
                        if (isfirst) {
                            // The user section title is a plain String, drawn by the binder
                            // registered for String, not a TitleNumBean.
                            resultAdapter.resetWithItem("用户");
                            isfirst = false;
                        } else {
                            resultAdapter.addItem("用户");
                        }
                        resultAdapter.addItems(result.getUser());
                        resultAdapter.addItem(new LookUpMoreBean(true));
                    }

                    break;
                case "topic": {
                    TitleNumBean topicTitleNumBean = new TitleNumBean("合集", topicTitle);
                    List<HejiListBean> topicList = result.getTopic();
                    if (hejiEnabled == 0 && topicList.size() > 0) {
                        if (isfirst) {
                            resultAdapter.resetWithItem(topicTitleNumBean);
                            isfirst = false;
                        } else {
                            resultAdapter.addItem(topicTitleNumBean);
                        }
                        topicList.get(topicList.size() - 1).setHiddivider(true);
                        resultAdapter.addItems(result.getTopic());
                        resultAdapter.addItem(new LookUpMoreBean("合集"));
                    }
                }
                break;
                // Earlier-game rows get no title or footer and are filtered like the game section.
                case "last_game_data":
                    if (result.getLast_game_data().size() > 0) {
                        for (int j = result.getLast_game_data().size() - 1; j >= 0; j--) {
                            if (AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_game_search", result.getLast_game_data().get(j).getId())) {
                                result.getLast_game_data().remove(j);
                            }
                        }
                        if (result.getLast_game_data().size() > 0) {
                            if (isfirst) {
                                // When this is the first section, setDatas replaces the old
                                // contents; if no case adds anything, isfirst stays true and the
                                // adapter keeps what it held before.
                                resultAdapter.setDatas(result.getLast_game_data());
                                isfirst = false;
                            } else {
                                resultAdapter.addItems(result.getLast_game_data());
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        // The special game goes in relative to the first game row: gameStartIndex is the adapter
        // size right after the game title was added. For example, with the game title at index 3,
        // gameStartIndex is 4, and show_position 1 inserts at index 4, just above the first game.
        // With the wish row in place of games it goes above the wish; without a game section it
        // counts from the top of the list.
        if (lastSpecialBean != null && lastSpecialBean.key_word.equals(keyWord)) {
            resultAdapter.insertItem(lastSpecialBean, lastSpecialBean.show_position + gameStartIndex - 1);
        }

    }


    /**
     * The wish info is optional: success stores it, and every outcome goes on to the search, so
     * failure only leaves wishInfo as it was.
     */
    private void requestWishInfo() {
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.request(activity, ServiceInterface.game_gjb, params, new JsonCallback<Sbean>(activity, Sbean.class) {
            @Override
            public void onSuccess(Sbean result, int id) {
                wishInfo = result;
                requestSearch();
            }

            @Override
            public void onFaild(int status, String errorMsg) {
                requestSearch();
            }

            @Override
            public void onNoData(int status, String errorMsg) {
                requestSearch();
            }
        });
    }

    /**
     * A new keyword is searched only when both the old and new keywords are non-empty and differ
     * and the first load has happened; before that, the argument keyword stays in use.
     */
    @Override
    public void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        if (extras != null) {
            String searchKey = extras.getString(GameSearchActivity.KEY_WORD);
            if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(searchKey)) {
                if (!keyWord.equals(searchKey)) {
                    if (started) {
                        keyWord = searchKey;
                        if (wishInfo == null) {
                            requestWishInfo();
                        } else {
                            requestSearch();
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the fragment started and runs the wish-then-search chain.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        started = true;
        requestWishInfo();
    }

    /**
     * Empty values keep the current title, and the topic and source titles also ignore "-1"; e.g.
     * ("12", "", "-1", "", "") sets only the game title.
     */
    public void setTitles(String gameTitle, String toolTitle, String topicTitle, String userTitle, String sourceTitle) {
        if (!TextUtils.isEmpty(gameTitle))
            this.gameTitle = gameTitle;
        if (!TextUtils.isEmpty(toolTitle))
            this.toolTitle = toolTitle;
        if (!TextUtils.isEmpty(topicTitle) && !"-1".equals(topicTitle))
            this.topicTitle = topicTitle;
        if (!TextUtils.isEmpty(userTitle))
            this.userTitle = userTitle;
        if (!TextUtils.isEmpty(sourceTitle) && !"-1".equals(sourceTitle))
            this.sourceTitle = sourceTitle;
    }

    /**
     * Needed for the look-more footers to do anything.
     */
    public void setHostFragment(SearchHostFragment fragment) {
        hostFragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 201 returning result 100 with data is handled; a missing position extra
        // defaults to -1 and is skipped.
        if (requestCode == 201 && resultCode == 100 && data != null) {
            int is_shoucang = data.getIntExtra("is_shoucang", 0);
            int collect_count = data.getIntExtra("collect_count", 0);
            int position = data.getIntExtra("position", -1);
            if (position > -1) {
                // The position is an adapter index; an out-of-range index or a row that is not a
                // HejiListBean is left alone, otherwise just that row is redrawn with the returned
                // collect state and count.
                List<?> datas = resultAdapter.getItems();
                if (position < datas.size()) {
                    Object object = datas.get(position);
                    if (object instanceof HejiListBean) {
                        HejiListBean bean = (HejiListBean) object;
                        bean.setIs_shoucang(is_shoucang);
                        bean.setCollect_count(collect_count);
                        resultAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments keyWord stays null; with them a missing key gives an empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyWord = bundle.getString(GameSearchActivity.KEY_WORD, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_composite_search, container, false);
        RecyclerView searchRecyclerView = view.findViewById(R.id.search_recyclerview);
        loadingView = view.findViewById(R.id.defaultLoading_view);
        // The loading view's retry calls reload.
        loadingView.setOnDefaultLoadingListener(this::reload);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Detaching the RecyclerView from its window sends its child views back to the recycled
        // pool.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        // The anonymous BasePageAdapter only supplies the page name.
        resultAdapter = new BasePageAdapter() {
            @Override
            public String getPageName() {
                return "_7723CompositeSearchResultFragmet";
            }
        };
        searchRecyclerView.setLayoutManager(linearLayoutManager);
        searchRecyclerView.setAdapter(resultAdapter);
        // The adapter picks a binder by the class of each item, so every class showSearchResult
        // adds needs a binder registered here.
        resultAdapter.register(GameInfoBean.class, new GameInfoViewBinder(activity));
        resultAdapter.register(SearchSpecialBean.class, new CompositeSpecialViewBinder(activity));
        resultAdapter.register(ShareGameBean.class, new ShareGameViewBinder(activity, new ArrayList<>()));
        resultAdapter.register(TuiJianUserInfo.class, new TuiJianUserViewBinder(activity));
        resultAdapter.register(WishBean.class, new WishViewBinder(activity));
        resultAdapter.register(String.class, new TitleTextViewBinder(activity));
        resultAdapter.register(HejiListBean.class, new HejiListViewBinder(activity));
        resultAdapter.register(TitleNumBean.class, new TitleNumViewBinder(activity));
        resultAdapter.register(LookUpMoreBean.class, new LookUpMoreViewBinder(this::onLookMore));
        kvStore = MMKV.defaultMMKV();
        // Both flags are read again each time the view is created, so a changed stored value
        // applies from the next view onward.
        hejiEnabled = kvStore.decodeInt("zonghe_heji_enable", 1);
        sourceEnabled = kvStore.decodeInt("zonghe_source_enable", 1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on return; the adapter is null until onCreateView has run.
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }
}
