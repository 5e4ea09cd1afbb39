/*
 * Tracks per-request timeouts by scheduling delayed Android Messages on a MessageHandler, with the
 * request id as the message's what. A message that fires before it is removed reaches
 * handleMessage. That method reports a failed publish when needed and always reports the expired
 * timeout to the callback. Callers cancel a timeout with removeMessage(requestId) or drop every
 * pending one with clearMessages.
 */
package app.message;

import app.messaging.MessageTimeoutCallback;

import app.util4.MessageHandler;
import app.util4.MessageListener;

import android.os.Message;

import app.logging.Logger2;

public class MessageTimeoutQueue implements MessageListener {

	private final MessageTimeoutCallback callback;

	private MessageHandler timeoutHandler;

	/**
	 * Carries the brand, conversation, action and payload of one scheduled timeout, so
	 * handleMessage can report it.
	 */
	private static class PendingMessage {

		String brandId;
		String conversationId;
		MessageAction action;
		String payload;

		public PendingMessage(String brandId, String conversationId, MessageAction action, String payload) {
			this.brandId = brandId;
			this.conversationId = conversationId;
			this.action = action;
			this.payload = payload;
		}

	}

	public MessageTimeoutQueue(MessageTimeoutCallback callback) {
		this.callback = callback;
		// The handler delivers its messages back to this object through setListener.
		this.timeoutHandler = new MessageHandler("MessageTimeoutQueue", 10);
		this.timeoutHandler.setListener(this);
	}

	@Override
	public void handleMessage(Message message) {
		int requestId = message.what;
		PendingMessage pendingMessage = (PendingMessage) message.obj;
		Logger2.instance.debug("MessageTimeoutQueue", "Timeout expired on messages. Set state to Error. requestId: " + requestId + " brandId: " + pendingMessage.brandId + " conversationId: " + pendingMessage.conversationId);
		// Only a PUBLISH timeout is reported as a failed publish; a KEEP_ALIVE timeout skips to
		// onTimeoutExpired.
		if (pendingMessage.action == MessageAction.PUBLISH) {
			callback.onPublishFailed(pendingMessage.brandId, pendingMessage.payload, pendingMessage.conversationId);
		}
		callback.onTimeoutExpired(pendingMessage.brandId);
	}

	public void addMessage(MessageAction action, int requestId, String brandId, String conversationId, String payload) {
		// With a zero extra delay, a PUBLISH times out after 40000 ms and a KEEP_ALIVE after 15000
		// ms.
		enqueueMessage(action, requestId, brandId, conversationId, payload, 0);
	}

	public void enqueueMessage(MessageAction action, int requestId, String brandId, String conversationId, String payload, int delayInMillis) {
		Logger2.instance.debug("MessageTimeoutQueue", "Adding message. requestId: " + requestId + " brandId: " + brandId + " dialogId: " + conversationId);
		Message message = Message.obtain();
		message.what = requestId;
		message.obj = new PendingMessage(brandId, conversationId, action, payload);
		// A PUBLISH adds a new timeout without cancelling earlier ones, so two publishes with the
		// same id both stay pending. For example, a delay of 5000 fires after 45000 ms.
		if (action == MessageAction.PUBLISH) {
			timeoutHandler.sendMessageDelayed(message, delayInMillis + 40000);
		} else if (action == MessageAction.KEEP_ALIVE) {
			// A KEEP_ALIVE first cancels any pending message with this id, so only the newest
			// keep-alive timeout remains.
			removeMessage(requestId);
			timeoutHandler.sendMessageDelayed(message, delayInMillis + 15000);
		}
	}

	public void removeMessage(int requestId) {
		Logger2.instance.debug("MessageTimeoutQueue", "Remove message from queue. requestId: " + requestId);
		// Removes every pending message whose what equals requestId, whether it was a publish or a
		// keep-alive.
		timeoutHandler.removeMessages(requestId);
	}

	public void clearMessages() {
		Logger2.instance.debug("MessageTimeoutQueue", "Remove all messages from queue.");
		timeoutHandler.removeAllMessages();
	}

	public enum MessageAction {
		KEEP_ALIVE,
		PUBLISH
	}

}
