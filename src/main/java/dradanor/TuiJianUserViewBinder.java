/*
 * Binds one user row in a multitype list from a TuiJianUserInfo. The holder looks up the avatar,
 * nickname and signature views once. Each bind loads the avatar through ImageLoader with a loading
 * placeholder, sets both texts, and makes the whole row open that user's center by uid.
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
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.game.bean.TuiJianUserInfo;
import com.taltario.up7723.widget.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 搜索到的用户：头像、昵称与签名，点击打开个人主页
 */
public class TuiJianUserViewBinder extends ItemViewBinder<TuiJianUserInfo, TuiJianUserViewBinder.ViewHolder> {
    private final Activity activity;

    public TuiJianUserViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_user, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TuiJianUserInfo item) {
        ImageLoader.with(activity).placeholder(R.drawable.ic_7_loading).load(item.getAvatar()).into(holder.avatar);
        holder.nickname.setText(item.getNickname());
        holder.signature.setText(item.getSignature());
        // The listener captures this item and is replaced on each bind, so a recycled row opens
        // the user it shows now.
        holder.itemView.setOnClickListener(v -> AppNavigator.openUserCenter(activity, item.getUid()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final TextView nickname, signature;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById's result is cast to CircleImageView, so a different view type under
            // this id would throw a ClassCastException when the holder is built.
            avatar = itemView.findViewById(R.id.item_search_user_avatar);
            nickname = itemView.findViewById(R.id.item_search_user_nickname);
            signature = itemView.findViewById(R.id.item_search_user_signature);
        }
    }
}
