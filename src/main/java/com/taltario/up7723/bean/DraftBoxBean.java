package com.taltario.up7723.bean;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.taltario.up7723.apps.ImageLoader;

/**
 * 草稿箱条目；loadImage 是列表图片的绑定适配器
 */
public class DraftBoxBean {
    @BindingAdapter("loadImage")
    public static void loadImage(ImageView view, String url) {
        ImageLoader.with(view.getContext()).load(url).into(view);
    }
}
