/*
 * FrameLayout that shows a game's picture_wall images in a three-column grid, with a full-size
 * preview above it. setData copies the list, updates the count in the title and resets the mask
 * alpha. Tapping a cell loads that picture into the preview, and tapping the preview closes it.
 * The close button first closes an open preview and only tells the listener when none is open.
 */
package com.taltario.up7723.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GamePicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页顶部下方的照片墙：玩家评论里的截图排成网格，点一张放大预览
 */
public class GamePictureWallView extends FrameLayout {

    public interface PictureWallListener {
        void onPictureWallClosed();
    }

    private final RecyclerView gridView;
    private final ImageView previewImage;
    private final View maskView;
    private final TextView titleText;
    /**
     * Owned by this view and read directly by the adapter, so any change must be followed by
     * notifyDataSetChanged, as setData does.
     */
    private final List<GamePicBean> pictures = new ArrayList<>();
    private PictureWallListener listener;

    public GamePictureWallView(Context context) {
        this(context, null);
    }

    public GamePictureWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.game_picture_wall_view, this);
        gridView = findViewById(R.id.picture_wall_grid);
        previewImage = findViewById(R.id.picture_wall_preview);
        maskView = findViewById(R.id.picture_wall_mask);
        titleText = findViewById(R.id.picture_wall_title);
        gridView.setLayoutManager(new GridLayoutManager(context, 3));
        gridView.setAdapter(new PictureAdapter());
        previewImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPreview();
            }
        });
        findViewById(R.id.picture_wall_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-step close: the first press hides an open preview, so exitPreview returns
                // false. The next press finds none open and tells the listener.
                if (exitPreview() && listener != null) {
                    listener.onPictureWallClosed();
                }
            }
        });
    }

    public void setGamePictureWallListener(PictureWallListener listener) {
        this.listener = listener;
    }

    public void setData(Activity activity, GameDetailStaticData data) {
        pictures.clear();
        // A null picture_wall gives an empty grid and the title "照片墙（0）"; five pictures give
        // "照片墙（5）".
        if (data.getPicture_wall() != null) {
            pictures.addAll(data.getPicture_wall());
        }
        titleText.setText("照片墙（" + pictures.size() + "）");
        // The mask starts fully transparent for each new data set, whatever alpha setAlphaMask set
        // before.
        maskView.setAlpha(0f);
        gridView.getAdapter().notifyDataSetChanged();
    }

    public int getPictureCount() {
        return pictures.size();
    }

    /**
     * 放大预览中时关闭预览并返回 false；否则返回 true，表示可以离开照片墙
     */
    public boolean exitPreview() {
        if (previewImage.getVisibility() == VISIBLE) {
            previewImage.setVisibility(GONE);
            return false;
        }
        return true;
    }

    public void showPreview(int position) {
        previewImage.setVisibility(VISIBLE);
        // position must be within pictures, or the list throws IndexOutOfBoundsException.
        ImageLoader.with(getContext()).load(pictures.get(position).getUrl()).into(previewImage);
    }

    public void setAlphaMask(float alpha) {
        maskView.setAlpha(alpha);
    }

    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width fills the column and height comes from picture_wall_item_height. CENTER_CROP
            // crops each picture to fill that cell.
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.picture_wall_item_height)));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ImageLoader.with(getContext()).load(pictures.get(position).getUrl()).into((ImageView) holder.itemView);
            // The listener is replaced on every bind with that bind's position, so a recycled cell
            // opens the picture it now shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPreview(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
