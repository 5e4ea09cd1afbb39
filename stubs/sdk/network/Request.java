// Stand-in for the evdedex messaging SDK's socket request (no registry serves the SDK).
package network;

import parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One request of the messaging socket, for one brand. core.EventBus sends the frame that buildBody()
 * returns (a body's wrap(getRequestId())) and hands the reply with this request id to the parser from
 * createResponseParser(); null takes no reply.
 */
public abstract class Request {
    private static final AtomicLong IDS = new AtomicLong();

    private final String brandId;
    private final long requestId = IDS.incrementAndGet();
    private ResponseParser parser;

    protected Request(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() { return brandId; }

    public long getRequestId() { return requestId; }

    protected abstract String buildBody();

    protected abstract String getRequestName();

    protected ResponseParser createResponseParser() { return null; }

    /** The frame to send (built anew at every send). */
    public final String getData() { return buildBody(); }

    public final String getName() { return getRequestName(); }

    /** The parser of this request's replies, made once. */
    public final synchronized ResponseParser getResponseParser() {
        if (parser == null) parser = createResponseParser();
        return parser;
    }

    /** The frame of a request: {"kind":"req","id":requestId,"type":type,"body":body}. */
    public static String frame(long requestId, String type, JSONObject body) {
        try {
            return new JSONObject().put("kind", "req").put("id", requestId).put("type", type).put("body", body).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
