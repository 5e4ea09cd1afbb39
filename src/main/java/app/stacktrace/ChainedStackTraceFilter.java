/*
 * Shortens a stack trace to a length limit by trying the given strategies in order and stopping
 * once a result fits. If none fits, it falls back to middle-out truncation at the same limit.
 */
package app.stacktrace;

import com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

public class ChainedStackTraceFilter implements StackTraceTrimmingStrategy {
    private final int limit;
    private final StackTraceTrimmingStrategy[] filters;
    private final MiddleOutStrategy truncator;

    public ChainedStackTraceFilter(int limit, StackTraceTrimmingStrategy... filters) {
        this.limit = limit;
        this.filters = filters;
        this.truncator = new MiddleOutStrategy(limit);
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        // A trace already within the limit is returned as is, without running any filter.
        if (stackTrace.length <= limit) return stackTrace;
        StackTraceElement[] filtered = stackTrace;
        for (StackTraceTrimmingStrategy filter : filters) {
            if (filtered.length <= limit) break;
            // each filter is applied to the original trace
            filtered = filter.getTrimmedStackTrace(stackTrace);
        }
        // Because each filter receives the original trace, only the last filter that ran decides
        // what reaches the truncator.
        if (filtered.length > limit) {
            filtered = truncator.getTrimmedStackTrace(filtered);
        }
        return filtered;
    }
}
