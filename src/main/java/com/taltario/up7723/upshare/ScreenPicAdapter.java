/*
 * Grid adapter for the share page's screenshots. Positions below paths.size() show a picture with
 * a delete button, and one more position shows an add tile, which disappears once MAX_PIC pictures
 * are chosen. The add tile copies the local picks into the shared PhotoAlbumSelection.selected
 * list before opening the album. Deleting removes the item from both paths and that shared list,
 * which keeps the two in step. The album's result comes back to the host activity under
 * REQUEST_PICK.
 */
package com.taltario.up7723.upshare;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.photoalbumshow.PhotoAlbumSelection;
import com.taltario.up7723.upshare.bean.PhotoAlbumShowToPath;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享页的截图：已选的截图后跟一个“添加”格，最多 5 张；点添加打开相册（请求码 99），点叉删除
 */
public class ScreenPicAdapter extends RecyclerView.Adapter<ScreenPicAdapter.PicHolder> {
    public static final int MAX_PIC = 5;
    public static final int REQUEST_PICK = 99;
    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD = 1;

    private final Activity activity;
    /**
     * The list of chosen pictures; getPaths and getItems return this same list, not a copy.
     */
    private ArrayList<PhotoAlbumShowToPath> paths = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ScreenPicAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public ArrayList<PhotoAlbumShowToPath> getPaths() {
        return paths;
    }

    public void setPaths(ArrayList<PhotoAlbumShowToPath> paths) {
        // Null becomes an empty list, so the add tile still shows; a list passed in is kept as is,
        // not copied.
        this.paths = paths == null ? new ArrayList<PhotoAlbumShowToPath>() : paths;
        notifyDataSetChanged();
    }

    /**
     * 已选的截图（不含“添加”格）
     */
    public List<PhotoAlbumShowToPath> getItems() {
        return paths;
    }

    @Override
    public int getItemCount() {
        // One extra position for the add tile while there is room: 3 paths give 4 items, 5 give
        // exactly 5 with no add tile, and more than 5 still show only the first 5.
        return paths.size() < MAX_PIC ? paths.size() + 1 : MAX_PIC;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the pictures is the add tile.
        return position < paths.size() ? TYPE_PIC : TYPE_ADD;
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types share one layout; onBindViewHolder decides what it shows.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_screen_pic, parent, false);
        return new PicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PicHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.picView.setImageResource(R.drawable.add_user_photo);
            // Hidden explicitly because the add tile inflates the same layout as a picture.
            holder.deleteView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 相册页在已选的基础上增减：先把本地已选的交给它
                    PhotoAlbumSelection.selected.clear();
                    for (PhotoAlbumShowToPath path : paths) {
                        // Server pictures have no bo and are left out, so the album only receives
                        // local picks.
                        if (path.bo != null) {
                            PhotoAlbumSelection.selected.add(path.bo);
                        }
                    }
                    AppNavigator.openPhotoAlbum(activity, REQUEST_PICK, MAX_PIC);
                }
            });
            // Returning here keeps the picture binding below from running for the add tile.
            return;
        }
        PhotoAlbumShowToPath path = paths.get(position);
        // A non-empty server URL is used before a local pick when both are set.
        if (path.picUrl != null && !path.picUrl.isEmpty()) {
            ImageLoader.with(activity).load(path.picUrl).into(holder.picView);
        } else if (path.bo != null) {
            // Local picks load from the album item's uri with Glide directly.
            Glide.with(activity).load(path.bo.uri).into(holder.picView);
        }
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier removals shift it after
                // binding; -1 or an index past the end is ignored.
                int index = holder.getBindingAdapterPosition();
                if (index < 0 || index >= paths.size()) {
                    return;
                }
                PhotoAlbumShowToPath removed = paths.remove(index);
                if (removed.bo != null) {
                    // Keeps the shared album selection in step with paths.
                    PhotoAlbumSelection.selected.remove(removed.bo);
                }
                // A full refresh, since a removal can also bring back the add tile, e.g. going
                // from 5 pictures to 4.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the live adapter position, which can be -1 while the item is being
                    // removed.
                    onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView picView;
        final ImageView deleteView;

        PicHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.screen_pic_image);
            deleteView = itemView.findViewById(R.id.screen_pic_delete);
        }
    }
}
