package listeners;

import java.util.EventListener;

/**
 * Base interface for all listeners, each listener type should implement this interface.
 */
public interface BaseListener extends EventListener {
}
