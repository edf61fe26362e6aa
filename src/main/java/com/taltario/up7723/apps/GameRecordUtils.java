package com.taltario.up7723.apps;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 限制同时打开的游戏详情、个人中心页数量，超出时关掉最早打开的
 */
public class GameRecordUtils {
    private static final int MAX_PAGES = 5;
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void checkActivities() {
        while (activities.size() > MAX_PAGES) {
            activities.remove(0).finish();
        }
    }
}
