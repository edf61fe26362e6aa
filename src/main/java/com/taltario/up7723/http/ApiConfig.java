/*
 * Holds a single page path constant with no leading slash.
 */
package com.taltario.up7723.http;

/**
 * 应用内网页的路径，相对 UrlConfig.baseUrl
 */
public class ApiConfig {
    public static final String KEFU_URL = "kefu/index.html";
}
