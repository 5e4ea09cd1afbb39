// Stand-in for the evdedex messaging SDK's API request base (no registry serves the SDK).
package api;

/** A socket request of the SDK's API; network.Request does the work. */
public abstract class Request extends network.Request {
    private long visitorTime;

    /** The placeholder id of the conversation a request opens, until the server names it: the request's id. */
    public String getConversationId() {
        return String.valueOf(getRequestId());
    }

    /** The time the dialog the request opens was queued at. */
    public void setVisitorId(long time) {
        visitorTime = time;
    }

    protected Request(String brandId) {
        super(brandId);
    }
}
