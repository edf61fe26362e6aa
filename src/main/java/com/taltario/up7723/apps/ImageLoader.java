package com.taltario.up7723.apps;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {
    private final Context context;
    private RequestOptions options = new RequestOptions();
    private String url;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public ImageLoader error(int resId) {
        options = options.error(resId);
        return this;
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        Glide.with(context).load(url).apply(options).into(view);
    }
}
