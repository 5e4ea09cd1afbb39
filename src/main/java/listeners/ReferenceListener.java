package listeners;

import java.lang.ref.WeakReference;

/**
 * Listener for getting references.
 */
public interface ReferenceListener extends BaseListener {
    /**
     * Fired when a [WeakReference] is registered.
     */
    void onReferenceRegistered(String tag, WeakReference ref);
}
