/*
 * Lists games with icon, name and intro. A tap plays the game in a web page, or opens its detail
 * page when it has no URL. getView drives paging: when the row being built is within
 * getLoadMoreOffset rows of the end and the list has scrolled, it calls onLoadMore. Here both
 * hooks do nothing, and an offset of 0 turns the check off; a subclass can override them.
 */
package dradanor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.game.bean.GameInfoBean;

import java.util.List;

/**
 * H5 游戏列表：点击在网页里开玩，没有地址的打开详情；滚到离末尾 getLoadMoreOffset 行时调 onLoadMore
 */
public class GameListAdapter extends BaseListAdapter<GameInfoBean, GameListAdapter.Holder> {
    private final Activity activity;

    public GameListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setData(List<GameInfoBean> data) {
        replaceAll(data);
    }

    public void addData(List<GameInfoBean> data) {
        addItems(data);
    }

    public void onLoadMore() {
    }

    public int getLoadMoreOffset() {
        return 0;
    }

    @Override
    protected Holder createViewHolder(LayoutInflater inflater, ViewGroup parent, int i) {
        return new Holder(inflater.inflate(R.layout.item_h5_game, parent, false));
    }

    @Override
    protected void bindViewHolder(Holder holder, int position) {
        GameInfoBean game = getItemSafely(position);
        holder.name.setText(game.getSimple_name());
        holder.intro.setText(game.getIntro());
        ImageLoader.with(activity).load(game.getNewicon()).into(holder.icon);
        // The game is captured at each bind, and the listener is replaced when a row is reused.
        holder.getItemView().setOnClickListener(v -> play(game));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 列表自己往下滚过才算滚到末尾：量出全部行、由外面的 ScrollView 滚动的列表不会调
        if (getLoadMoreOffset() > 0 && position >= getCount() - getLoadMoreOffset() && parent.canScrollVertically(-1)) {
            onLoadMore();
        }
        return super.getView(position, convertView, parent);
    }

    private void play(GameInfoBean game) {
        // An empty or null URL opens the detail page instead, with 0 as the last argument.
        if (TextUtils.isEmpty(game.getUrl())) {
            AppNavigator.openGameDetail(activity, game.getId(), 0);
            return;
        }
        AppNavigator.openWebPage(activity, game.getSimple_name(), game.getUrl(), null);
    }

    static class Holder extends BaseListAdapter.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView intro;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_h5_game_icon);
            name = itemView.findViewById(R.id.item_h5_game_name);
            intro = itemView.findViewById(R.id.item_h5_game_intro);
        }
    }
}
