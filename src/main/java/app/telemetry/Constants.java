/*
 * Holds the shared boxed Integer code that IntConstants reads as an int.
 */
package app.telemetry;

public abstract class Constants {

    public static final Integer SOME_CODE = 78;
}
