/*
 * Binds the make-a-wish row in a multitype list from a WishBean. The holder looks up the tips text
 * and the wish button once. Each bind sets the tips and wires the button to open the wish page
 * with the item's fid and keyword.
 */
package dradanor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.game.bean.WishBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 搜不到游戏时的许愿行：提示语与“去许愿”，点击到许愿版块发帖
 */
public class WishViewBinder extends ItemViewBinder<WishBean, WishViewBinder.ViewHolder> {
    private final Activity activity;

    public WishViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_wish, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WishBean item) {
        holder.tips.setText(item.getTips());
        // Only the button reacts to taps, not the whole row; the listener is replaced on each
        // bind, so it always uses the current item's fid and keyword.
        holder.wish.setOnClickListener(v -> AppNavigator.openWish(activity, item.getFid(), item.getKeyWord()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tips, wish;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tips = itemView.findViewById(R.id.item_search_wish_tips);
            wish = itemView.findViewById(R.id.item_search_wish_btn);
        }
    }
}
