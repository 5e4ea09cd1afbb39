/*
 * Callback interface that receives a single request object for handling.
 */
package app.telemetry;

public interface EventCallback {
    void handle(Request2 request);
}
