package listeners;

import status.Status;
import status.StatusDetails;

/**
 * Listener for callback of events status.
 */
public interface StatusListener extends BaseListener {
    /**
     * Fired when the event status changes.
     */
    void onStatusChanged(Status status, StatusDetails details);

}
