/*
 * Handles messaging event notifications for a conversation controller and turns their chat-state
 * and accept-status entries into typing updates. Parsed JSON becomes a MessagingEvent. Handling
 * reports the first event's dialog to the controller's subscriptions, then passes the batch to the
 * controller's event handler with a callback. Once that callback receives a conversation snapshot,
 * each event can update the typing indicator and broadcast an agent_typing bundle.
 */
package app.messaging

import android.os.Bundle
import chat.ChatState
import app.conversation.ConversationSnapshot
import app.conversation.controller.ConversationController
import app.event.EventNotificationHandler
import app.logging.Logger2
import app.messaging.model.MessageEvent
import app.messaging.model.MessagingEvent
import app.util4.LocalBroadcaster
import com.evdedex.api.response.model.ServerEvent
import com.evdedex.infra.ICallback
import data.error.ErrorCode
import org.json.JSONException
import org.json.JSONObject

class MessagingEventNotificationHandler(
    private var mController: ConversationController
) : EventNotificationHandler() {
    override fun getType(): String = "ms.MessagingEventNotification"

    override fun handle(messagingEvent: Any): Boolean {
        // Any argument that is not a MessagingEvent makes this cast throw ClassCastException.
        return handleMessagingEvent(messagingEvent as MessagingEvent)
    }

    fun getController(): ConversationController = mController

    override fun parseEvent(jsonObject: JSONObject): MessagingEvent? {
        return try {
            MessagingEvent(jsonObject)
        } catch (e: JSONException) {
            Logger2.error("MessagingEventNotificationHandler", ErrorCode.ERR_00000056, "Error parsing JSON", e)
            null
        }
    }

    protected fun handleMessagingEvent(event: MessagingEvent): Boolean {
        // An empty batch is reported as handled without touching the controller.
        if (event.events.isEmpty()) {
            return true
        }
        // The dialog id comes from the first event only and is used for the whole batch. The cast
        // assumes that entry is a MessageEvent.
        val dialogId = (event.events[0] as MessageEvent).dialogId
        val subscriptionManager = mController.subscriptions
        val hasPendingSubscription = subscriptionManager.notifyEventReceived(dialogId)
        val isPending = mController.subscriptions.consumePendingFlag(dialogId)

        mController.eventHandler.onMessagingEvent(
            dialogId,
            event.events,
            hasPendingSubscription,
            isPending,
            object : ICallback<ConversationSnapshot, Exception> {
                override fun onSuccess(snapshot: ConversationSnapshot?) {
                    // The snapshot must be non-null. Its target id resolves the local user id that
                    // each event's originator is compared against.
                    val localId = getController().getUserId(snapshot!!.getTargetId())
                    for (messageEvent in event.events) {
                        Logger2.debug("MessagingEventNotificationHandler", "saving message in dialog $dialogId")
                        val serverEvent = (messageEvent as MessageEvent).serverEvent
                        val originatorId = messageEvent.originatorId
                        when (serverEvent.type) {
                            ServerEvent.EventType.ChatStateEvent -> {
                                // Typing state sent by the local user is ignored
                                if (originatorId != localId) {
                                    // Only COMPOSING counts as typing; any other chat state clears
                                    // it.
                                    val isComposing = serverEvent.chatState == ChatState.COMPOSING
                                    sendTyping(isComposing, originatorId)
                                    getController().typingIndicator.setTyping(isComposing)
                                }
                            }
                            // Accept status always clears typing, whatever the originator.
                            ServerEvent.EventType.AcceptStatusEvent -> {
                                sendTyping(false, originatorId)
                                getController().typingIndicator.setTyping(false)
                            }
                            else -> {}
                        }
                    }
                }

                override fun onError(exception: Exception) {}

                private fun sendTyping(isComposing: Boolean, originatorId: String?) {
                    val intent = Bundle().apply {
                        putBoolean("is_typing", isComposing)
                        putString("originator_id", originatorId)
                    }
                    LocalBroadcaster.sendBroadcast("agent_typing", intent)
                }
            })
        // Returns true once the batch is passed on, whatever the callback's outcome.
        return true
    }

    companion object {
    }
}
