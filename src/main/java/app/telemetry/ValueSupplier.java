/*
 * Single-method interface that produces an untyped value on demand.
 */
package app.telemetry;

public interface ValueSupplier {
    Object get();
}
