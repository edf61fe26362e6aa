/*
 * Binds one in-game menu entry to a grid cell showing its icon and title. It marks both the cell
 * and the icon as selected from the entry's flag. Taps go to the optional listener with the entry
 * and its current adapter position.
 */
package com.taltario.up7723.game.emulator.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.game.emulator.bean.LemuroidFuncListBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 游戏内菜单的一格：图标和名称，开关项按选中状态显示
 */
public class FuncItemBinder extends ItemViewBinder<LemuroidFuncListBean, FuncItemBinder.FuncViewHolder> {
    private final OnFuncClickListener listener;

    public interface OnFuncClickListener {
        void onFuncClick(LemuroidFuncListBean item, int position);
    }

    public FuncItemBinder(OnFuncClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the icon and title views once, when the cell is created, rather than on every bind.
     */
    static class FuncViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView titleText;

        FuncViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.item_lemuroid_func_icon);
            titleText = itemView.findViewById(R.id.item_lemuroid_func_title);
        }
    }

    @NonNull
    @Override
    protected FuncViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FuncViewHolder(inflater.inflate(R.layout.item_lemuroid_func, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull FuncViewHolder holder, @NonNull LemuroidFuncListBean item) {
        holder.iconImage.setImageResource(item.getIconRes());
        holder.titleText.setText(item.getTitle());
        // Setting the flag on both views lets selector drawables on either one follow the toggle
        // state.
        holder.itemView.setSelected(item.isSelect());
        holder.iconImage.setSelected(item.isSelect());
        // The position is read through getPosition at tap time, not at bind time, so it stays
        // correct if items move; a null listener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFuncClick(item, getPosition(holder));
            }
        });
    }
}
