/*
 * The constructor opens the source once with inJustDecodeBounds to read only the dimensions.
 * compress then opens a fresh stream, decodes it at the sample size computed from those
 * dimensions, re-encodes it in memory and writes the bytes to the target file. The supplier must
 * therefore be able to open the source more than once.
 */
package com.taltario.up7723.forum.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩：按尺寸取采样率缩小后以 60 的质量重新编码（保留透明时用 PNG）
 */
public class ImageCompressTask {
    private final InputStreamSupplier srcSupplier;
    private final File tagImg;
    private final boolean focusAlpha;
    private int srcWidth;
    private int srcHeight;

    public ImageCompressTask(InputStreamSupplier srcSupplier, File tagImg, boolean focusAlpha) throws IOException {
        this.srcSupplier = srcSupplier;
        this.tagImg = tagImg;
        this.focusAlpha = focusAlpha;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        try (InputStream in = srcSupplier.openStream()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        this.srcWidth = options.outWidth;
        this.srcHeight = options.outHeight;
    }

    private int computeSampleSize() {
        // Rounds odd dimensions up to even and stores them back in the fields.
        srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
        srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        float scale = (float) shortSide / longSide;
        // Near-square images (short/long above 0.5625) step by long side. For example, 3000x4000
        // gives scale 0.75 and long side 4000, so the sample size is 2.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // Between 0.5 and 0.5625 the long side is divided by 1280, with a floor of 1. For
            // example, 1080x2000 gives 0.54 and 2000 / 1280 = 1.
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            // Narrower images use ceil(long side × scale / 1280). For example, 1000x4000 gives
            // scale 0.25 and ceil(4000 / 5120) = 1.
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = computeSampleSize();
        Bitmap tagBitmap;
        try (InputStream in = srcSupplier.openStream()) {
            tagBitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream returns null for data it cannot decode; this turns that case into an
        // IOException.
        if (tagBitmap == null) {
            throw new IOException("图片解码失败");
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 60 only affects JPEG, because PNG is lossless and ignores the quality value.
        tagBitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
        // The bitmap is recycled as soon as its bytes are in memory, before the file is written.
        tagBitmap.recycle();
        // FileOutputStream replaces any existing file at tagImg.
        try (FileOutputStream fos = new FileOutputStream(tagImg)) {
            fos.write(stream.toByteArray());
            fos.flush();
        }
        return tagImg;
    }
}
