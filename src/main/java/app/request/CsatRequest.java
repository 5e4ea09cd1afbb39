/*
 * Submits a satisfaction rating for a conversation as a CSATRate change. The change carries the
 * maximum rating and a fill status worked out from the two numbers. The reply text is only logged.
 */
package app.request;

import parser.ResponseParser;
import api.ChangeBody;
import api.Request;
import api.StringResponse;
import model.FillStatus;
import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class CsatRequest extends Request {

    private String conversationId;
    private int rating;
    private int maxRating;
    private FillStatus fillStatus;

    public CsatRequest(String brandId, String conversationId, int rating, int maxRating) {
        super(brandId);
        this.conversationId = conversationId;
        this.rating = rating;
        this.maxRating = maxRating;

        // Both positive gives FILLED, both -1 gives SKIPPED, and any other mix gives
        // PARTIALLY_FILLED. For example 4 of 5 is FILLED, -1 of -1 is SKIPPED, and 0 of 5 or -1 of
        // 5 is PARTIALLY_FILLED.
        if ((rating > 0) && (maxRating > 0)) {
            fillStatus = FillStatus.FILLED;
        } else if ((rating == -1) && (maxRating == -1)) {
            fillStatus = FillStatus.SKIPPED;
        } else {
            fillStatus = FillStatus.PARTIALLY_FILLED;
        }


    }

    @Override
    protected String buildBody() {
       return new ChangeBody(conversationId, "CSATRate", rating, maxRating, fillStatus).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "CsatRequest";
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

            // Every reply is accepted with true, whatever its status.
            protected boolean handleResponse(StringResponse response) {
                Logger2.INSTANCE.info("CsatRequest", "Got resolve response: " + response.getMessage());
                return true;
            }

            @Override
            protected StringResponse parse(JSONObject msg) throws JSONException {
                return new StringResponse(msg);
            }
        };
    }
}
