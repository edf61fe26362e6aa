/*
 * Enum singleton that holds one Logger, whose init creates the log folder under the app's external
 * files directory.
 */
package com.taltario.up7723.log;

import com.taltario.up7723.MyApplication;

import java.io.File;

/**
 * 调试时把日志写到应用外部目录的 log 文件夹
 */
public enum LoggerUtils {
    instance;

    private final Logger logger = new Logger();

    public Logger getLogger() {
        return logger;
    }

    public static class Logger {
        private File dir;

        public void init() {
            dir = new File(MyApplication.getContext().getExternalFilesDir(null), "log");
            // The result of mkdirs is not checked. An existing folder is simply kept.
            dir.mkdirs();
        }
    }
}
