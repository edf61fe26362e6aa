/*
 * Logs a mini-game report event through QMLog instead of sending it. Every argument goes into a
 * single info line, and a null info prints an empty appId.
 */
package dradanor;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/**
 * 小游戏的事件上报：宿主没有上报通道，写入日志
 */
public class ReportHelper {
    public static final String TAG = "ReportHelper";

    public static void report(MiniAppInfo info, int eventId, String page, String attachInfo, String reserves,
                              int retCode, String type, long duration, String extra) {
        QMLog.i(TAG, "event " + eventId + " appId " + (info == null ? "" : info.appId) + " page " + page
                + " attach " + attachInfo + " reserves " + reserves + " ret " + retCode + " type " + type
                + " duration " + duration + " extra " + extra);
    }
}
