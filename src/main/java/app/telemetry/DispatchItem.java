/*
 * Pairs a TaskQueue with a Request2; both references are fixed at construction.
 */
package app.telemetry;

import com.forter.mobile.fortersdk.TaskQueue;

public final class DispatchItem {
    public final TaskQueue dispatcher;
    public final Request2 event;

    public DispatchItem(TaskQueue queue, Request2 request) {
        dispatcher = queue;
        event = request;
    }

}
