// Stand-in of Umeng analytics: records the events and page views the app reports, in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    /** One recorded report: the event id (or "page_start:Name" ...) and its attributes. */
    public static class Event {
        public final String id;
        public final Map<String, ?> attributes;

        Event(String id, Map<String, ?> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, Collections.emptyMap()));
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(new Event(eventId, Collections.singletonMap("label", label)));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        events.add(new Event(eventId, attributes));
    }

    public static void onPageStart(String page) {
        events.add(new Event("page_start:" + page, Collections.emptyMap()));
    }

    public static void onPageEnd(String page) {
        events.add(new Event("page_end:" + page, Collections.emptyMap()));
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, Throwable error) {
        events.add(new Event("error", Collections.singletonMap("error", String.valueOf(error))));
    }

    /**
     * Ignored here. Umeng uses the mode to choose between manual and automatic page collection.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
