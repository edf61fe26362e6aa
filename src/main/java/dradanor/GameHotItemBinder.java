/*
 * Shows hot games from search as rows with an icon and short name, and sends a tap to a detail
 * page chosen by the item's category. The icon loads through ImageLoader with a loading
 * placeholder, and the click handler uses the item captured at bind time.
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
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.game.bean.SearchHotGameBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 热门游戏：图标与名称；游戏搜索（category 1）打开游戏详情，UP 资源搜索（2）打开资源详情
 */
public class GameHotItemBinder extends ItemViewBinder<SearchHotGameBean, GameHotItemBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_hot_game, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchHotGameBean item) {
        ImageLoader.with(holder.itemView.getContext()).placeholder(R.drawable.ic_7_loading).load(item.newicon).into(holder.icon);
        holder.name.setText(item.simple_name);
        holder.itemView.setOnClickListener(v -> {
            // The activity is taken from the view's context, so the list must be inflated with an
            // Activity context or this cast throws ClassCastException.
            Activity activity = (Activity) v.getContext();
            // Only category 2 opens the resource detail. Category 1 and every other value open the
            // game detail, with 0 as the last argument.
            if (item.category == 2) {
                AppNavigator.startUpDetail(activity, item.id);
            } else {
                AppNavigator.openGameDetail(activity, item.id, 0);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_search_hot_game_icon);
            name = itemView.findViewById(R.id.item_search_hot_game_name);
        }
    }
}
