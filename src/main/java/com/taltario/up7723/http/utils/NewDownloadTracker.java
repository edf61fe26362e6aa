/*
 * Counts calls to Companion.onNewDownload in one static counter that lasts for the life of the
 * process.
 */
package com.taltario.up7723.http.utils;

/**
 * 统计本次启动以来新开始的下载数
 */
public class NewDownloadTracker {
    public static final Companion Companion = new Companion();
    private static int newDownloads;

    public static class Companion {
        public void onNewDownload() {
            newDownloads++;
        }
    }
}
