// Stand-in for the evdedex messaging SDK's base of the requests that publish a file or a form (no registry serves the SDK).
package app.request;

import messaging.ConversationController;

public abstract class BaseSendMessageRequest extends SendMessageRequest {
    protected BaseSendMessageRequest(ConversationController controller, String eventId, String brandId, String targetId,
                                     String dialogId, String conversationId) {
        super(controller, eventId, brandId, targetId, dialogId, conversationId);
    }
}
