// Stand-in for the evdedex messaging SDK's request of a file-upload token (no registry serves the SDK).
package network;

import com.evdedex.infra.ICallback;
import parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the messaging service for a token to upload a file into the conversation; the reply's body goes to the callback. */
public class GenerateUploadTokenRequest extends Request {
    private final String conversationId;
    private final String tokenRequestId;
    private final String clientToken;
    private ICallback callback;

    public GenerateUploadTokenRequest(String accountId, String conversationId, String tokenRequestId, String clientToken) {
        super(accountId);
        this.conversationId = conversationId;
        this.tokenRequestId = tokenRequestId;
        this.clientToken = clientToken;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    protected String buildBody() {
        try {
            return frame(getRequestId(), "ms.GenerateUploadToken", new JSONObject().put("conversationId", conversationId)
                    .put("tokenRequestId", tokenRequestId).put("clientToken", clientToken));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected String getRequestName() {
        return "GenerateUploadTokenRequest";
    }

    @Override
    protected ResponseParser createResponseParser() {
        return new ResponseParser() {
            @Override
            public String getResponseName() {
                return "ms.GenerateUploadTokenResponse";
            }

            @Override
            public ResponseParser selectParser(String responseName) {
                return this;
            }

            @Override
            protected Object parse(JSONObject msg) {
                return msg;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected boolean handle(Object response) {
                JSONObject reply = (JSONObject) response;
                if (reply.optInt("code") < 300) callback.onSuccess(reply.opt("body"));
                else callback.onError(new Exception("upload token refused: " + reply.opt("body")));
                return true;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onConnectionLost() {
                callback.onError(new Exception("connection lost"));
            }
        };
    }
}
