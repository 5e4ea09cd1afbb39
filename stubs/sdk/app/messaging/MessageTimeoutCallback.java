// Stand-in for the evdedex messaging SDK's callback of message timeouts (no registry serves the SDK).
package app.messaging;

public interface MessageTimeoutCallback {
    void onPublishFailed(String brandId, String eventId, String dialogId);

    void onTimeoutExpired(String brandId);
}
