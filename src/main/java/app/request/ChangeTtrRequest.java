/*
 * Asks the server to change a conversation's TTR setting, sending the conversation id, TTR type
 * and value in a change body under the field name TTRField. The reply is expected as a
 * StringResponse whose message is only logged, so no caller is told about success or failure.
 */
package app.request;

import parser.ResponseParser;
import api.ChangeBody;
import api.Request;
import api.StringResponse;
import model.Visibility;
import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTtrRequest extends Request {

    private String conversationId;
    private Visibility ttrType;
    private int ttrValue;

    public ChangeTtrRequest(String brandId, String conversationId, Visibility ttrType, int ttrValue) {
        super(brandId);
        this.conversationId = conversationId;
        this.ttrType = ttrType;
        this.ttrValue = ttrValue;
    }

    @Override
    protected String buildBody() {
        return new ChangeBody(conversationId, "TTRField", ttrType, ttrValue).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "ChangeConversationTTRRequest";
    }

    @Override
    protected ResponseParser createResponseParser() {
        return new ResponseParser() {
            @Override
            public String getResponseName() {
                return "StringResponse";
            }

            @Override
            protected boolean handle(Object response) {
                return handleResponse((StringResponse) response);
            }

            // Every reply is accepted with true, whatever its message or status.
            protected boolean handleResponse(StringResponse response) {
                Logger2.INSTANCE.info("ChangeConversationTTRRequest", "Got change ttr response: " + response.getMessage());

                return true;
            }

            @Override
            protected StringResponse parse(JSONObject msg) throws JSONException {
                return new StringResponse(msg);
            }
        };
    }
}
