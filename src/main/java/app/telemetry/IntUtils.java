/*
 * Small int helpers over the fixed levels 1 to 7, where zero is rejected by throwing
 * NullPointerException.
 */
package app.telemetry;

public abstract class IntUtils {
    public static final int[] levels = new int[]{1, 2, 3, 4, 5, 6, 7};

    /**
     * A length above 7 makes arraycopy throw; e.g. 3 gives {1, 2, 3}.
     */
    public static int[] copyPrefix(int length) {
        int[] result = new int[length];
        System.arraycopy(levels, 0, result, 0, length);
        return result;
    }

    public static boolean matches(int value, int other) {
        if (value == 0) {
            throw null;
        }
        return value == other;
    }

    /**
     * Maps 1-based to 0-based, e.g. 3 becomes 2.
     */
    public static int toZeroBased(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
