/*
 * Consumes one history session's queue on its own thread, summing each conversation index's
 * deltas. It stops when every index from 0 to count-1 stands at zero, the socket is reported not
 * ready, a 5-second poll comes back empty, or the network is lost. When an index reaches zero
 * after a successful fetch of a closed conversation, it asks ResolveManager to add resolve
 * messages and tracks each pending ResolveCallback. Its finally block closes the session for
 * producers and clears the pending user IDs. It then either ends the fetch itself or leaves that
 * to the last ResolveCallback.
 */
package app.conversation.tasks;

import app.conversation.ConversationData;
import app.conversation.ConversationSnapshot;
import app.conversation.DialogUtils;

import android.util.SparseIntArray;

import com.evdedex.api.response.model.DialogData;
import com.evdedex.infra.LocalBroadcast;
import com.evdedex.infra.NetworkUtils;
import com.evdedex.infra.ResultCallback;

import model.CloseReason;
import model.ConversationState;
import model.DialogState;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

class HistoryFetchTask implements Runnable {
    private static final String TAG = "FetchConversationManager";

    final FetchConversationManager manager;
    /**
     * Number of conversation indices the session must see reach zero.
     */
    final int count;
    final BlockingQueue queue;
    final boolean addResolveMessage;
    LocalBroadcast listener;
    final String brandId;
    final boolean updateUi;

    HistoryFetchTask(FetchConversationManager manager, int count, BlockingQueue queue, boolean addResolveMessage, String brandId, boolean updateUi) {
        this.manager = manager;
        this.count = count;
        this.queue = queue;
        this.addResolveMessage = addResolveMessage;
        this.brandId = brandId;
        this.updateUi = updateUi;
    }

    /**
     * Resolves each closed dialog of the conversation with one shared callback. The last argument
     * is true when the index is at or above the manager's numConversationsToUpdate.
     */
    private void addResolveMessages(FetchConversationManager.QueryRequest queryRequest,
                                    ResultCallback<Void, Exception> callback) {
        ConversationData conv = queryRequest.dialog;
        Logger2.logger
                .debug(TAG, "Adding resolve message to " + conv.conversationId +" index = " + queryRequest.index + " numConversationToUpdateUI = " + manager.numConversationsToUpdate) ;
        for (ConversationSnapshot snapshot : DialogUtils.getDialogSnapshots(conv)) {
            if (snapshot.getState() == DialogState.CLOSE) {
                manager.resolveManager.resolveDialog(conv.ownerId,
                        snapshot, conv.getLastSequence(), snapshot.getCloseReason(), queryRequest.index >= manager.numConversationsToUpdate, callback);
            }
        }
    }

    /**
     * True for a closed conversation, or for an open one that holds at least one closed dialog.
     */
    private boolean needsResolve(final ConversationData dialog) {
        if (dialog.state == ConversationState.CLOSE) {
            return true;
        } else {
            for (ConversationSnapshot snapshot : DialogUtils.getDialogSnapshots(dialog)) {
                if (snapshot.getState() == DialogState.CLOSE) {
                    return true;
                }
            }
        }
        return false;
    }

    private void registerReceiver()
    {
        // A socket-ready broadcast reporting false unregisters this receiver and posts the index
        // -1 sentinel, which run treats like a timeout. queue.add throws IllegalStateException
        // rather than waiting if the queue is full.
        listener = new LocalBroadcast.LocalBroadcastBuilder()
            .withAction("BROADCAST_KEY_SOCKET_READY_ACTION")
            .build((context, intent) -> {
                boolean socketAvailable =
                    intent.getBooleanExtra("BROADCAST_KEY_SOCKET_READY_EXTRA", false);
                if (!socketAvailable) {
                    if (listener != null) {
                        listener.unregister();
                    }
                    FetchConversationManager.QueryRequest queryRequest =
                        manager.new QueryRequest(
                            -1, -1, null, false);
                    queue.add(queryRequest);
                }
            });
    }

    /**
     * Marks the brand ready if it is registered, not yet ready and connected, then lets the
     * manager finish the dialog receivers.
     */
    protected void finishFetch(FetchConversationManager.QueryRequest queryRequest, boolean timedOut) {
        if (manager.sdk.brandRegistry.getBrand(brandId) != null && !manager.sdk.brandRegistry.getBrand(brandId).isReady()
                && manager.sdk.brandRegistry.isConnected(brandId)) {
            manager.sdk.brandRegistry.getBrand(brandId).setReady(true);
        }
        manager.updateFetchHistoryListener(queryRequest, timedOut);
        Logger2.logger.debug(TAG, "Finished fetching messages from history ! ");
    }

