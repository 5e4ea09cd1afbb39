// Stand-in for the evdedex messaging SDK's response parser (no registry serves the SDK).
package parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the replies of one request. core.EventBus calls selectParser(type of the reply), then
 * parse(the reply frame) and handle(what parse gave) on the parser it got; onConnectionLost() when the
 * socket closes before a reply came.
 */
public abstract class ResponseParser {
    public abstract String getResponseName();

    /** This parser for its own response name, else findParser's. */
    public ResponseParser selectParser(String responseName) {
        if (responseName != null && responseName.equals(getResponseName())) return this;
        return findParser(responseName);
    }

    /** A parser for another response name; none by default. */
    protected ResponseParser findParser(String responseName) {
        return null;
    }

    protected abstract Object parse(JSONObject msg) throws JSONException;

    protected abstract boolean handle(Object response);

    protected void onConnectionLost() {}

    /** parse then handle; false when the frame doesn't parse or isn't handled. */
    public final boolean dispatch(JSONObject msg) {
        try {
            return handle(parse(msg));
        } catch (JSONException e) {
            return false;
        }
    }

    public final void connectionLost() { onConnectionLost(); }
}
