/*
 * Asks the server to close a conversation by sending a change body with a freshly generated id and
 * the CLOSE state. An optional callback set through setCallback receives success or failure. Each
 * reply is logged whatever the outcome.
 */
package app.request;

import parser.ResponseParser;
import api.ChangeBody;
import api.Request;
import api.StringResponse;
import model.ConversationState;
import com.evdedex.infra.ICallback;
import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class ResolveConversationRequest extends Request {
    private String conversationId;
    /**
     * Null unless setCallback is called; every use checks it, so without a callback the outcome is
     * only logged.
     */
    private ICallback callback;

    public ResolveConversationRequest(String brandId, String conversationId) {
        super(brandId);
        this.conversationId = conversationId;
    }

    @Override
    protected String buildBody() {
        // A new id is generated each time the body is built, so rebuilding the body gives a
        // different id.
        return new ChangeBody(conversationId, ChangeBody.generateId(), ConversationState.CLOSE).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "ResolveConversationRequest";
    }

    @Override
    protected ResponseParser createResponseParser() {
        return new ResponseParser() {
            @Override
            public String getResponseName() {
                return null;
            }

            @Override
            protected boolean handle(Object response) {
                return handleResponse((StringResponse) response);
            }

            protected boolean handleResponse(StringResponse response) {
                // Any code above 201 is a failure, so 200 and 201 succeed while 202 or 204 reach
                // onError; codes below 200 also take the success path.
                if (response.statusCode > 201) {
                    Logger2.INSTANCE.warning(
                            "ResolveConversationRequest",
                            "Received bad response (" + response.statusCode + ").");
                    if (callback != null) callback.onError(new Exception("Failed to resolve conversation, response: " + response));
                } else {
                    // Success passes the reply message, not the status code.
                    if (callback != null) callback.onSuccess(response.getMessage());
                }
                Logger2.INSTANCE.info("ResolveConversationRequest", "Got resolve conversation response: " + response);
                return true;
            }

            @Override
            protected StringResponse parse(JSONObject msg) throws JSONException {
                return new StringResponse(msg);
            }
        };
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }
}
