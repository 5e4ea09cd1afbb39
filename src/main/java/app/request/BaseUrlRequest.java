/*
 * Shared base for requests that ask the server for a file URL and report the outcome to a
 * UrlCallback. The brand is looked up through the controller's brand repository and handed to
 * Request, while subclasses supply the body and the request name. The parser handles the expected
 * URL-generation reply, switches to a nested parser when the reply is named StringResponse, and
 * reacts to a lost socket. Each of these three paths ends in one listener call.
 */
package app.request;

import android.text.TextUtils;

import parser.ResponseParser;
import api.GenerateUrl;
import api.Request;
import api.StringResponse;
import callback.UrlCallback;
import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import messaging.ConversationController;

public abstract class BaseUrlRequest extends Request {

    /**
     * Must not be null, since every outcome calls it without a check.
     */
    private UrlCallback listener;

    public BaseUrlRequest(ConversationController conversationController, String brandId, UrlCallback urlCallback) {
        super(conversationController.brandRepository.findBrand(brandId));
        this.listener = urlCallback;
    }

    @Override
    protected ResponseParser createResponseParser() {
        return new ResponseParser() {
            @Override
            public String getResponseName() {
                return ".ams.ms.BaseGenerateURL$Response";
            }

            @Override
            public ResponseParser selectParser(String responseName) {
                // A name with a nested parser gets that parser; any other name falls back to this
                // one, so unknown names are parsed as a URL-generation reply.
                ResponseParser parser = findParser(responseName);
                if (parser != null) return parser;
                return this;
            }

            @Override
            protected ResponseParser findParser(String responseName) {
                if (TextUtils.equals(responseName, "StringResponse")) {
                    return new ResponseParser() {
                        @Override
                        public String getResponseName() {
                            return "StringResponse";
                        }

                        @Override
                        protected boolean handle(Object response) {
                            return handleResponse((StringResponse) response);
                        }

                        protected boolean handleResponse(StringResponse response) {
                            Logger2.INSTANCE.info(
                                    "BaseGetUrlRequest",
                                    "Received String response (" + response.statusCode + ").");

                            // The error text is built from status and message; for example status
                            // 500 with message denied gives "response code: 500 error: denied".
                            String err = "response code: " + response.statusCode + " error: " + response.getMessage();
                            listener.onError(err);
                            return true;
                        }

                        @Override
                        protected StringResponse parse(JSONObject msg) throws JSONException {
                            return new StringResponse(msg);
                        }
                    };
                }

                return super.findParser(responseName);
            }

            @Override
            protected void onConnectionLost() {
                super.onConnectionLost();

                // Superclass handling runs first, then the request id is prefixed so the
                // listener's error can be matched to this request.
                String err = getRequestId() + ": Request lost (socket closed) for get url.";
                listener.onError(err);

                Logger2.INSTANCE.error("BaseGetUrlRequest", err);
            }

            @Override
            protected boolean handle(Object response) {
                return handleResponse((GenerateUrl.GenerateUrlResponse) response);
            }

            protected boolean handleResponse(GenerateUrl.GenerateUrlResponse response) {
                // A reply without a relative path counts as a failure even though it parsed; only
                // a reply with a path reaches onSuccess.
                if (response.getData().relativePath == null) {
                    listener.onError("No relative path returned!!");
                } else {
                    listener.onSuccess(response.getData());
                }
                return true;
            }

            @Override
            protected GenerateUrl.GenerateUrlResponse parse(JSONObject msg) throws JSONException {
                return new GenerateUrl.GenerateUrlResponse(msg);
            }
        };
    }
}
