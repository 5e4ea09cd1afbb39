/*
 * Callback that receives an initialization state together with an untyped result value.
 */
package app.telemetry;

public interface ResultCallback {
    void onResult(InitState initState, Object value);
}
