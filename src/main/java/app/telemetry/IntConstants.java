/*
 * Exposes Constants.SOME_CODE as a primitive int, unboxed when this class initializes.
 */
package app.telemetry;

public abstract class IntConstants {

    public static final int SOME_INT_CODE = Constants.SOME_CODE;
}
