/*
 * Sends a form submission through the shared message flow. The stored message is typed
 * CONSUMER_FORM and starts PENDING. The outgoing request is a SendFormSubmissionMessageRequest
 * carrying the form's title and URL. The base class still decides, from the conversation and
 * dialog state, whether to store, queue or publish.
 */
package messaging.commands;

import app.conversation.FormMessage;
import app.conversation.MessagingChatMessage;

import app.request.SendFormSubmissionMessageRequest;

import app.util4.ChatContext;
import app.util4.EncryptionVersion;

import controller.ConversationController;

public class SendFormCommand extends SendMessageCommand
{
    private String formUrl;
    private String formTitle;

    public SendFormCommand(FormMessage formMessage, ChatContext event, ConversationController clientManager)
    {
        // The form's ID is used as both the brand ID and the conversation ID.
        super(clientManager, formMessage.getId(), formMessage.getId(), event);
        this.conversationId = formMessage.getId();
        this.brandId = formMessage.getId();
        this.event = event;
        this.formUrl = formMessage.getUrl();
        this.formTitle = formMessage.getTitle();
    }

    @Override
    protected MessagingChatMessage createMessage(final String dialogId, final ChatContext mEvent)
    {
        final MessagingChatMessage chatMessage;
        // senderId is filled by execute before addMessageToDBAndSend calls this method.
        chatMessage = new MessagingChatMessage(senderId, mEvent.getDbMessage(),
                System.currentTimeMillis(), dialogId, eventId,
                MessagingChatMessage.MessageType.CONSUMER_FORM, MessagingChatMessage.MessageState.PENDING,
                EncryptionVersion.NONE);
        return chatMessage;
    }

    @Override
    protected SendFormSubmissionMessageRequest createOutgoingMessage(
            ConversationController osMgr, String eventId, String brandId, String consumerId, String dialogId, String dialogEventId)
    {
        // The title and URL captured at construction are passed along with the ids.
        return new SendFormSubmissionMessageRequest(osMgr, eventId, brandId, consumerId, dialogId, dialogEventId, formTitle, formUrl);
    }
}
