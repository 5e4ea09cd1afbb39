/*
 * Takes a BaseListener for registration, though it does not extend BaseListener itself.
 */
package listeners;

public interface ListenerRegistry {
    void addListener(BaseListener listener);
}
