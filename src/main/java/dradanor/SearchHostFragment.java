/*
 * Hosts the search screen in three layers: a hot-and-history view when started without a word, a
 * child SearchResultFragment once a word is searched, and a section panel on top that lists one
 * category in full. search records the word and reuses the result fragment after the first time.
 * lookUpMore requests one section for the current word and fills the panel, and closeSection hides
 * the panel. The hosting activity must be a GameSearchActivity, because hot-word clicks are cast
 * to it.
 */
package dradanor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.base.BasePageAdapter;
import com.taltario.up7723.find.bean.HejiListBean;
import com.taltario.up7723.game.GameSearchActivity;
import com.taltario.up7723.game.bean.CompsiteSearchBean;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.TuiJianUserInfo;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.upshare.bean.ShareGameBean;
import com.taltario.up7723.widget.GameSearchHotHistoryView;
import com.taltario.up7723.widget.view.DefaultLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页的内容：没有搜索词时是热搜与历史，有词时是综合结果；“查看更多”打开一个分区的完整列表
 */
public class SearchHostFragment extends Fragment {
    /**
     * Maps the section titles shown in the results to the type value the request sends, so "合集"
     * sends "topic"; a title missing from this map makes lookUpMore do nothing.
     */
    private static final Map<String, String> SECTIONS = new HashMap<>();

    static {
        SECTIONS.put("游戏", "game");
        SECTIONS.put("工具", "tool");
        SECTIONS.put("合集", "topic");
        SECTIONS.put("用户", "user");
        SECTIONS.put("资源", "source");
    }

    /**
     * The last searched word; lookUpMore sends it and later compares replies against it to drop
     * stale ones.
     */
    private String keyWord;
    private GameSearchHotHistoryView hotHistoryView;
    private SearchResultFragment resultFragment;
    private View sectionLayout;
    private TextView sectionTitle;
    private DefaultLoadingView sectionLoading;
    private BasePageAdapter sectionAdapter;

    public static SearchHostFragment newInstance(String keyWord) {
        SearchHostFragment fragment = new SearchHostFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GameSearchActivity.KEY_WORD, keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_host, container, false);
        hotHistoryView = view.findViewById(R.id.search_host_hot_history);
        sectionLayout = view.findViewById(R.id.search_host_section);
        sectionTitle = view.findViewById(R.id.search_host_section_title);
        sectionLoading = view.findViewById(R.id.search_host_section_loading);
        RecyclerView sectionList = view.findViewById(R.id.search_host_section_list);
        sectionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One binder is registered for each item class the section lists may hold.
        sectionAdapter = new BasePageAdapter() {
            @Override
            public String getPageName() {
                return "_7723SearchSectionList";
            }
        };
        sectionAdapter.register(GameInfoBean.class, new GameInfoViewBinder(getActivity()));
        sectionAdapter.register(ShareGameBean.class, new ShareGameViewBinder(getActivity(), new ArrayList<>()));
        sectionAdapter.register(TuiJianUserInfo.class, new TuiJianUserViewBinder(getActivity()));
        sectionAdapter.register(HejiListBean.class, new HejiListViewBinder(getActivity()));
        sectionList.setAdapter(sectionAdapter);
        view.findViewById(R.id.search_host_section_back).setOnClickListener(v -> closeSection());
        // Hot and history word clicks go through the activity's search, so this cast fails under
        // any other host activity.
        hotHistoryView.setGameSearchHotHistoryListener(word -> ((GameSearchActivity) getActivity()).search(word));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be absent; a null or empty word loads hot words and news, otherwise the
        // word is searched at once.
        String word = getArguments() == null ? null : getArguments().getString(GameSearchActivity.KEY_WORD);
        if (TextUtils.isEmpty(word)) {
            hotHistoryView.load(getActivity(), 1);
            hotHistoryView.loadNews(this);
        } else {
            search(word);
        }
    }

    public void search(String word) {
        keyWord = word;
        // A new search first closes any open section panel so that the old word's section rows are
        // not left showing, then hides the parent of the hot-history view, taking the whole hot
        // area away; nothing here shows it again.
        closeSection();
        ((View) hotHistoryView.getParent()).setVisibility(View.GONE);
        // The first search creates the result fragment and attaches it synchronously with
        // commitNow; later searches hand the new word to the same fragment in a Bundle through
        // onExtrasReceived.
        if (resultFragment == null) {
            resultFragment = SearchResultFragment.newInstance(word);
            resultFragment.setHostFragment(this);
            resultFragment.setUserVisibleHint(true);
            getChildFragmentManager().beginTransaction().replace(R.id.search_host_result, resultFragment).commitNow();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(GameSearchActivity.KEY_WORD, word);
            resultFragment.onExtrasReceived(bundle);
        }
    }

    /**
     * 打开一个分区（游戏、工具、合集、用户、资源）的完整结果
     */
    public void lookUpMore(String title) {
        String type = SECTIONS.get(title);
        // An unknown title, or no word yet, opens nothing.
        if (type == null || TextUtils.isEmpty(keyWord)) {
            return;
        }
        sectionLayout.setVisibility(View.VISIBLE);
        sectionTitle.setText(title);
        // Old items are cleared and the loading view is shown before the request goes out, so the
        // panel never shows another section's rows while it waits.
        sectionAdapter.clearItems();
        sectionLoading.setLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("key_word", keyWord);
        map.put("type", type);
        // Asks for page 1 with 50 rows only; the panel has no further paging.
        map.put("page", 1);
        map.put("list_rows", 50);
        // Copies the word into a local variable so the reply can be matched against the word in
        // effect when it was requested.
        String word = keyWord;
        HttpClient.request(getActivity(), ServiceInterface.game_ss, map, new JsonCallback<CompsiteSearchBean>(getActivity(), CompsiteSearchBean.class) {
            @Override
            public void onSuccess(CompsiteSearchBean result, int id) {
                // A reply for an older word is ignored: searching "a", opening a section and then
                // searching "b" leaves word "a" unequal to keyWord "b", so the late result is
                // dropped.
                if (!word.equals(keyWord) || sectionAdapter == null) {
                    return;
                }
                List<?> items = sectionItems(result, type);
                if (items.isEmpty()) {
                    sectionLoading.setNoData();
                    return;
                }
                sectionLoading.setVisible(View.GONE);
                sectionAdapter.addItems(items);
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                // The failure and no-data callbacks do not compare words, so they update the
                // loading view whichever word the request was for.
                sectionLoading.setNetFailed();
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                sectionLoading.setNoData();
            }
        });
    }

    /**
     * Picks the list for a type; any type other than the first four, which from SECTIONS can only
     * be "source", falls through to getSource.
     */
    private static List<?> sectionItems(CompsiteSearchBean result, String type) {
        switch (type) {
            case "game":
                return result.getGame();
            case "tool":
                return result.getTool();
            case "topic":
                return result.getTopic();
            case "user":
                return result.getUser();
            default:
                return result.getSource();
        }
    }

    /**
     * 关掉分区列表，回到综合结果；没有打开时返回 false
     */
    public boolean closeSection() {
        // Returns false when the view does not exist yet or the panel is already hidden, so a
        // caller can tell whether anything was closed.
        if (sectionLayout == null || sectionLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        sectionLayout.setVisibility(View.GONE);
        return true;
    }

    /**
     * 结果页里打开的合集关闭后带回收藏状态
     */
    public void onResultReturned(int requestCode, int resultCode, Intent data) {
        // Results are passed on only after a search has created the result fragment; before that
        // they are dropped.
        if (resultFragment != null) {
            resultFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
