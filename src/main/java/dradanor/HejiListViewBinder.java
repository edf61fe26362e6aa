/*
 * Binds one collection row in a multitype list. onCreateViewHolder inflates the row, and
 * ViewHolder caches its four views. onBindViewHolder then fills those views from a HejiListBean
 * and sets the row click. The activity passed to the constructor is used both to load the cover
 * image and to open the collection screen.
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
import com.taltario.up7723.find.bean.HejiListBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 合集：封面、名称、游戏数与收藏数，点击打开合集（关闭时带回收藏状态与本行位置）
 */
public class HejiListViewBinder extends ItemViewBinder<HejiListBean, HejiListViewBinder.ViewHolder> {
    private final Activity activity;

    public HejiListViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_heji, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HejiListBean item) {
        ImageLoader.with(activity).placeholder(R.drawable.ic_7_loading).load(item.getIcon()).into(holder.icon);
        holder.title.setText(item.getTitle());
        // Builds the summary line. For example, game_count 12, collect_count 340 and is_shoucang 1
        // give "12款游戏 · 340人收藏 · 已收藏". Any is_shoucang other than 1 drops the last part.
        holder.info.setText(item.getGame_count() + "款游戏 · " + item.getCollect_count() + "人收藏" + (item.getIs_shoucang() == 1 ? " · 已收藏" : ""));
        // GONE rather than INVISIBLE, so a hidden divider takes up no space in the row.
        holder.divider.setVisibility(item.isHiddivider() ? View.GONE : View.VISIBLE);
        // getPosition(holder) runs inside the lambda, so the position is read when the row is
        // tapped, not when it is bound.
        holder.itemView.setOnClickListener(v -> AppNavigator.openCollection(activity, item.getId(), getPosition(holder)));
    }

    /**
     * Looks up the views once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title, info;
        final View divider;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_search_heji_icon);
            title = itemView.findViewById(R.id.item_search_heji_title);
            info = itemView.findViewById(R.id.item_search_heji_info);
            divider = itemView.findViewById(R.id.item_search_heji_divider);
        }
    }
}
