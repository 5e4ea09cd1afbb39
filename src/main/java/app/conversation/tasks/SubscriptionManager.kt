/*
 * Tracks dialog subscriptions and announces through local broadcasts when the first event for a
 * subscribed dialog arrives. subscribe sends one ConversationSubscribeRequest per dialog id over
 * the EventBus and records it. notifyEventReceived broadcasts success for that dialog once, and
 * sendCompletionEvent broadcasts a failure for a conversation id.
 */
package app.conversation.tasks

import android.os.Bundle
import app.core.ConversationController
import app.request.ConversationSubscribeRequest
import app.util4.LocalBroadcaster
import bus.EventBus
import log.SdkLog

class SubscriptionManager {

    /**
     * dialogId maps to true while waiting for the first event and to false once announced; an
     * entry with either value blocks another subscribe until clearSubscriptions.
     */
    private val subscriptions = HashMap<String, Boolean>()
    /**
     * Holds the pending status given at subscribe, keyed by dialogId; clearSubscriptions leaves it
     * untouched.
     */
    private val pendingFlags = HashMap<String, Boolean>()

    companion object {
        private const val TASK_SUCCESS_KEY = "TASK_SUCCESS"
        private const val ERROR_MESSAGE_KEY = "TASK_ERROR_MESSAGE"
        private const val EVENT_COMPLETED_PREFIX = "MESSAGE_EVENT_COMPLETED"

        fun getTaskSuccessKey() = TASK_SUCCESS_KEY
        @JvmStatic
        fun getErrorMessageKey() = ERROR_MESSAGE_KEY
        fun getEventCompletedPrefix() = EVENT_COMPLETED_PREFIX

        // The broadcast name is the prefix joined directly to the id, e.g.
        // "MESSAGE_EVENT_COMPLETED" + "c1", sent with TASK_SUCCESS false.
        fun sendCompletionEvent(conversationId: String) {
            val bundle = Bundle().apply {
                putBoolean(TASK_SUCCESS_KEY, false)
            }
            LocalBroadcaster.sendBroadcast("$EVENT_COMPLETED_PREFIX$conversationId", bundle)
        }
    }

    fun subscribe(
        controller: ConversationController,
        brandID: String,
        conversationId: String,
        dialogId: String,
        seq: Int,
        pendingStatus: Boolean
    ) {
        // -1 means start from 0; any other seq, e.g. 7, is used as given.
        val messagesFrom = if (seq == -1) 0 else seq
        val socketUrl = controller.accountsController.getConnectionUrl(brandID)
        if (socketUrl == null) {
            SdkLog.warn(
                "SubscriptionManager",
                "The brand (wih ID: $brandID) has no connection URL!"
            )
            // Nothing is recorded when the URL is missing, so a later call can still subscribe.
            return
        }
        if (!subscriptions.containsKey(dialogId)) {
            SdkLog.warn(
                "SubscriptionManager",
                "Adding subscription for dialogId: $dialogId from seq: $messagesFrom"
            )
            subscriptions[dialogId] = true
            pendingFlags[dialogId] = pendingStatus
            val request = ConversationSubscribeRequest(
                socketUrl,
                conversationId,
                dialogId,
                messagesFrom
            )
            EventBus.getInstance().send(request)
        } else {
            SdkLog.warn(
                "SubscriptionManager",
                "Already added subscription for dialogId: $dialogId Subscription already exists!"
            )
        }
    }

    fun clearSubscriptions() {
        subscriptions.clear()
    }

    fun notifyEventReceived(dialogId: String): Boolean {
        // Unknown dialogs count as not found; a second event for the same dialog returns false
        // because the flag was already set to false.
        val found = subscriptions[dialogId] ?: false
        if (found) {
            SdkLog.warn(
                "SubscriptionManager",
                "onReceivedEvent! sending intent notification received for dialogId: $dialogId"
            )
            val resultBundle = Bundle()
            resultBundle.putBoolean(TASK_SUCCESS_KEY, true)
            LocalBroadcaster.sendBroadcast("$EVENT_COMPLETED_PREFIX$dialogId", resultBundle)
            subscriptions[dialogId] = false
        }
        return found
    }

    /**
     * Returns the stored flag (false if none) and then sets it to true, so a flag stored as false
     * reads false once and true on every later call.
     */
    fun consumePendingFlag(conversationId: String): Boolean {
        val isPending = pendingFlags[conversationId]
        pendingFlags[conversationId] = true
        return isPending ?: false
    }
}
