/*
 * Implementations tell the image viewer how to draw the image at a position and where to find its
 * local file.
 */
package dradanor;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * 大图查看器取图的方式：显示第 position 张图，或取得它的本地文件（保存图片用）
 */
public interface ImageViewerLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
