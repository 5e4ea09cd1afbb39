/*
 * Casts a long to int, keeping only its low 32 bits.
 */
package util.text;

public abstract class NumberConversions {
    public static final int toInt(long value) {
        return (int) value;
    }
}
