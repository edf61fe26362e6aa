/*
 * Binds game tag beans into a multitype RecyclerView list. Each row is the inflated
 * item_detail_tag view, used as a TextView that shows the tag name. Tapping a row starts
 * DetailGameTagOtherGameListActivity from the activity given to the constructor, passing the tag's
 * type, name and id as extras.
 */
package dradanor;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.bean.GameDetailSubTagBean;
import com.taltario.up7723.game.detail.DetailGameTagOtherGameListActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 详情简介的一个标签，点开列出同标签的游戏
 */
public class GameDetailTagViewBinder extends ItemViewBinder<GameDetailSubTagBean, GameDetailTagViewBinder.ViewHolder> {
    private final Activity activity;

    public GameDetailTagViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout's root must be a TextView, because onBindViewHolder casts itemView to one.
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_detail_tag, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final GameDetailSubTagBean tag) {
        ((TextView) holder.itemView).setText(tag.getName());
        // Every bind sets a new listener, which replaces the one from the row's previous tag. A
        // recycled row therefore opens the tag it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DetailGameTagOtherGameListActivity.class);
                intent.putExtra("TagType", tag.getType());
                intent.putExtra("TagTitle", tag.getName());
                intent.putExtra("id", tag.getId());
                activity.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
