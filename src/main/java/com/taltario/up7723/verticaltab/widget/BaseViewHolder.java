/*
 * Abstract RecyclerView holder typed by its item T. Subclasses implement bindData to fill itemView
 * from one item. Because holders are recycled, bindData can run many times on the same views.
 */
package com.taltario.up7723.verticaltab.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向分类页的行：bindData 把一项数据放进行里
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);
}
