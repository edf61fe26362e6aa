/*
 * Shows a search page's hot games, hot keywords, recent search history and a pager of hot news
 * categories. A caller first runs load(activity, type). Type 1 requests one hot-list endpoint and
 * reads the SearchHistory table. Type 2 requests another endpoint and reads the UpSearchHistory
 * table. Any other type stores the value and does nothing else. The network responses fill
 * hotGames and hotkeys, and a random set of up to eight hot games goes into a two-column grid that
 * a tap on the frame reshuffles. loadNews must come before setupNewsPager, because the pager needs
 * the stored fragment's child fragment manager.
 */
package com.taltario.up7723.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import dradanor.GameHotItemBinder;
import dradanor.NewsListFragment;
import dradanor.Nullable2;
import dradanor.NonNull2;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.classic.MultiItemAdapter;
import com.taltario.up7723.game.bean.GameSearchHotNewsIistBean;
import com.taltario.up7723.game.bean.SearchHotGameBean;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.main.bean.SearchHistory;
import com.taltario.up7723.main.bean.UpSearchHistory;
import com.taltario.up7723.ui.custom.AutoLineView;
import com.taltario.up7723.widget.view.PagerSlidingTabStrip3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameSearchHotHistoryView extends LinearLayout implements View.OnClickListener {

    private RecyclerView hotGameRecycler;
    private MultiItemAdapter hotGameAdapter;
    private AutoLineView hotkeyList, historyList;
    private View hotkeyContainer, historyContainer, hotGameContainer;
    private OnHotkeyClickListener listener;
    private HotkeyAdapter hotkeyAdapter, historyAdapter;
    private HistoryAdapter upRecordAdapter;
    /**
     * Shared by reference with hotkeyAdapter, so clearing, refilling and notifying updates the
     * view without building a new adapter; historyKeys works the same way with historyAdapter.
     */
    private List<String> hotkeys = new ArrayList<>();
    private List<String> historyKeys = new ArrayList<>();
    /**
     * Holds the whole last list received; every reshuffle draws the visible games from here.
     */
    private List<SearchHotGameBean> hotGames = new ArrayList<>();
    /**
     * Set by load, and read again by the clear-history click to decide which table to empty and
     * reload.
     */
    private int type;
    private Context context;
    public PagerSlidingTabStrip3 tabStrip;
    private ViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    private List<String> pageTitles = new ArrayList<String>();
    private List<Fragment> pageFragments = new ArrayList<Fragment>();
    /**
     * Host whose child fragment manager owns the news pages; loadNews stores it and setupNewsPager
     * dereferences it.
     */
    private Fragment fragment;
    private View hotNewsView;

    public GameSearchHotHistoryView(Context context) {
        this(context, null);
    }

    public GameSearchHotHistoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSearchHotHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Every view field is looked up here, so they are all assigned before any public method
        // can run.
        initViews();
    }

    /**
     * Sends page 1 with list_rows 30 and word_number 10; the response carries both the hot game
     * list and the hot word list.
     */
    private void requestHotGames(Activity mActivity) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("list_rows", 30);
        map.put("word_number", 10);
        HttpClient.request(mActivity, ServiceInterface.game_hls, map, new JsonCallback<SearchHotGameBean>(mActivity, SearchHotGameBean.class) {
            @Override
            public void onSuccess(SearchHotGameBean response, int id) {
                if (response != null) {
                    List<SearchHotGameBean> hotsearch = response.hotsearch;
                    // A non-null but empty list still goes through, which clears hotGames and
                    // makes the container visible; requestHotSearch skips empty lists instead.
                    if (hotsearch != null) {
                        setHotGameListData(hotsearch);
                    }

                    List<String> hotword = response.hotword;
                    if (hotword != null && hotword.size() > 0) {
                        setHotkeyListData(response.hotword);
                    }
                }
            }

            // Failures and empty replies change nothing, so each section keeps whatever visibility
            // it already had.
            @Override
            public void onFaild(int code, String errorMsg) {

            }

            @Override
            public void onNoData(int code, String errorMsg) {

            }
        });
    }

    /**
     * Sends no parameters and parses the reply into the same bean type as requestHotGames.
     */
    private void requestHotSearch(Activity mActivity) {
        HashMap<String, Object> map = new HashMap<>();
        HttpClient.request(mActivity, ServiceInterface.sts_hw, map, new JsonCallback<SearchHotGameBean>(mActivity, SearchHotGameBean.class) {

            @Override
            public void onSuccess(SearchHotGameBean response, int id) {
                if (response != null) {
                    if (response.hotsearch != null && response.hotsearch.size() > 0) {
                        setHotGameListData(response.hotsearch);
                    }
                    List<String> hotword = response.hotword;
                    if (hotword != null && hotword.size() > 0) {
                        setHotkeyListData(response.hotword);
                    }
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {

            }

            @Override
            public void onNoData(int code, String errorMsg) {

            }
        });
    }

    /* 随机取八个游戏 */
    private void showRandomHotGames() {
        // With no stored games the grid keeps its previous contents.
        if (hotGames.size() == 0)
            return;
        // With fewer than eight games all of them are shown in received order; for example, 5
        // stored games show all 5.
        if (hotGames.size() < 8) {                  // <8、 取全部
            for (int j = 0; j < hotGames.size(); j++) {
                hotGames.get(j).category = type;
            }
            setHotGameData(hotGames);

        } else {                                    // >=8、随机取八个
            // Picks are taken from a copy, so hotGames keeps its full size for the next reshuffle.
            List<SearchHotGameBean> mRandomHotGames = new ArrayList<>();
            List<SearchHotGameBean> mTempGames = new ArrayList<>();
            mTempGames.addAll(hotGames);
            for (int i = 0; i < 8; i++) {
                // Each pick removes its game from the copy, so no game shows twice; with 30 games
                // the first index is drawn from 0..29, the second from 0..28, and so on down to
                // 0..22 for the eighth.
                SearchHotGameBean temp = mTempGames.remove(new Random().nextInt(mTempGames.size()));
                // Stamps the current load type onto every bean that is shown.
                temp.category = type;
                mRandomHotGames.add(temp);
            }
            setHotGameData(mRandomHotGames);
        }

    }

    /* adapter显示 */
    private void setHotGameData(List<SearchHotGameBean> mList) {
        hotGameAdapter.setDatas(mList);
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.game_search_hot_history_layout, this);
        hotGameContainer = root.findViewById(R.id.gameSearch_hotHistoryView_hotkGame_linear_content);
        hotGameRecycler = root.findViewById(R.id.gameSearch_hotHistoryView_hotkGame_recycler);    // 热门游戏-Recycle

        hotkeyContainer = root.findViewById(R.id.gameSearch_hotHistoryView_hotkey_linear_content);
        hotkeyList = root.findViewById(R.id.gameSearch_hotHistoryView_hotkey_list);

        historyList = root.findViewById(R.id.gameSearch_hotHistoryView_history_list);
        historyContainer = root.findViewById(R.id.gameSearch_hotHistoryView_history);

        // Gives a two-column grid; GridLayoutManager extends LinearLayoutManager, which is why
        // setRecycleChildrenOnDetach is available here.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        hotGameRecycler.setLayoutManager(linearLayoutManager);
        hotGameAdapter = new MultiItemAdapter();
        // Without this registration the adapter would have no binder for SearchHotGameBean items.
        hotGameAdapter.register(SearchHotGameBean.class, new GameHotItemBinder());
        hotGameRecycler.setAdapter(hotGameAdapter);
        root.findViewById(R.id.gameSearch_hotHistoryView_clear_history).setOnClickListener(this);
        // Tapping the frame draws a new random set from hotGames.
        root.findViewById(R.id.gameSearch_hotHistoryView_frame).setOnClickListener(this);

        tabStrip = root.findViewById(R.id.id_tab_indicator);
        viewPager = root.findViewById(R.id.viewpager);   // 分类 view-pager
        // Keeps two news pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        hotNewsView = root.findViewById(R.id.gameSearch_hotHistoryView_hot_news);

    }

    /**
     * A null list is ignored; a non-null list replaces the stored games and triggers a fresh
     * random draw.
     */
    private void setHotGameListData(List<SearchHotGameBean> list) {
        if (list != null) {
            hotGames.clear();

            hotGames.addAll(list);

            hotGameContainer.setVisibility(View.VISIBLE);

            showRandomHotGames();
        }
    }

    private void setHotkeyListData(List<String> list) {
        if (list != null) {
            hotkeys.clear();
            hotkeys.addAll(list);
            // The adapter is created once and bound to the shared hotkeys list; later calls only
            // notify it.
            if (hotkeyAdapter == null) {
                hotkeyAdapter = new HotkeyAdapter(context, hotkeys);
                hotkeyList.setAdapter(hotkeyAdapter);
            }
            hotkeyAdapter.notifyDataSetChanged();

            hotkeyContainer.setVisibility(View.VISIBLE);
        }

    }

    public void load(Activity mActivity, int type) {
        this.type = type;
        if (type == 1) {
            requestHotGames(mActivity);
            getHistory();

        } else if (type == 2) {
            requestHotSearch(mActivity);
            getUpRecord();
        }
    }

    public void getHistory() {
        // Fetches the 11 newest rows by time; an eleventh row means more than ten are stored.
        List<SearchHistory> list = new Select().from(SearchHistory.class).orderBy("time DESC").limit(11).execute();
        if (list != null && list.size() > 0) {
            // 只保留最近的10条记录
            if (list.size() == 11) {
                SearchHistory history = list.remove(10);
                history.delete();
            }
            historyContainer.setVisibility(View.VISIBLE);
            historyKeys.clear();
            for (SearchHistory searchHistory : list) {
                historyKeys.add(searchHistory.getSearchName());
            }
            if (historyAdapter == null) {
                historyAdapter = new HotkeyAdapter(context, historyKeys);
                historyList.setAdapter(historyAdapter);
            }
            historyAdapter.notifyDataSetChanged();
        } else {
            // With no rows, the whole history section is hidden.
            historyContainer.setVisibility(View.GONE);
        }

    }

    public void getUpRecord() {
        // Same trimming as getHistory, but on the UpSearchHistory table. Its rows go to
        // HistoryAdapter as whole records rather than plain strings.
        List<SearchHistory> list = new Select().from(UpSearchHistory.class).orderBy("time DESC").limit(11).execute();

        if (list != null && list.size() > 0) {
            // 只保留最近的10条记录
            if (list.size() == 11) {
                SearchHistory history = list.remove(10);
                history.delete();
            }
            historyContainer.setVisibility(View.VISIBLE);
            if (upRecordAdapter == null) {
                upRecordAdapter = new HistoryAdapter(context);
                historyList.setAdapter(upRecordAdapter);
            }
            upRecordAdapter.replaceAll(list);

        } else {
            historyContainer.setVisibility(View.GONE);
        }
    }

    /* 加载热门资讯 */
    public void loadNews(Fragment fragment) {
        // Kept so that setupNewsPager can reach its child fragment manager.
        this.fragment = fragment;
        HashMap<String, Object> map = new HashMap<>();
        // The anonymous TypeToken subclass keeps the generic type ArrayList of
        // GameSearchHotNewsIistBean, so Gson can parse the JSON array into that list.
        HttpClient.request(context, ServiceInterface.game_ggsh, map,
                new JsonCallback<ArrayList<GameSearchHotNewsIistBean>>(context, new TypeToken<ArrayList<GameSearchHotNewsIistBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<GameSearchHotNewsIistBean> response, int id) {
                        setupNewsPager(response);
                    }

                    @Override
                    public void onFaild(int code, String errorMsg) {

                    }

                    @Override
                    public void onNoData(int code, String errorMsg) {

                    }
                });

    }

    /**
     * Builds parallel lists, with title i naming fragment i, and replaces any earlier adapter with
     * a new one on each call.
     */
    public void setupNewsPager(ArrayList<GameSearchHotNewsIistBean> response) {
        // 新闻
        pageTitles.clear();
        pageFragments.clear();
        for (GameSearchHotNewsIistBean iistBean : response) {
            pageTitles.add(iistBean.getTitle());
            // Each page gets its category's data list and the listener current at this moment; a
            // listener set later does not reach these pages.
            pageFragments.add(new NewsListFragment(iistBean.getData_list(),listener));
        }
        pagerAdapter = new FragmentStatePagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pageFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pageFragments.get(position);
            }

            @Nullable
            @Nullable2
            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles.get(position);
            }

            // The empty body means the base class's removal of off-screen pages never runs.
            @Override
            public void destroyItem(@NonNull @NonNull2 ViewGroup container, int position, @NonNull @NonNull2 Object object) {

            }

            @Override
            public float getPageWidth(int position) {
                // Each page takes 65% of the pager width, so the next page shows at the edge.
                return 0.65f;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
        // Converts 10 dp into pixels for the gap between pages.
        viewPager.setPageMargin(DensityUtils.dp2px(context, 10.0F));
        hotNewsView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gameSearch_hotHistoryView_frame :
                showRandomHotGames();
                break;
            case R.id.gameSearch_hotHistoryView_clear_history:
                // Deletes every row of the table for the current type, then reloads it; the reload
                // finds nothing and hides the history section.
                if (type == 1) {
                    new Delete().from(SearchHistory.class).execute();
                    getHistory();
                } else if (type == 2) {
                    new Delete().from(UpSearchHistory.class).execute();
                    getUpRecord();
                }
                break;
        }


    }

    public void setGameSearchHotHistoryListener(OnHotkeyClickListener l) {
        listener = l;
    }

    /**
     * Plain-string adapter used for both the hot keyword list and the type 1 history list.
     */
    class HotkeyAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> words;

        public HotkeyAdapter(Context mActivity, List<String> words) {
            inflater = LayoutInflater.from(mActivity);
            this.words = words;
        }

        @Override
        public int getCount() {
            return words.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // The click listener is attached only when a cell is created. It reads keyword at
            // click time, so a recycled cell reports the word it shows now.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_hotkey, null);
                viewHolder = new ViewHolder();
                viewHolder.textView = convertView.findViewById(R.id.item_hotkeys);
                convertView.setTag(viewHolder);
                final ViewHolder clickedHolder = viewHolder;
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onHotkeyClick(clickedHolder.keyword);
                    }
                });
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Refreshed on every bind, which keeps the click listener in step with the displayed
            // text.
            viewHolder.keyword = words.get(position);
            viewHolder.textView.setText(viewHolder.keyword);
            return convertView;
        }

        class ViewHolder {
            TextView textView;
            String keyword;
        }
    }

    /**
     * Shows whole SearchHistory records for type 2 and reports each record's search name when it
     * is tapped.
     */
    class HistoryAdapter extends BaseListAdapter<SearchHistory, HistoryAdapter.HistoryViewHolder> {

        public HistoryAdapter(Context context) {
            super(context);
        }

        @Override
        protected HistoryViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.listitem_history, null);
            return new HistoryViewHolder(view);
        }

        @Override
        protected void bindViewHolder(HistoryViewHolder viewHolder, int position) {

        }

        class HistoryViewHolder extends ViewHolder {
            private final TextView textView;
            private SearchHistory history;

            public HistoryViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.item_hotkeys);
                // The click reads the record bound most recently by bindPosition.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onHotkeyClick(history.getSearchName());
                        }
                    }
                });
            }

            @Override
            public void bindPosition(int position) {
                super.bindPosition(position);
                // Keeps the bound record so that the click listener can report its search name.
                history = getItemSafely(position);
                textView.setText(history.getSearchName());
            }
        }
    }

    /**
     * Receives the keyword text from hot keyword cells and history rows. It is also passed into
     * each news page when the pager is set up.
     */
    public interface OnHotkeyClickListener {
        void onHotkeyClick(String keyword);
    }

}
