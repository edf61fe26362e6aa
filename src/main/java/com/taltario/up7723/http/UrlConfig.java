/*
 * Reads the candidate server addresses from system properties once, when the class is initialized.
 * Each search, debug and flagged address falls back to the matching default when its property is
 * absent. baseUrl and searchUrl start as the defaults and are mutable, so the code that picks the
 * active server reassigns them.
 */
package com.taltario.up7723.http;

/**
 * 服务器地址，由 BaseSdkApplication.initUrl 选定；各候选地址来自系统属性，不写死在代码里
 */
public class UrlConfig {
    public static String defaultBaseUrl = System.getProperty("up7723.base_url", "");
    public static String defaultSearchUrl = System.getProperty("up7723.search_url", defaultBaseUrl);
    /**
     * True only when the property is set to "true", ignoring case.
     */
    public static boolean useDebugUrl = Boolean.getBoolean("up7723.debug");
    public static String debugBaseUrl = System.getProperty("up7723.debug.base_url", defaultBaseUrl);
    public static String debugSearchUrl = System.getProperty("up7723.debug.search_url", defaultSearchUrl);
    public static String flaggedBaseUrl = System.getProperty("up7723.flagged.base_url", defaultBaseUrl);
    public static String flaggedSearchUrl = System.getProperty("up7723.flagged.search_url", defaultSearchUrl);

    public static String baseUrl = defaultBaseUrl;
    public static String searchUrl = defaultSearchUrl;
}
