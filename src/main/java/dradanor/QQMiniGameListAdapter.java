/*
 * Lists QQ mini games with the H5 game row layout and GameListAdapter's holder. setData replaces
 * all items and addData appends a further page. Binding fills in the name, title and icon, and
 * sets a click that launches that game.
 */
package dradanor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.game.qqminigame.QQMiniGameFragment;
import com.taltario.up7723.game.qqminigame.bean.QQMiniGameListBean;

import java.util.List;

/**
 * QQ 小游戏列表（行同 H5 游戏列表）：点击启动小游戏
 */
public class QQMiniGameListAdapter extends BaseListAdapter<QQMiniGameListBean, GameListAdapter.Holder> {
    private final Activity activity;

    public QQMiniGameListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setData(List<QQMiniGameListBean> data) {
        replaceAll(data);
    }

    public void addData(List<QQMiniGameListBean> data) {
        addItems(data);
    }

    @Override
    protected GameListAdapter.Holder createViewHolder(LayoutInflater inflater, ViewGroup parent, int i) {
        return new GameListAdapter.Holder(inflater.inflate(R.layout.item_h5_game, parent, false));
    }

    @Override
    protected void bindViewHolder(GameListAdapter.Holder holder, int position) {
        QQMiniGameListBean game = getItemSafely(position);
        holder.name.setText(game.getSimple_name());
        holder.intro.setText(game.getTitle());
        // The icon loads through ImageLoader tied to the activity, into the row's icon view.
        ImageLoader.with(activity).load(game.getNewicon()).into(holder.icon);
        // The click captures the bean for this position and is set again on every bind, so a
        // recycled row launches its new game and not the old one.
        holder.getItemView().setOnClickListener(v -> QQMiniGameFragment.launchMiniGame(activity, game));
    }
}
