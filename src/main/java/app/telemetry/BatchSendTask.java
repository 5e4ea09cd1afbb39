/*
 * Runnable that walks an EventsBuffer queue iterator, submitting up to maxCount unexpired events
 * through the SDK singleton and removing each one that is sent or expired; creationTime is
 * accepted but not stored.
 */
package app.telemetry;

import java.util.Iterator;

import model.ClientConfig;

public final class BatchSendTask implements Runnable {

    public final EventsBuffer buffer;
    public final Iterator iterator;
    public final int maxCount;

    public BatchSendTask(EventsBuffer eventsBuffer, Iterator<TelemetryEvent> it, int count, long creationTime) {
        this.buffer = eventsBuffer;
        this.iterator = it;
        this.maxCount = count;
    }

    @Override
    public final void run() {
        try {
            int i = 1;
            // The counter caps visits at maxCount, the queue size when the task was scheduled, so
            // events added later wait for the next pass.
            while (iterator.hasNext() && i <= maxCount) {
                i++;
                TelemetryEvent next = (TelemetryEvent) iterator.next();
                if (EventsBuffer.isExpired(next)) {
                    iterator.remove();
                } else {
                    SdkCore instance = SdkCore.instance;
                    ClientConfig config;
                    synchronized (instance) {
                        config = instance.clientConfig;
                    }
                    // When sending is disallowed the event stays queued but still uses up one of
                    // the maxCount visits.
                    if (!config.isSendAllowed()) {
                        continue;
                    }
                    instance.submitEvent(next);
                    iterator.remove();
                }
            }

            System.currentTimeMillis();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
