/*
 * Gives each data-binding variable name a fixed integer id, used when bindings set or report
 * changes to a variable; _all stands for every variable at once.
 */
package com.taltario.up7723;

/**
 * 绑定变量的编号（DataBinderMapperImpl.convertBrIdToString 的表与此一致）
 */
public class BR {
    /**
     * Ids climb by one from 0 to 24 with no gaps or repeats, so a new variable would take 25 to
     * keep that run.
     */
    public static final int _all = 0;
    public static final int bean = 1;
    public static final int check = 2;
    public static final int checkFlag = 3;
    public static final int data = 4;
    public static final int date = 5;
    public static final int desc = 6;
    public static final int draftbox = 7;
    public static final int game = 8;
    public static final int gameIcon = 9;
    public static final int gameName = 10;
    public static final int gameid = 11;
    public static final int icon = 12;
    public static final int imgList = 13;
    public static final int name = 14;
    public static final int taskBean = 15;
    public static final int user = 16;
    public static final int viewmode = 17;
    public static final int viewmodel = 18;
    public static final int visiable = 19;
    public static final int archiveInfo = 20;
    public static final int detailData = 21;
    public static final int gameInfo = 22;
    public static final int recentGameModel = 23;
    public static final int topModel = 24;
}
