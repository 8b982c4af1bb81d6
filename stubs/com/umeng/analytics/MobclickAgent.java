// Stand-in for the UMeng analytics SDK (com.umeng.analytics): keeps the events it is given.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final class Event {
        public final String eventId;
        public final Map<String, Object> properties;

        Event(String eventId, Map<String, Object> properties) {
            this.eventId = eventId;
            this.properties = properties;
        }
    }

    private static final List<Event> events = new ArrayList<>();

    /**
     * Only stores the event in memory, whereas UMeng's SDK queues it for upload.
     */
    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> properties) {
        events.add(new Event(eventId, properties == null ? null : new HashMap<>(properties)));
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
