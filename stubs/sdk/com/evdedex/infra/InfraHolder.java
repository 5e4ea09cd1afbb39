// Stand-in for the evdedex messaging SDK's holder of its infrastructure (no registry serves the SDK; the first commit also
// names it com.evdedex.infra.h_2): the application context Messaging.initialize was given, the consumer's auth state and
// the SDK's event log (in memory).
package com.evdedex.infra;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.eventmanager.EventCategory;

public class InfraHolder {
    public static final InfraHolder instance = new InfraHolder();

    private Context context;
    private final EventLog eventLog = new EventLog();
    private consumer.ConsumerManager consumerManager;

    /** Whether the context is of another start of the app than the last one (a new process: the SDK's state in memory starts anew). */
    public boolean init(Context context) {
        Context application = context.getApplicationContext();
        boolean started = application != this.context;
        this.context = application;
        return started;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** The consumer's auth state for the brand Messaging.initialize was given. */
    public consumer.ConsumerManager getConsumerManager() {
        return consumerManager;
    }

    public void setConsumerManager(consumer.ConsumerManager consumerManager) {
        this.consumerManager = consumerManager;
    }

    public EventLog getEventLog() {
        return eventLog;
    }

    /** What the SDK's file provider authority starts with, before the app's package name (no prefix here). */
    public static String getAuthorityPrefix() {
        return "";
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
