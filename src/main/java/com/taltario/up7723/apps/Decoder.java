/*
 * Wraps android.util.Base64. a decodes with DEFAULT flags, which accept line breaks, and b encodes
 * with NO_WRAP into a single line, so any output of b decodes back through a.
 */
package com.taltario.up7723.apps;

import android.util.Base64;

/**
 * Base64 编解码：b 编码，a 解码
 */
public class Decoder {

    public abstract static class c {
        public abstract byte[] f(String str) throws Exception;
    }

    public static class a extends c {
        @Override
        public byte[] f(String str) throws Exception {
            // Malformed input throws IllegalArgumentException.
            return Base64.decode(str, Base64.DEFAULT);
        }
    }

    public static class b {
        public String d(byte[] bytes) {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
    }
}
