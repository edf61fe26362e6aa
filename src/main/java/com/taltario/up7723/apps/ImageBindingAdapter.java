package com.taltario.up7723.apps;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

/**
 * 布局里的图片地址绑定：加载中显示 placeholder，失败显示 error
 */
public class ImageBindingAdapter {
    @BindingAdapter(value = {"imageUrl", "placeholder", "error"}, requireAll = false)
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(error).into(view);
    }
}
