/*
 * Routes messaging-layer timeout callbacks to the owning AmsMessages: a plain message timeout goes
 * to its timeout handler, while a publish timeout looks up the stored message by event id and
 * marks it ERROR unless it was already received or read.
 */
package app.conversation;

import messaging.PaymentHandler;
import data.error.ErrorCode;
import log.Logger2;

class MessageTimeoutListener implements PaymentHandler {

    final AmsMessages amsMessages;

    MessageTimeoutListener(AmsMessages owner) {
        amsMessages = owner;
    }

    @Override
    public void onMessageTimeout(String eventId) {
        // Only the timeout handler is notified; unlike the publish path, no message state is
        // changed here.
        amsMessages.timeoutHandler.handleTimeout(eventId);
        Logger2.INSTANCE.error("AmsMessages", ErrorCode.ERR_00000076, "on message timeout received");
    }

    @Override
    public void onPublishMessageTimeout(String chatId, String eventId, String dialogId) {
        // The state decision happens inside the onResult callback, once the stored message for
        // eventId has been fetched.
        amsMessages.getMessageByEventId(eventId).onResult(message -> {

            if (message != null) {
                Logger2.INSTANCE.debug("AmsMessages", "onPublishMessageTimeout: \ngetMessageByEventId = " + eventId + "\nmessage: = " +
                        message.getBody() + "\nstate = " + message.getMessageState());
                // Only messages that never reached the other side are marked as failed
                if (message.getMessageState() != MessagingChatMessage.MessageState.RECEIVED &&
                        message.getMessageState() != MessagingChatMessage.MessageState.READ) {
                    amsMessages.handlePublishTimeout(message);
                    amsMessages.updateMessageState(eventId, MessagingChatMessage.MessageState.ERROR);
                    Logger2.INSTANCE.error("AmsMessages", ErrorCode.ERR_00000077, "on update message timeout");
                }
            } else {
                // Without a stored message the RECEIVED/READ check cannot be made, so the event is
                // marked ERROR without calling handlePublishTimeout.
                amsMessages.updateMessageState(eventId, MessagingChatMessage.MessageState.ERROR);
                Logger2.INSTANCE.error("AmsMessages", ErrorCode.ERR_00000077, "on update message timeout");
            }
        }).execute();
    }
}
