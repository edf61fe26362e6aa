package com.taltario.up7723.http;

/**
 * 服务器地址，由 BaseSdkApplication.initUrl 设定
 */
public class UrlConfig {
    public static String BASE_URL = "";
    public static String SEARCH_URL = "";
}
