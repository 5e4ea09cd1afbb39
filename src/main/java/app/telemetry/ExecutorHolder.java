/*
 * Holds one process-wide executor service, created once when the class loads.
 */
package app.telemetry;

import java.util.concurrent.ExecutorService;

public abstract class ExecutorHolder {
    public static final ExecutorService executor = JsonUtils.createExecutor();
}
