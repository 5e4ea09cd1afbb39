// Stand-in for the evdedex messaging SDK's clock of message lifetimes (no registry serves the SDK).
package app.util4;

public final class TimeUtils {
    private TimeUtils() {}

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
