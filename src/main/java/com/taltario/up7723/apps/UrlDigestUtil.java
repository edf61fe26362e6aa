package com.taltario.up7723.apps;

import android.text.TextUtils;

import java.security.MessageDigest;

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
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
