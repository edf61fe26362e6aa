/*
 * A two-button confirm dialog plus a static full-screen image viewer. The confirm path builds the
 * dialog on its layout, binds the title, message and buttons, and on either button dismisses first
 * and then reports WHICH_CONFIRM or WHICH_CANCEL to a DialogInterface listener. showImageViewer
 * builds a separate plain dialog holding a ViewPager whose pages are image views created and
 * loaded as they are needed, through the given loader or the app's ImageLoader. A tap on any page
 * closes the viewer.
 */
package com.taltario.up7723.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.ImageLoader;

import java.util.List;

import dradanor.ImageViewerLoader;

/**
 * 确认弹窗：确定时以 WHICH_CONFIRM 回调，取消时以 WHICH_CANCEL 回调
 */
public class ConfirmDialog extends Dialog {
    /**
     * Handed to the listener as which; they are not the DialogInterface BUTTON_ constants, so
     * listeners must compare against these two.
     */
    public static final int WHICH_CONFIRM = 199;
    public static final int WHICH_CANCEL = 198;

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.Dialog);
        // Content is set in the constructor so bind can find its views right after construction.
        setContentView(R.layout.dialog_confirm_layout);
    }

    /**
     * 退出游戏前的确认
     */
    public static ConfirmDialog showQuitConfirm(Activity activity, DialogInterface.OnClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.bind("确定退出游戏吗？", "未保存的进度将会丢失", listener);
        dialog.show();
        return dialog;
    }

    /**
     * Called only from showQuitConfirm, before show; until it runs the buttons have no click
     * handlers.
     */
    private void bind(String title, String message, DialogInterface.OnClickListener listener) {
        ((TextView) findViewById(R.id.dialog_confirm_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_confirm_message)).setText(message);
        findViewById(R.id.dialog_confirm_ok).setOnClickListener(v -> onButton(listener, WHICH_CONFIRM));
        findViewById(R.id.dialog_confirm_cancel).setOnClickListener(v -> onButton(listener, WHICH_CANCEL));
    }

    private void onButton(DialogInterface.OnClickListener listener, int which) {
        // Dismisses before the callback, so the listener sees a closed dialog and may open another
        // one.
        dismiss();
        if (listener != null) {
            listener.onClick(this, which);
        }
    }

    /**
     * 全屏看大图，从第 position 张开始左右翻；loader 为空时按地址加载 urls
     */
    public static Dialog showImageViewer(ImageView srcView, int position, List<String> urls, List<String> originUrls, ImageViewerLoader loader) {
        // Full-screen black theme without a title bar, so the pager fills the screen.
        Dialog dialog = new Dialog(srcView.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(srcView.getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Page count follows urls; an empty list shows no pages.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own image view, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (loader != null) {
                    // The loader also gets the index, so it can choose its own source for each
                    // page.
                    loader.loadImage(index, urls.get(index), image);
                } else {
                    ImageLoader.with(container.getContext()).load(urls.get(index)).into(image);
                }
                // Tapping any page closes the whole viewer.
                image.setOnClickListener(v -> dialog.dismiss());
                // The adapter must add the page itself; returning the view alone would leave it
                // off screen.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the pager knows the page count; false jumps to the start page
        // without animation.
        pager.setCurrentItem(position, false);
        dialog.setContentView(pager);
        dialog.show();
        return dialog;
    }
}
