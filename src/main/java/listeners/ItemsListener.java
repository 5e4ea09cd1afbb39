package listeners;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Listener for callback of received items.
 */
public interface ItemsListener extends BaseListener {
    /**
     * Fired when items are received
     */
    Object onItemsReceived(List item, Continuation $completion);
}
