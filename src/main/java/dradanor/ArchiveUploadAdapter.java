/*
 * Binds ArchiveUploadBean rows in a multitype list with single selection. Each bind paints the row
 * by its check flag. A tap clears every item's flag, marks the tapped bean and reports its
 * position to OnItemCheckListener.
 */
package dradanor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.bean.ArchiveUploadBean;

import me.drakeet.multitype.ItemViewBinder;

public class ArchiveUploadAdapter extends ItemViewBinder<ArchiveUploadBean, ArchiveUploadAdapter.ArchiveViewHolder> {

    private Activity activity;
    private OnItemCheckListener callback;

    public ArchiveUploadAdapter(Activity mActivity, OnItemCheckListener callBack) {
        activity = mActivity;
        callback = callBack;
    }

    @Override
    @NonNull
    protected ArchiveViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemArchiveLimitBinding binding = (ItemArchiveLimitBinding) DataBindingUtil.inflate(inflater, R.layout.item_archive_limit, parent, false);
        return new ArchiveViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ArchiveViewHolder holder,
                                    @NonNull ArchiveUploadBean tagBean) {
        holder.binding.setBean(tagBean);
        // The default color is set first so that a recycled view left white by a checked bean is
        // reset when it is bound to an unchecked one.
        holder.binding.itemLayout.setBackgroundResource(R.color.game_archive_limit_bg_color);
        if (holder.binding.getBean().isCheck()) {
            holder.binding.itemLayout.setBackgroundResource(com.a7723.bzlogin.R.color.white);
        }
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.binding.itemLayout.setBackgroundResource(com.a7723.bzlogin.R.color.white);
                // The loop casts every adapter item to ArchiveUploadBean, so the list must hold
                // only that type. Only this row turns white here; other rows keep their background
                // until they are bound again.
                for (int i = 0; i < getAdapter().getItemCount(); i++) {
                    ((ArchiveUploadBean) getAdapter().getItems().get(i)).setCheck(false);
                }
                // When the bound bean is one of the adapter's items, the loop has just cleared it,
                // so this toggle leaves it checked even on a second tap.
                holder.binding.getBean().setCheck(!holder.binding.getBean().isCheck());
                holder.binding.executePendingBindings();
                callback.onItemChecked(getPosition(holder));

            }
        });
        holder.binding.executePendingBindings();
    }


    public interface OnItemCheckListener {
        public void onItemChecked(int position);
    }

    public class ArchiveViewHolder extends RecyclerView.ViewHolder {

        private ItemArchiveLimitBinding binding;

        /**
         * This constructor leaves binding null; onCreateViewHolder only uses the binding
         * constructor.
         */
        public ArchiveViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ArchiveViewHolder(ItemArchiveLimitBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
