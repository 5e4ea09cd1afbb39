/*
 * Defines a logging contract with tag-first methods for each level; most levels take a Function0
 * producer rather than a ready message. The static $default helpers let callers leave out the tag,
 * throwable or message by setting mask bits, then forward to the instance methods. The default
 * methods forward a producer-only call with a null tag, and for error also a null throwable.
 */
package logging;

import kotlin.jvm.functions.Function0;

public interface Logger2 {
    // Default-argument bridges: each set bit in mask replaces that argument with null.
    static void error$default(Logger2 logger, String tag, Throwable th, Function0 producer, int mask, Object marker) {
        // A non-null marker makes the bridge throw UnsupportedOperationException before anything
        // is logged, so callers must pass null.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: error");
        }
        // Bit 1 nulls the tag and bit 2 nulls the throwable, so mask 3 calls error(null, null,
        // producer); the producer is never replaced.
        logger.error((mask & 1) != 0 ? null : tag, (mask & 2) != 0 ? null : th, producer);
    }

    static void info$default(Logger2 logger, String tag, Function0 producer, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: info");
        }
        // Only bit 1 is read here, and it nulls the tag; the warn bridge below follows the same
        // rule.
        logger.info((mask & 1) != 0 ? null : tag, producer);
    }

    static void warn$default(Logger2 logger, String tag, Function0 producer, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: warn");
        }
        logger.warn((mask & 1) != 0 ? null : tag, producer);
    }

    static void debug$default(Logger2 logger, String tag, String message, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: debug");
        }
        // The tag is always passed through; only bit 2 nulls the message, so mask 1 has no effect
        // in this overload.
        logger.debug(tag, (mask & 2) != 0 ? null : message);
    }

    static void debug$default(Logger2 logger, String tag, Function0 producer, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: debug");
        }
        logger.debug((mask & 1) != 0 ? null : tag, producer);
    }

    /**
     * debug and wtf take a ready string, while the other levels take a producer.
     */
    void debug(String tag, String message);
    void debug(String tag, Function0 producer);
    void info(String tag, Function0 producer);
    void warn(String tag, Function0 producer);
    void error(String tag, Throwable th, Function0 producer);
    void wtf(String tag, String message);

    // The forms with the producer alone log under the logger's own tag.
    default void debugLazy(Function0 producer) {
        debug(null, producer);
    }

    default void info(Function0 producer) {
        info(null, producer);
    }

    default void warn(Function0 producer) {
        warn(null, producer);
    }

    default void error(Function0 producer) {
        error(null, null, producer);
    }
}
