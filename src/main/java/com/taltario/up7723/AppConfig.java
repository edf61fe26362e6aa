package com.taltario.up7723;

/**
 * 构建相关开关
 */
public class AppConfig {
    /** 统计与日志输出，调试时用 -Dup7723.log=true 打开 */
    public static boolean isLogEnabled = Boolean.getBoolean("up7723.log");
}
