package app.stacktrace;

public class ChainedStackTraceFilter implements StackTraceFilter {
    private final int limit;
    private final StackTraceFilter[] filters;
    private final StackTraceTruncator truncator;

    public ChainedStackTraceFilter(int limit, StackTraceFilter... filters) {
        this.limit = limit;
        this.filters = filters;
        this.truncator = new StackTraceTruncator(limit);
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
        // Traces already within the limit are returned as the same array, without running any
        // filter or truncating.
        if (stackTrace.length <= limit) return stackTrace;
        StackTraceElement[] filtered = stackTrace;
        for (StackTraceFilter filter : filters) {
            // Filtering stops at the first filter whose result fits the limit. Since each filter
            // starts from the full trace, the result comes only from the last filter run.
            if (filtered.length <= limit) break;
            // each filter is applied to the original trace
            filtered = filter.filter(stackTrace);
        }
        // Truncation runs only when no filter brought the trace within the limit.
        if (filtered.length > limit) {
            filtered = truncator.truncate(filtered);
        }
        return filtered;
    }
}
