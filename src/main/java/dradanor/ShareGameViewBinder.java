/*
 * Binds one shared-resource row in a multitype RecyclerView list from a ShareGameBean. The holder
 * looks up its four views once, and each bind fills them from the bean. The first bind of each id
 * also sends a "search_up_resource_show" analytics event, and a tap opens that resource's detail
 * page. The shownIds list comes from the caller and is read and written on every bind, so its
 * contents decide which ids still count as not yet shown.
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
import com.taltario.up7723.upshare.bean.ShareGameBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 用户分享的资源：图标、名称、大小与推荐语，点击打开资源详情；shownIds 记下展示过的资源（每个只报一次曝光）
 */
public class ShareGameViewBinder extends ItemViewBinder<ShareGameBean, ShareGameViewBinder.ViewHolder> {
    private final Activity activity;
    /**
     * Shared with the caller, not copied; ids added here stay for as long as the caller keeps this
     * list.
     */
    private final List<String> shownIds;

    public ShareGameViewBinder(Activity activity, List<String> shownIds) {
        this.activity = activity;
        this.shownIds = shownIds;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_share_game, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShareGameBean item) {
        ImageLoader.with(activity).placeholder(R.drawable.ic_7_loading).load(item.getIcon()).into(holder.icon);
        holder.name.setText(item.getName());
        holder.size.setText(item.getSize());
        holder.reason.setText(item.getReason());
        // contains is a linear scan; binding the same id again, e.g. after scrolling back, finds
        // it and sends no second event.
        if (!shownIds.contains(item.getId())) {
            shownIds.add(item.getId());
            MobclickAgent.onEvent(activity, "search_up_resource_show", item.getId());
        }
        // Set on every bind, so a recycled holder opens the item it shows now, not the one it was
        // first bound to.
        holder.itemView.setOnClickListener(v -> AppNavigator.startUpDetail(activity, item.getId()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name, size, reason;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_search_share_icon);
            name = itemView.findViewById(R.id.item_search_share_name);
            size = itemView.findViewById(R.id.item_search_share_size);
            reason = itemView.findViewById(R.id.item_search_share_reason);
        }
    }
}
