/*
 * Shows related games as icon-and-name cells. setData replaces the list, and binding loads each
 * icon with the gray logo as both placeholder and error image. Tapping a cell opens that game's
 * detail page with its up_style.
 */
package com.taltario.up7723.game.detail.adapter;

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
import com.taltario.up7723.game.bean.GameInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关游戏：图标与名字，点开进入该游戏详情
 */
public class SameGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * Owned by the adapter and changed only in setData.
     */
    private final List<GameInfoBean> games = new ArrayList<>();

    public SameGameAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the given list into the adapter's own list, so the argument must not be null; an
     * empty list clears all cells.
     */
    public void setData(List<GameInfoBean> list) {
        games.clear();
        games.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_same_game, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Views are found by id on each bind, and the listener is reset each time so a recycled
        // cell opens its current game.
        final GameInfoBean game = games.get(position);
        ((TextView) holder.itemView.findViewById(R.id.same_game_name)).setText(game.getSimple_name());
        ImageLoader.with(activity).placeholder(R.drawable.icon_logo_gray_2).error(R.drawable.icon_logo_gray_2)
                .load(game.getNewicon()).into((ImageView) holder.itemView.findViewById(R.id.same_game_icon));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openGameDetail(activity, game.getId(), game.getUp_style());
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
