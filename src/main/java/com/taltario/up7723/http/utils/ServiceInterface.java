package com.taltario.up7723.http.utils;

/**
 * 接口路径，拼在 UrlConfig.baseUrl 之后
 */
public class ServiceInterface {
    public static final String download_refresh = "download/refresh";
    public static final String error_report = "error/report";
    public static final String download_info = "download/info";
    public static final String game_gapz = "game/gapz";
    public static final String tj_cod = "tj/cod";
    public static final String game_ggum = "game/ggum";
    public static final String game_dgi = "game/dgi";
    public static final String tj_action = "tj/action";
}
