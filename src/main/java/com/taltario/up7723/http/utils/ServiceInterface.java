/*
 * Relative API paths that callers pass as the api argument of HttpClient. HttpClient appends each
 * one directly to UrlConfig.baseUrl with no separator added, so the base must end exactly where a
 * path begins. Each constant is named after its path with the slash turned into an underscore; ds
 * is the one path with no slash.
 */
package com.taltario.up7723.http.utils;

/**
 * 接口路径，拼在 UrlConfig.baseUrl 之后
 */
public class ServiceInterface {
    /**
     * Nothing checks these values against the server. A wrong path only shows up as an onFaild
     * call from HttpClient, usually carrying the HTTP status as the code.
     */
    public static final String download_refresh = "download/refresh";
    /**
     * ErrorInstallUtils posts its failure reports to this path as a form.
     */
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
    public static final String game_gdi = "game/gdi";
    public static final String game_dgi = "game/dgi";
    public static final String comment_pl = "comment/pl";
    public static final String comment_gl = "comment/gl";
    public static final String topic_ict = "topic/ict";
    public static final String topic_gl = "topic/gl";
    public static final String libao_gl = "libao/gl";
    public static final String game_ghv = "game/ghv";
    public static final String rss_as = "rss/as";
    /**
     * A single-segment path, so the request goes to baseUrl followed directly by ds.
     */
    public static final String ds = "ds";
    public static final String forum_df = "forum/df";
    public static final String voucher_bgvl = "voucher/bgvl";
    public static final String game_t = "game/t";
    public static final String news_l = "news/l";
    public static final String game_gsl = "game/gsl";
    public static final String game_gupr = "game/gupr";
    public static final String game_gcc = "game/gcc";
    public static final String game_gb = "game/gb";
    public static final String moderator_gmt = "moderator/gmt";
    public static final String moderator_am = "moderator/am";
    public static final String game_gl = "game/gl";
    public static final String game_gtg = "game/gtg";
    public static final String bbs_sa = "bbs/sa";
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
    public static final String game_ss = "game/ss";
    public static final String game_srk = "game/srk";
    public static final String game_gsge = "game/gsge";
    public static final String game_gjb = "game/gjb";
    public static final String game_hls = "game/hls";
    public static final String sts_hw = "sts/hw";
    public static final String game_ggsh = "game/ggsh";
}
