/*
 * Callback that receives a log message together with its LogLevel.
 */
package logging2;

public interface LogListener {
    void onLog(LogLevel level, String message);
}
