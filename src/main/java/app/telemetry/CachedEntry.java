/*
 * Immutable cache record pairing an expiry time with the stored event text used to spot repeats.
 */
package app.telemetry;

public final class CachedEntry {
    public final Long expiry;
    public final String hash;

    public CachedEntry(Long expiry, String hash) {
        this.expiry = expiry;
        this.hash = hash;
    }
}
