package com.taltario.up7723.photoalbumshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.taltario.up7723.application.BasePathApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片类型的判断与图片的存取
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

    /**
     * 把 Drawable 画成 Bitmap；null 或没有尺寸时返回 null
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 96;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 96;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 以 PNG 存到 dir/name（目录不可写时存到应用的缓存目录），返回路径，失败返回空串；recycle 为 true 时存完回收 bitmap
     */
    public static String saveBitmap(Context context, String dir, String name, Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return "";
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            folder = context.getCacheDir();
        }
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return "";
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 缩到边长不超过 maxSize 后以 PNG 存进图片缓存目录，返回路径；bitmap 为 null 或保存失败时返回 null
     */
    public static String compressBitmapToPath(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = bitmap;
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSize) {
            float scale = (float) maxSize / longest;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File folder = new File(BasePathApplication.imageCacheDir);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + "_icon.png");
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