    /**
     * Complete only when every index from 0 to count-1 has an entry equal to zero; the default of
     * -1 makes an index that never posted count as unfinished. Example with count 2: {0:0} fails
     * on index 1, {0:0, 1:0} passes, and {0:1, 1:0} fails on index 0.
     */
    protected boolean isHistoryComplete(SparseIntArray counts) {
        if (counts.get(count - 1, -1) == 0) {
            for (int i = 0; i < count; i++) {

                if (counts.get(i, -1) != 0) {
                    return false;
                }
                if (i == count - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override public void run() {
        boolean isTimeout = false;
        boolean failed = false;

        // Last request received from the queue
        FetchConversationManager.QueryRequest queryRequest = null;
        // ResolveCallbacks still waiting; each removes itself when resolveDialog answers.
        ArrayList pendingCallbacks = new ArrayList();
        try {
            registerReceiver();
            // just make sure counts array will take enough space
            SparseIntArray counts = new SparseIntArray(count);
            boolean historyComplete = false;
            while (!historyComplete) {
                // Losing the network ends the session as a failure through the catch below.
                if (!NetworkUtils.isNetworkAvailable()) {
                    Logger2.logger
                            .debug(TAG, "Can't fetch history from server. no network. ");
                    throw new IllegalStateException("Can't fetch history from server.  no network.");
                }
                // A 5-second wait with nothing posted is treated as a timeout.
                FetchConversationManager.QueryRequest polled =
                        (FetchConversationManager.QueryRequest) queue.poll(5, TimeUnit.SECONDS);

                if (polled != null) {
                    // A receiver for each dialog's completed event is registered once per dialog
                    // ID. When the event fires, the receiver unregisters itself but leaves its map
                    // entry for updateFetchHistoryListener.
                    if (polled.dialog != null && polled.dialog.dialogs != null) {
                        for (DialogData data : polled.dialog.dialogs) {
                            final String dialogId = data.dialogId;
                            // Register listener for messages per dialogId
                            synchronized (manager.dialogListeners) {
                                if (manager.dialogListeners.get(dialogId) == null) {
                                    LocalBroadcast queueReceiver =
                                            new LocalBroadcast.LocalBroadcastBuilder()
                                                        .withAction(
                                                        SubscriptionManager.Companion.getEventCompletedPrefix()
                                                                + dialogId).build((context, intent) -> {
                                                                 LocalBroadcast localBroadcast = manager.dialogListeners.get(dialogId);
                                                                 if (localBroadcast != null) {
                                                                     localBroadcast.unregister();
                                                                 }
                                                             });
                                    manager.dialogListeners.put(dialogId, queueReceiver);
                                }
                            }
                        }
                    }
                    Logger2.logger
                            .debug(TAG, "waitFetchConversationFinished: didDialogGetMessages == " + manager.dialogListeners.size());
                    // Remembered so that finishFetch and ResolveCallback can pass the last query
                    // along.
                    queryRequest = polled;
                }

                if (polled == null || polled.index == -1) {
                    // Timeout occurred on poll (5 seconds) or the socket is not ready
                    Logger2.logger
                            .warning(TAG, "Fetching history thread was interrupted or timeout expired");
                    isTimeout = true;
                    historyComplete = true;
                } else {
                    int index = polled.index;
                    boolean success = polled.success;
                    // SparseIntArray.get returns 0 for an unseen index, so the first delta starts
                    // from zero. Example: a +1 from a dialog fetch, a +1 from a user fetch, then
                    // two -1s give 1, 2, 1, 0.
                    int newValue = counts.get(index) + polled.count;
                    counts.put(polled.index, newValue);

                    Logger2.logger
                            .debug(TAG, "query maps requests " + counts + " new value = " + newValue
                                    + " addResolveMessage = " + addResolveMessage + " success = " + success);

                    if (newValue == 0) {
                        ConversationData conv = polled.dialog;
                        // Resolve messages are added only once an index nets to zero, only for a
                        // successful result, only in sessions that ask for them, and not for
                        // conversations closed by TIMEOUT or SYSTEM.
                        if (success && addResolveMessage && needsResolve(conv)) {
                            CloseReason reason = conv.closeReason;
                            if (reason != CloseReason.TIMEOUT && reason != CloseReason.SYSTEM) {
                                ResultCallback<Void, Exception> callback;
                                callback = new ResolveCallback(this, pendingCallbacks, counts, queryRequest);
                                pendingCallbacks.add(callback);
                                addResolveMessages(polled, callback);
                            }
                        }
                        // Checked only when some index hits zero, since completion needs every
                        // index at zero.
                        historyComplete = isHistoryComplete(counts);
                    }
                }
            }
            // Clearing counts tells ResolveCallback that the loop has ended. On failure this line
            // is skipped, so pending callbacks do not call finishFetch.
            counts.clear();
        } catch (Exception e) {
            Logger2.logger
                    .exception(TAG, "Failed fetching messages from history: ", e);
            failed = true;
        } finally {
            // From here on, checkSessionActive throws for producers, so late callbacks post
            // nothing and cannot block on a full queue.
            manager.queryFinished.put(queue.hashCode(), true);
            // Frees the user IDs so the next session can request them again.
            manager.pendingUserIds.clear();
            if (listener != null) {
                listener.unregister();
            }
            // History is flagged loaded only for sessions started with updateUi that timed out or
            // failed.
            manager.sdk.conversationStore.setHistoryLoaded(brandId, updateUi && (isTimeout || failed));
            // With resolves still pending after the loop ended without failure, the last
            // ResolveCallback calls finishFetch instead.
            if (!failed && !pendingCallbacks.isEmpty()) {
                Logger2.logger.debug(TAG,
                        "Finished fetching messages from history but we are still waiting for Resolve messages to be added to DB...");
            } else {
                finishFetch(queryRequest, isTimeout || failed);
            }
        }
    }
}
