package com.taltario.up7723.http.utils;

/**
 * 接口路径，拼在 UrlConfig.baseUrl 之后
 */
public class ServiceInterface {
    public static final String download_refresh = "download/refresh";
    public static final String error_report = "error/report";
    public static final String download_info = "download/info";
}
