/*
 * Shows videos followed by screenshots in one RecyclerView list, splitting positions at the video
 * count. The constructor swaps null lists for empty ones so that counts and indexes stay valid.
 * onCreateViewHolder inflates one layout per view type. onBindViewHolder maps each position back
 * into its source list and hands off to the matching holder. Tapping a screenshot opens an image
 * viewer over the whole screenshot list, and tapping a video opens the player with its URL and
 * cover.
 */
package com.taltario.up7723.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.game.bean.SearchSpecialBean;
import com.taltario.up7723.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchSpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type for positions below videos.size(); every other position uses TYPE_IMAGE.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_IMAGE = 2;

    private ArrayList<String> screenshots;
    List<ImageView> imageViews = new ArrayList<>();
    private List<SearchSpecialBean.CustomVideoBean> videos;

    private Context context;
    LayoutInflater inflater;

    public SearchSpecialAdapter(Context context, ArrayList<String> screencap, List<SearchSpecialBean.CustomVideoBean> videos) {
        this.context = context;
        // A null list becomes empty, so later size() and get() calls never meet null.
        this.screenshots = screencap == null ? new ArrayList<>() : screencap;
        this.videos = videos == null ? new ArrayList<>() : videos;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The left gap, 5dp converted to pixels on each call, placed before every item except the
     * first.
     */
    private int getSpacingPx() {
        return DensityUtils.dp2px(context, 5f);
    }


    private void onImageClick(RecyclerView.ViewHolder holder, int position, View view) {
        ImageView img = ((ImageViewHolder) holder).image;
        // The position here is the index within screenshots, not the adapter position, so the
        // viewer opens on the tapped screenshot.
        ConfirmDialog.showImageViewer(img, position, screenshots, screenshots, null);
    }

    @Override
    public int getItemCount() {
        if (screenshots.size() == 0 && videos.size() == 0) {
            return 0;
        }
        // For example, 2 videos and 3 screenshots give 5 items.
        return screenshots.size() + videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Videos are listed first, followed by the screenshots
        if (videos != null && position < videos.size()) return TYPE_VIDEO;
        return TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof ImageViewHolder) {
            // Screenshot indexes are shifted by the video count, so with 2 videos, position 2
            // reads screenshots index 0.
            int imgIndex = position - videos.size();
            String url = screenshots.get(imgIndex);
            // Relative paths get a fixed host prefix, while any string starting with "http",
            // including https, is loaded as is.
            if (!url.startsWith("http"))
                url = "http://images.example" + url;
            ImageLoader.with(context).load(url).into(((ImageViewHolder) holder).image);
            // imgIndex is captured at bind time, so a rebind replaces the listener with the new
            // index.
            holder.itemView.setOnClickListener(v -> onImageClick(holder, imgIndex, v));
            ((ImageViewHolder) holder).applyPadding(position);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bindVideo(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_VIDEO) {
            // Inflated without a parent, so the root's layout_ attributes are not applied, and
            // RecyclerView assigns default layout params.
            View view = inflater.inflate(R.layout.horizontal_video_special, null);
            holder = new VideoViewHolder(view);
        } else if (viewType == TYPE_IMAGE) {
            View view = inflater.inflate(R.layout.horizontal_item_special, null);
            holder = new ImageViewHolder(view);
            // Each newly created image holder's ImageView is appended to imageViews.
            imageViews.add(((ImageViewHolder) holder).image);
        }

        return holder;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        private View imageContainer;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = ((ImageView) itemView.findViewById(R.id.horizontal_item_img));
            imageContainer = itemView.findViewById(R.id.horizontal_item_img_container);

        }

        /**
         * Only the first adapter position stays flush left. The padding is reset on every bind
         * because holders are recycled across positions.
         */
        public void applyPadding(int position) {
            if (position > 0) {
                imageContainer.setPadding(getSpacingPx(), 0, 0, 0);
            } else {
                imageContainer.setPadding(0, 0, 0, 0);
            }
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        private View roundView;
        ImageView image;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            roundView = itemView.findViewById(R.id.view_round);
            image = ((ImageView) itemView.findViewById(R.id.horizontal_item_img));

        }

        private void bindVideo(int position) {
            // The cast requires roundView's parent to be a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) roundView.getLayoutParams();
            if (position > 0) {
                lp.setMargins(getSpacingPx(), 0, 0, 0);
            } else {
                lp.setMargins(0, 0, 0, 0);
            }
            roundView.setLayoutParams(lp);

            // The position indexes videos directly, since videos occupy positions 0 to
            // videos.size() - 1.
            String video = videos.get(position).videourl;
            String videoimg = videos.get(position).first_img;


            // Without a cover image, the video URL itself is used for the thumbnail
            if (TextUtils.isEmpty(videoimg)) {
                ImageLoader.with(context).load(video).into(image);
            } else {
                ImageLoader.with(context).load(videoimg).into(image);
            }

            // The click passes the captured URLs, and videoimg is passed even when it is empty.
            roundView.setOnClickListener(v -> {


                AppNavigator.openVideoPlayer(video, videoimg);
            });
        }
    }
}
