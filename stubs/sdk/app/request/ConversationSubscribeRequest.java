// Stand-in for the evdedex messaging SDK's subscribe request (no registry serves the SDK): asks for a dialog's events
// from a sequence on; the server answers and pushes them as one ms.MessagingEventNotification.
package app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationSubscribeRequest extends network.Request {
    private final String dialogId;
    private final int fromSeq;

    /** socketUrl is the brand's connection URL (AccountsController.getConnectionUrl); the socket is the brand's. */
    public ConversationSubscribeRequest(String socketUrl, String conversationId, String dialogId, int fromSeq) {
        super(socketUrl.replaceFirst(".*/account/([^/]+)/.*", "$1"));
        this.dialogId = dialogId;
        this.fromSeq = fromSeq;
    }

    @Override
    protected String buildBody() {
        try {
            return frame(getRequestId(), "ms.SubscribeMessagingEvents", new JSONObject().put("dialogId", dialogId).put("fromSeq", fromSeq));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected String getRequestName() {
        return "ConversationSubscribeRequest";
    }
}
