/*
 * Maps event type code 1 to "CONNECT" and 2 to "DATA"; any other code throws NullPointerException.
 */
package app.telemetry;

public abstract class EventTypes {
    public static String getEventTypeName(int type) {
        if (type == 1) {
            return "CONNECT";
        }
        if (type == 2) {
            return "DATA";
        }
        throw null;
    }
}
