// Stand-in for the evdedex messaging SDK's clock (no registry serves the SDK).
package core;

public final class Clock {
    private Clock() {}

    public static long getTime() {
        return System.currentTimeMillis();
    }
}
