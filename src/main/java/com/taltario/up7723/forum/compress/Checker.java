/*
 * Single-instance enum that decides whether the image at a path is over a size threshold.
 */
package com.taltario.up7723.forum.compress;

import java.io.File;

/**
 * 判断图片是否需要压缩
 */
public enum Checker {
    SINGLE;

    /**
     * 文件大于 leastCompressSize（KB）时需要压缩
     */
    public boolean needCompress(int leastCompressSize, String path) {
        // A threshold of 0 or less always means compress. A threshold of 100 becomes 100 << 10 =
        // 102400 bytes, and a missing file returns false.
        if (leastCompressSize > 0) {
            File source = new File(path);
            return source.exists() && source.length() > ((long) leastCompressSize << 10);
        }
        return true;
    }
}
