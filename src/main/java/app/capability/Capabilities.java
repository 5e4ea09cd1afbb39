/*
 * Three boolean queries on one capability: available, enabled and supported.
 */
package app.capability;

public interface Capabilities {
    boolean isAvailable();

    boolean isEnabled();

    boolean isSupported();
}
