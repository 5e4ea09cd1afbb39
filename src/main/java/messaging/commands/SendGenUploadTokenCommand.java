/*
 * Requests an upload token by posting a GenerateUploadTokenRequest on the event bus and relaying
 * the outcome to the caller's callback. The wrapper callback adds logging around each outcome.
 */
package messaging.commands;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;

import core.EventBus;

import app.logging.Logger2;

import network.GenerateUploadTokenRequest;

public class SendGenUploadTokenCommand implements Command
{
    private static final String TAG = "SendGenUploadTokenCmd";

    private String accountId;
    private String conversationId;
    private String tokenRequestId;
    private String clientToken;
    private ICallback callback;

    /**
     * tokenRequestId comes second here but goes third into the request, after conversationId.
     */
    public SendGenUploadTokenCommand(String accountId, String tokenRequestId, String conversationId, String clientToken, ICallback callback)
    {
        this.accountId = accountId;
        this.conversationId = conversationId;
        this.tokenRequestId = tokenRequestId;
        this.clientToken = clientToken;
        this.callback = callback;
    }

    @Override
    public void execute()
    {
        GenerateUploadTokenRequest request = new GenerateUploadTokenRequest(accountId, conversationId, tokenRequestId, clientToken);
        // The caller's callback is invoked without a null check, so it must be supplied. On
        // success it runs before the debug log; on error the log comes first.
        request.setCallback(new ICallback() {
            @Override
            public void onSuccess(Object value) {
                callback.onSuccess(value);
                Logger2.instance.debug(TAG, "onSuccess with value: " + value);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger2.instance.error(TAG, "an error in parsing", throwable);
                callback.onError(throwable);
            }
        });
        EventBus.getInstance().post(request);
    }
}
