package com.taltario.up7723.photoalbumshow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltario.up7723.MyApplication;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 图片类型的判断
 */
public class MimeTypeUtils {

    /**
     * 按文件头判断图片类型：jpeg、png、gif、webp、bmp，认不出时按扩展名，再不行为 jpeg
     */
    public static String getImageType(String path) {
        byte[] head = new byte[12];
        int read = 0;
        try (InputStream in = new FileInputStream(path)) {
            read = in.read(head);
        } catch (Exception e) {
        }
        if (read >= 3 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8 && (head[2] & 0xff) == 0xFF) {
            return "jpeg";
        }
        if (read >= 8 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && dot < path.length() - 1 && path.indexOf('/', dot) < 0) {
            return path.substring(dot + 1).toLowerCase();
        }
        return "jpeg";
    }

    public interface LoadCallback<T> {
        void onFailed(Exception e);

        void onLoaded(T t);
    }

    /**
     * 下载网络图片，在主线程回调
     */
    public static void loadDrawable(String url, LoadCallback<Drawable> callback) {
        new Handler(Looper.getMainLooper()).post(() -> Glide.with(MyApplication.getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFailed(new Exception("load failed: " + url));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        }));
    }

    /**
     * 把 Drawable 画到一张新的 Bitmap 上（回收它不影响 Drawable）
     */
    public static Bitmap toBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
