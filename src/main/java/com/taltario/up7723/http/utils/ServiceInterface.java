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
    public static final String moderator_gmt = "moderator/gmt";
    public static final String moderator_am = "moderator/am";
    public static final String game_gl = "game/gl";
    public static final String game_gtg = "game/gtg";
    public static final String bbs_sa = "bbs/sa";
    public static final String game_ss = "game/ss";
    public static final String game_srk = "game/srk";
    public static final String game_gsge = "game/gsge";
    public static final String game_gjb = "game/gjb";
    public static final String game_hls = "game/hls";
    public static final String sts_hw = "sts/hw";
    public static final String game_ggsh = "game/ggsh";
}
