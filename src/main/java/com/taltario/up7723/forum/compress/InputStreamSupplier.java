/*
 * Each call must return a new stream, because ImageCompressTask reads the source twice.
 */
package com.taltario.up7723.forum.compress;

import java.io.IOException;
import java.io.InputStream;

/**
 * 待压缩图片的输入流，每次调用打开一个新流
 */
public interface InputStreamSupplier {
    InputStream openStream() throws IOException;
}
