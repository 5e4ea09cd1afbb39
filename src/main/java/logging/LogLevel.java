/*
 * Lists log levels from least to most severe, each with an integer priority from 3 to 7.
 */
package logging;

public enum LogLevel {
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    WTF(7);

    private final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }

    public final int getPriority() {
        return priority;
    }
}
