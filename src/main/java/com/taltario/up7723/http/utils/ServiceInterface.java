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
    public static final String game_qgs = "game/qgs";
    public static final String game_qgl = "game/qgl";
    public static final String game_h5gl = "game/h5gl";
    public static final String game_h5ngl = "game/h5ngl";
    public static final String game_h5rank = "game/h5rank";
    public static final String game_h5kf = "game/h5kf";
    public static final String game_h5lb = "game/h5lb";
    public static final String game_gs = "game/gs";
    public static final String game_gsk = "game/gsk";
    public static final String game_qgh = "game/qgh";
}
