/*
 * Shows a game's screenshots as a row of fixed-size cells built in code. The list entry "picEnter"
 * becomes a text cell labelled 照片墙 instead of an image. The host activity must be a
 * DetailGameActivity, since that cell's click reaches the detail fragment through it.
 */
package com.taltario.up7723.game.detail.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.game.detail.DetailGameActivity;

import java.util.List;

/**
 * 横向的游戏截图；"picEnter" 项为进入照片墙的入口
 */
public class ScreenshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String PIC_ENTER = "picEnter";
    private final Activity activity;
    /**
     * Held by reference, not copied, so changes to the caller's list show only after a notify
     * call.
     */
    private final List<String> images;

    public ScreenshotAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the photo-wall entry and 0 an image url; both onCreateViewHolder and
        // onBindViewHolder rely on this split.
        return PIC_ENTER.equals(images.get(position)) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = activity.getResources().getDimensionPixelSize(R.dimen.screenshot_width);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.screenshot_height);
        View view;
        if (viewType == 1) {
            TextView enter = new TextView(activity);
            enter.setText("照片墙");
            enter.setGravity(android.view.Gravity.CENTER);
            // The detail fragment must already be attached, because getDetailFragment returns null
            // before showDetail has run.
            enter.setOnClickListener(v -> ((DetailGameActivity) activity).getDetailFragment().onPageHidden());
            view = enter;
        } else {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = image;
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
        // The right gap is half the side margin: a 16px margin leaves 8px between cells.
        params.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.view_leftright_margin) / 2;
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only image cells need binding; the entry cell's text and listener are fixed when it is
        // created.
        if (holder.itemView instanceof ImageView) {
            ImageLoader.with(activity).placeholder(R.drawable.icon_logo_gray_2).load(images.get(position)).into((ImageView) holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
