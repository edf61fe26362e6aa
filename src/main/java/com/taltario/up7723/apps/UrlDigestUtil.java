package com.taltario.up7723.apps;

import android.text.TextUtils;

import net.sourceforge.simcpux.MD5;

import java.nio.charset.StandardCharsets;

/**
 * 下载地址的摘要，用来给下载的安装包取名
 */
public class UrlDigestUtil {

    /**
     * 地址的 MD5（32 位小写），地址为空返回空串
     */
    public static String digest(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return MD5.getMessageDigest(url.getBytes(StandardCharsets.UTF_8));
    }
}
