/*
 * Binds a game to a small card showing an icon and name, used by a multitype list adapter. Each
 * card's side margins depend on its position, so the first and last cards get wider outer spacing
 * than the cards between. Corner-mark images are added by matching the game's mark codes against
 * the GcmBean list held by UserManager, one ImageView per match, sized and placed from that entry.
 * Tapping the icon sets static MyApplication fields and opens the game detail page.
 */
package com.taltario.up7723.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.main.bean.GcmBean;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.im.ui.CircleImageView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class TopicGameInfoBinder extends ItemViewBinder<GameInfoBean,TopicGameInfoBinder.GameInfoViewHolder> {
    private final Activity activity;

    public TopicGameInfoBinder(Activity activity) {
        this.activity = activity;
    }

    public class GameInfoViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView iconImage;

        private TextView nameText;

        private RelativeLayout cornerContainer;
        private View itemContainer;

        public GameInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = (CircleImageView) itemView.findViewById(R.id.item_home_game_heji_img);
            nameText = (TextView) itemView.findViewById(R.id.item_home_game_name);
            cornerContainer = (RelativeLayout) itemView.findViewById(R.id.imgcontainer);
            itemContainer=itemView.findViewById(R.id.container);
        }
    }

    @NonNull
    @Override
    protected GameInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // The supplied inflater and parent are not used; the layout is inflated through the
        // activity with no parent.
        View view=activity.getLayoutInflater().inflate(R.layout.item_toppic_game_info,null);
        GameInfoViewHolder gameInfoViewHolder=new GameInfoViewHolder(view);
        return gameInfoViewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull GameInfoViewHolder holder, @NonNull GameInfoBean game) {
        // Worked margins for three items: position 0 keeps the dimen on the left and 5dp right,
        // position 1 gets 0 left and 5dp right, position 2 gets 0 left and 10dp right. A single
        // item keeps the dimen left and gets 10dp right.
        RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) holder.itemContainer.getLayoutParams();
        lp.leftMargin= (int) activity.getResources().getDimension(R.dimen.view_leftright_margin);
        lp.rightMargin= (int) activity.getResources().getDimension(R.dimen.view_leftright_margin);
        if (getPosition(holder)==0){
            lp.rightMargin=DensityUtils.dp2px(activity,5);
            if (getPosition(holder)==getAdapter().getItemCount()-1){
                lp.rightMargin=DensityUtils.dp2px(activity,10);
            }
        }
        if (getPosition(holder)!=0){
            lp.leftMargin=0;
            lp.rightMargin=DensityUtils.dp2px(activity,5);
            if (getPosition(holder)==getAdapter().getItemCount()-1){
                lp.rightMargin=DensityUtils.dp2px(activity,10);
            }
        }
        holder.itemContainer.setLayoutParams(lp);
        GcmBean gcmBean=UserManager.getInstance().getGcmBean();
        // Marks are only rebuilt when the mark list has entries; otherwise the container keeps
        // whatever views it had.
        if(gcmBean != null && gcmBean.getData()!=null && gcmBean.getData().size()>0){
            // Clearing first stops marks from piling up when a holder is bound again.
            holder. cornerContainer.removeAllViews();
            List<String> markList= game.getGame_corner_mark();
            if(markList != null && markList.size()>0){
                for (int z = 0; z < markList.size(); z++) {
                    for (int y = 0; y < gcmBean.getData().size(); y++) {
                        GcmBean.DataDTO dataBean = gcmBean.getData().get(y);
                        // Mark codes are parsed as integers, so a non-numeric code throws
                        // NumberFormatException; a code matching several entries adds one image
                        // per match.
                        if(  dataBean!=null && Integer.parseInt(markList.get(z)) == dataBean.getLl_type()){
                            if(activity == null){
                                return;
                            }
                            addCornerMark(dataBean,holder.cornerContainer);

                        }
                    }
                }

            }else{
                holder.  cornerContainer.removeAllViews();
            }

        }

        holder.iconImage.setClickable(true);
        holder.iconImage.setVisibility(View.VISIBLE);
        ImageLoader.with(activity).placeholder(R.drawable.icon_logo_gray_2).error(R.drawable.icon_logo_gray_2).
                load(game.getNewicon()).into(holder.iconImage);
        holder.nameText.setText(game.getSimple_name());
        // The listener captures this bind's game; an empty package leaves the static fields
        // unchanged, and the raw id is passed as the detail id.
        holder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(game.getApk_pkg())){
                    MyApplication.isFrame = game.getIs_frame();
                    MyApplication.frame_isInstall_PKG = game.getApk_pkg();
                }
                AppNavigator.startGameDetail(activity, game.getId(), game.getUp_style());
            }
        });

    }
    private void addCornerMark(GcmBean.DataDTO dataBean,RelativeLayout container) {
        ImageView img = new ImageView(activity);
        img.measure(0, 0);
        // Width and height are converted from dp to pixels, but the margins use the coordinates
        // unconverted, with coordx as the top margin and coordy as the left margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(activity, dataBean.getWidth()), DensityUtils.dp2px(activity, dataBean.getHeight()));
        params.topMargin = dataBean.getCoordx();
        params.leftMargin = dataBean.getCoordy();
        img.setLayoutParams(params);
        // A transparent one-pixel drawable shows while loading and when the load fails.
        ImageLoader.with(activity).load(dataBean.getIcon()).placeholder(R.drawable.touming_onepx).error(R.drawable.touming_onepx).into(img);
        container.addView(img);
    }
}
