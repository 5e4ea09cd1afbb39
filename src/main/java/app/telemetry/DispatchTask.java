/*
 * Runnable submitted to a TaskQueue's executor; running it passes the stored request back to
 * TaskQueue.sendRequest with the same queue.
 */
package app.telemetry;

import com.forter.mobile.fortersdk.TaskQueue;

public final class DispatchTask implements Runnable {

    public final TaskQueue dispatcher;
    public final Request2 event;

    public DispatchTask(TaskQueue queue, Request2 request) {
        this.dispatcher = queue;
        this.event = request;
    }

    @Override
    public final void run() {
        TaskQueue.sendRequest(dispatcher, event);
    }
}
