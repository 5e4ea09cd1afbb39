// Stand-in for the evdedex messaging SDK's holder of its infrastructure (no registry serves the SDK; the first commit also
// names it com.evdedex.infra.h_2): the application context Messaging.initialize was given and the SDK's event log (in memory).
package com.evdedex.infra;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.eventmanager.EventCategory;

public class InfraHolder {
    public static final InfraHolder instance = new InfraHolder();

    private Context context;
    private final EventLog eventLog = new EventLog();

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }

    public EventLog getEventLog() {
        return eventLog;
    }

    /** The SDK events logged, one line each: category, conversation, brand, key, status, code, info, session. */
    public static class EventLog {
        public final List<String> events = new CopyOnWriteArrayList<>();

        public Entry forEvent(String conversationId) {
            return new Entry(conversationId);
        }

        public class Entry {
            private final String conversationId;

            Entry(String conversationId) {
                this.conversationId = conversationId;
            }

            public void logEvent(String brandId, String key, boolean status, EventCategory category, String code,
                                 String info, String sessionId) {
                events.add(category + " " + conversationId + " " + brandId + " " + key + " " + status + " " + code + " " + info + " " + sessionId);
            }
        }
    }
}
