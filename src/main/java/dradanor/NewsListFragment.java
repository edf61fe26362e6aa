/*
 * Builds one page of a hot-search ranking by inflating one row per entry into a LinearLayout,
 * numbering the rows in list order. A click on a row forwards that entry's title to the hot-key
 * listener. The list and listener arrive only through the constructor and are not stored in the
 * fragment's arguments.
 */
package dradanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltario.up7723.R;
import com.taltario.up7723.game.bean.GameSearchHotNewsIistBean;
import com.taltario.up7723.widget.GameSearchHotHistoryView;

import java.util.List;

/**
 * 热门榜单的一页：按名次列出热搜词，点击搜索该词
 */
public class NewsListFragment extends Fragment {
    private final List<GameSearchHotNewsIistBean.DataListBean> list;
    private final GameSearchHotHistoryView.OnHotkeyClickListener listener;

    /**
     * The no-argument constructor, which the system uses when it recreates a fragment, leaves both
     * fields null, so such a page shows no rows and ignores clicks.
     */
    public NewsListFragment() {
        this(null, null);
    }

    public NewsListFragment(List<GameSearchHotNewsIistBean.DataListBean> list, GameSearchHotHistoryView.OnHotkeyClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_news_list, container, false);
        LinearLayout listLayout = view.findViewById(R.id.search_news_list);
        if (list != null) {
            // Rank is the index plus one, so the third entry (i = 2) shows "3".
            for (int i = 0; i < list.size(); i++) {
                GameSearchHotNewsIistBean.DataListBean bean = list.get(i);
                View item = inflater.inflate(R.layout.item_search_news, listLayout, false);
                ((TextView) item.findViewById(R.id.item_search_news_rank)).setText(String.valueOf(i + 1));
                ((TextView) item.findViewById(R.id.item_search_news_title)).setText(bean.getTitle());
                // The listener is checked at click time because the no-argument path leaves it
                // null.
                item.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onHotkeyClick(bean.getTitle());
                    }
                });
                listLayout.addView(item);
            }
        }
        return view;
    }
}
