package com.taltario.up7723.http.utils;

/**
 * 接口路径，拼在 UrlConfig.baseUrl 之后
 */
public class ServiceInterface {
    public static final String download_refresh = "download/refresh";
    public static final String error_report = "error/report";
    public static final String download_info = "download/info";
    public static final String game_ug = "game/ug";
    public static final String game_gapz = "game/gapz";
    public static final String tj_cod = "tj/cod";
    public static final String game_ggum = "game/ggum";
    public static final String sts_a = "sts/a";
    public static final String sts_mae = "sts/mae";
    public static final String up_md5 = "up/md5";
    public static final String up_token = "up/token";
    public static final String up_part = "up/part";
    public static final String up_complete = "up/complete";
    public static final String moderator_gmt = "moderator/gmt";
    public static final String moderator_am = "moderator/am";
    public static final String game_gl = "game/gl";
    public static final String game_gtg = "game/gtg";
    public static final String bbs_sa = "bbs/sa";
}
