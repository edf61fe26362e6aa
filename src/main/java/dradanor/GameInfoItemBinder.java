/*
 * Binds a GameInfoBean into a list row with name, intro, icon and a download button, and a tap
 * opens the game detail. The binder keeps the activity for image loading, the download view and
 * navigation. The ViewHolder looks up its four child views once, when the row is created.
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
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.widget.view.DownLoadView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 游戏列表的一行：图标、名字、简介与下载按钮，点开进入详情
 */
public class GameInfoItemBinder extends ItemViewBinder<GameInfoBean, GameInfoItemBinder.ViewHolder> {
    private final Activity activity;

    public GameInfoItemBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_game_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final GameInfoBean game) {
        holder.name.setText(game.getSimple_name());
        holder.intro.setText(game.getIntro());
        // The same gray logo is shown while the icon loads and when the load fails.
        ImageLoader.with(activity).placeholder(R.drawable.icon_logo_gray_2).error(R.drawable.icon_logo_gray_2).load(game.getNewicon()).into(holder.icon);
        // The download view receives the shared DownloadManager instance, the game and this
        // holder's position read at bind time, with 0 as the last argument.
        holder.download.setData(activity, DownloadManager.getInstance(), game, getPosition(holder), 0);
        // Each bind replaces the click listener, so a recycled row opens the game it now shows,
        // using that game's id and up_style.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.startGameDetail(activity, game.getId(), game.getUp_style());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView intro;
        final DownLoadView download;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_game_info_icon);
            name = itemView.findViewById(R.id.item_game_info_name);
            intro = itemView.findViewById(R.id.item_game_info_intro);
            download = itemView.findViewById(R.id.item_game_info_download);
        }
    }
}
