/*
 * Binds games in search results and logs an analytics event before opening a page on tap. The
 * title is filled through AppUtils.setAdOrTitleText from the title, highlight, simple name, class
 * type and ad name. The icon, label strip, intro, download view and divider follow. The click
 * handler builds the event map, then opens the detail page, taking a separate path when
 * getBooking_game() is 1.
 */
package dradanor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.base.BasePageAdapter;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.widget.view.DownLoadView;
import com.taltario.up7723.widget.view.LabelView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 搜索结果里的一款游戏：图标、标题（搜索词高亮）、标签、简介与下载按钮，点击打开详情
 */
public class GameInfoViewBinder extends ItemViewBinder<GameInfoBean, GameInfoViewBinder.ViewHolder> {
    private final Activity activity;

    public GameInfoViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_game, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameInfoBean item) {
        AppUtils.setAdOrTitleText(holder.title, item.getTitle(), item.getHighlight(), item.getSimple_name(), item.getClass_type(), item.getAd_name());
        ImageLoader.with(activity).placeholder(R.drawable.ic_7_loading).error(R.drawable.ic_7_loading).load(item.getNewicon()).into(holder.icon);
        holder.tags.setData(item.getSize(), item.getNew_class_type(), item.getNew_sxbiao());
        // A null intro is replaced by an empty string before setText.
        holder.intro.setText(item.getIntro() == null ? "" : item.getIntro());
        holder.download.setData(activity, DownloadManager.getInstance(), item, getPosition(holder), 0);
        // Visibility is set one way or the other on every bind, so a recycled row does not keep a
        // divider state from an earlier item.
        holder.divider.setVisibility(item.isHiddivider() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            // The keyword and page name are added only when the list's adapter is a
            // BasePageAdapter. Other adapters send only game_id.
            if (getAdapter() instanceof BasePageAdapter) {
                BasePageAdapter adapter = (BasePageAdapter) getAdapter();
                map.put("key_word", adapter.getKeyWord());
                map.put("page", adapter.getPageName());
            }
            map.put("game_id", item.getId());
            MobclickAgent.onEvent(activity, "search_result_game", map);
            // When the flag is 1, the detail opens with "subscribe" and the is_booking value as a
            // string. Every other value uses startGameDetail with the id and up_style.
            if (1 == item.getBooking_game()) {
                AppNavigator.openGameDetail(activity, item.getId(), "subscribe", item.getIs_booking() + "", item.getUp_style());
            } else {
                AppNavigator.startGameDetail(activity, item.getId(), item.getUp_style());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title, intro;
        final LabelView tags;
        final DownLoadView download;
        final View divider;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_search_game_icon);
            title = itemView.findViewById(R.id.item_search_game_title);
            intro = itemView.findViewById(R.id.item_search_game_intro);
            tags = itemView.findViewById(R.id.item_search_game_tags);
            download = itemView.findViewById(R.id.item_search_game_download);
            divider = itemView.findViewById(R.id.item_search_game_divider);
        }
    }
}
