/*
 * Holds telemetry events in a concurrent queue until the SDK can send them, with an executor doing
 * the sending and pruning. add admits only events that are unexpired, under the size cap and, when
 * dedup is on, not duplicates. sendAll schedules a BatchSendTask over the queue or, when queued
 * plus pending requests exceed the buffer limit, prunes expired events instead. Expiry and size
 * rules read the SDK singleton's clientConfig under its lock.
 */
package app.telemetry;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

import model.ClientConfig;

public final class EventsBuffer {

    public final ExecutorService executor = JsonUtils.createExecutor();
    public final ConcurrentLinkedQueue<TelemetryEvent> queue = new ConcurrentLinkedQueue<>();

    public EventsBuffer() {
    }

    /**
     * Checks whether the event is expired
     */
    public static boolean isExpired(TelemetryEvent event) {
        SdkCore instance = SdkCore.instance;
        ClientConfig config;
        synchronized (instance) {
            config = instance.clientConfig;
        }
        // Null events and a missing config count as expired. Example: a ttl of 60 s and a
        // timestamp of 10,000 ms expire once the clock passes 70,000 ms.
        return event == null || config == null || event.getTimestamp() + config.getEventTtlSeconds() * 1000 < System.currentTimeMillis();
    }

    /**
     * Checks whether the event is within size bounds
     */
    public static boolean isSizeAllowed(TelemetryEvent event) {
        try {
            if (isExpired(event)) {
                return false;
            }
            SdkCore instance = SdkCore.instance;
            ClientConfig config;
            synchronized (instance) {
                config = instance.clientConfig;
            }
            // Events whose JSON is null are rejected.
            JSONObject json = event.toJson();
            String str = null;
            if (json == null) {
                return false;
            }
            String jSONObject2 = json.toString();
            if (jSONObject2 != null) {
                str = jSONObject2;
            }
            // Size is the UTF-8 byte length of the serialized JSON and must be strictly below
            // getMaxEventSize; with a 1024 limit, a 1024-byte event is rejected. Any exception
            // also rejects.
            long length = (long) str.getBytes(Charset.forName("UTF-8")).length;
            event.getEventType();
            return length < ((long) config.getMaxEventSize());
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Removes all expired events from the queue on the executor.
     */
    public final void flushExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // The size snapshot caps the work at the events present now; the queue's iterator is
        // weakly consistent, so concurrent adds and removals do not make it throw.
        final int size = queue.size();
        final Iterator<TelemetryEvent> iterator = queue.iterator();
        executor.execute(new Runnable() {

            @Override
            public final void run() {
                int i = 1;
                while (iterator.hasNext() && i <= size) {
                    i++;
                    TelemetryEvent event = iterator.next();
                    if (isExpired(event)) {
                        iterator.remove();
                    }
                }
                System.currentTimeMillis();
            }
        });
        System.currentTimeMillis();
    }

    /**
     * Attempt to send all buffered events on the executor.
     *
     * @return false -> not initialized, the buffer is over its limit or the submission failed
     *         true -> every event has been attempted to send (doesn't guarantee all were sent)
     */
    public final boolean sendAll() {
        boolean retValue;
        SdkCore instance = SdkCore.instance;
        if (!instance.isInitialized(false)) {
            return false;
        } else if (queue.size() == 0) {
            return true;
        } else {
            try {
                int size = queue.size();
                EventDispatcher dispatcher = instance.dispatcher;
                // Requests already handed to the dispatcher's TaskQueue count toward the limit.
                // Example: 40 queued plus 15 pending is 55, over a limit of 50, so nothing is sent
                // and false is returned.
                int pending = size + (dispatcher != null ? dispatcher.requestQueue.pendingCount.intValue() : 0);
                ClientConfig config;
                synchronized (instance) {
                    config = instance.clientConfig;
                }
                boolean overLimit = pending > config.getMaxBufferSize();
                if (overLimit) {
                    retValue = false;
                    // Over the limit, expired events are pruned so later calls can get back under
                    // it.
                    flushExpired();
                }
                else {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The size is read again here, so the batch also covers events added since the
                    // first read.
                    int size2 = queue.size();
                    Iterator<TelemetryEvent> it = queue.iterator();
                    executor.execute(new BatchSendTask(this, it, size2, currentTimeMillis));
                    System.currentTimeMillis();
                    retValue = true;
                }
            } catch (RejectedExecutionException e) {
                retValue = false;
                String s = String.format("EventsBuffer::internalSendAllEvents() Failed to execute submission, got ex: %s", new Object[]{e.getMessage()});
                // A rejected execution, such as after executor shutdown, is reported and returns
                // false.
                SdkCore.instance.reportError(s, null);
            } catch (Exception e) {
                retValue = false;
                e.getMessage();
                SdkCore.instance.reportError("Failed to create a thread that will process all buffered events.", null);
            }
        }
        return retValue;
    }

    /**
     * Adds an event to the queue that is both sendable and valid
     */
    public final void add(TelemetryEvent event) {
        try {
            SdkCore instance = SdkCore.instance;
            if (!instance.isInitialized(false) || !isSizeAllowed(event)) {
                return;
            }
            ClientConfig config;
            synchronized (instance) {
                config = instance.clientConfig;
            }
            // At the limit, new events are dropped silently rather than evicting queued ones.
            if (queue.size() < config.getMaxBufferSize()) {
                // Dedup is checked only for AppEvent instances and only when the config enables
                // it.
                if (!config.isDedupEnabled() || !(event instanceof AppEvent) || !EventDeduplicator.isDuplicate((AppEvent) event)) {
                    event.getEventType();
                    queue.add(event);
                }
            }
        } catch (Exception unused) {
        }
    }

}
