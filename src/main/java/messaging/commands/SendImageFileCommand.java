/*
 * Specializes the file send flow for images. Its only override picks the stored message type, so
 * storing the file row, dialog handling and request building come unchanged from
 * BaseSendFileCommand.
 */
package messaging.commands;

import app.conversation.MessagingChatMessage;

import app.util4.ChatContext;

import controller.ConversationController;

public class SendImageFileCommand extends BaseSendFileCommand
{
    public SendImageFileCommand(ConversationController clientManager,
                                String brandId,
                                String conversationId,
                                String contentType,
                                String thumbnailPath,
                                String localFilePath,
                                String remoteUrl,
                                ChatContext event)
    {
        super(clientManager, brandId, conversationId, contentType, thumbnailPath, localFilePath, remoteUrl, event);
    }

    /**
     * A masked event gives CONSUMER_IMAGE_MASKED and any other gives CONSUMER_IMAGE. The result
     * becomes the type of the QUEUED row built by createMessage.
     */
    @Override
    protected MessagingChatMessage.MessageType resolveContentType(ChatContext mEvent)
    {
        MessagingChatMessage.MessageType type;
        if (mEvent.isMasked())
        {
            type = MessagingChatMessage.MessageType.CONSUMER_IMAGE_MASKED;
        }
        else
        {
            type = MessagingChatMessage.MessageType.CONSUMER_IMAGE;
        }
        return type;
    }
}
