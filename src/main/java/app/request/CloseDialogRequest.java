/*
 * Asks the server to close a dialog within a conversation by sending a DialogChange body with the
 * CLOSE state. An optional ICallback, set after construction, learns the outcome. A 2xx status
 * reaches onSuccess with the code; anything else is logged with an error code and reaches onError.
 * The callback has to be set before the reply arrives to be notified.
 */
package app.request;

import parser.ResponseParser;
import api.ChangeBody;
import api.Request;
import api.StringResponse;
import model.DialogState;
import com.evdedex.infra.ICallback;
import data.error.ErrorCode;
import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseDialogRequest extends Request {
    private final String dialogId;
    /**
     * Stays null until setCallback runs; both outcome paths check it, so a request without a
     * callback only logs.
     */
    private ICallback callback;
    private final String conversationId;
    private final String brandId;

    public CloseDialogRequest(String brandId, String dialogId, String conversationId, String brand) {
        super(brandId);

        this.dialogId = dialogId;
        this.conversationId = conversationId;
        // The brandId field takes the fourth argument, brand, and that value goes into the body;
        // the first argument goes only to the superclass.
        this.brandId = brand;
    }

    @Override
    protected String buildBody() {
        return new ChangeBody(dialogId, conversationId, "DialogChange", brandId, DialogState.CLOSE).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "CloseDialogRequest";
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
                // Only 200 to 299 count as success, so for example 204 succeeds and 300 fails.
                if (response.statusCode >= 200 && response.statusCode < 300) {
                    Logger2.INSTANCE.info("CloseDialogRequest", "Succeeded, close dialog response code: " + response.statusCode);
                    if (callback != null) callback.onSuccess(response.statusCode);
                } else {
                    Logger2.INSTANCE.errorWithCode(
                        "CloseDialogRequest", ErrorCode.ERR_000000C2, "Error, close dialog response code: " + response.statusCode);
                    // The exception message is just the status code, for example "404".
                    if (callback != null) callback.onError(new Exception(String.valueOf(response.statusCode)));
                }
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
