/*
 * Coordinates loading conversation history from the UMS and INCA sources and tells a history
 * thread when that work is done. updateConversations and fetchConversation each create a bounded
 * queue, mark it active in queryFinished and start a HistoryFetchTask that consumes it. Each
 * request the thread must wait for posts a QueryRequest with count +1 for its conversation index
 * before it runs, and a -1 when its callback fires, so an index whose deltas sum to zero has no
 * work left. Producers stop posting once the history thread flips the queue's queryFinished entry
 * to true. The static dialogRequestStatus map is shared by all instances and keeps a dialog from
 * being fetched twice at once.
 */
package app.conversation.tasks;

import android.text.TextUtils;

import app.conversation.BrandConfig;
import app.conversation.Conversation;
import app.conversation.ConversationData;
import app.conversation.ConversationSnapshot;
import app.conversation.ConversationUtils;
import app.conversation.DialogUtils;
import app.conversation.ResolveManager;
import app.conversation.UserData;
import app.messages.AuthSession;
import consumer.ConsumerManager;

import com.evdedex.api.response.model.ParticipantRoles;
import com.evdedex.infra.InfraHolder;
import com.evdedex.infra.LocalBroadcast;
import com.evdedex.infra.NetworkUtils;
import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.network.http.HttpException;

import data.error.ErrorCode;

import logging.LogCategory;
import app.logging.Logger2;

import messaging.commands.FetchRequest;
import messaging.commands.UmsFetchRequest;

import listeners.AuthStateListener;
import inca.IncaFetchRequest;
import model.ConversationState;

import core.ConversationController;
import core.FailureStage;
import core.FetchStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class FetchConversationManager {

    static final String TAG = "FetchConversationManager";

    /**
     * Conversations whose dialogs were found neither in memory nor in the database, keyed by
     * conversation ID, kept until refreshConversationById retries them. The map is static, so it
     * is shared by every instance.
     */
    private static Map conversationCache = new HashMap();
    /**
     * Upper limit on how many conversations in one updateConversations call have their messages
     * and participants fetched; the rest are only saved.
     */
    private final int maxConcurrentRequests = 2;
    /**
     * Fetch state per dialog ID, shared by all instances. fetchConversation skips a dialog whose
     * state is STARTED, DialogFetchCallback later writes SUCCESS or FAILURE, and
     * clearDialogRequestStatusMap empties it. ConcurrentHashMap rejects null keys, so dialog IDs
     * must be checked before use.
     */
    final static Map<String, FetchStatus> dialogRequestStatus = new ConcurrentHashMap();
    /*package*/ ResolveManager resolveManager;
    /*
     * Internal use members
     */
    protected final ConversationController sdk;
    private ConversationUtils dataRequester;
    /**
     * Read by HistoryFetchTask.addResolveMessages, where a conversation index at or above this
     * value is flagged when its dialogs are resolved. updateConversations sets it to the number of
     * conversations that fetch messages; fetchConversation sets it to 1.
     */
    int numConversationsToUpdate;
    // Use to prevent duplicate requests for fetching users of the same conversation.
    Set pendingUserIds = new HashSet();
    /**
     * Maps a dialog ID to the completion receiver that HistoryFetchTask registers for it. The
     * history loop and updateFetchHistoryListener lock the map itself around their reads and
     * writes, and updateFetchHistoryListener unregisters every entry and clears the map when a
     * fetch ends.
     */
    final HashMap<String, LocalBroadcast> dialogListeners = new HashMap<>();
    /**
     * Keyed by queue.hashCode(): false while a HistoryFetchTask is consuming that queue, true once
     * it has ended. A missing or true entry makes checkSessionActive refuse further posts.
     * ArrayBlockingQueue does not override hashCode, so the key is the queue's identity hash.
     */
    final Map<Integer, Boolean> queryFinished = new ConcurrentHashMap();

    /**
     * initManagers runs here, so dataRequester and resolveManager exist before any fetch method is
     * called.
     */
    public FetchConversationManager(ConversationController api) {
        this.sdk = api;
        initManagers();
    }

    /**
     * Check if conversation already exist in conversations history.
     */
    private boolean isConversationPresentInHistory(final ConversationData conversation, final List<ConversationData> conversations) {
        // A null conversation counts as present, which makes the caller skip it rather than
        // process it.
        if (conversation == null)
            return true;
        if (conversations == null)
            return false;

        // Matching is on conversationId only. A UMS conversation missing from the INCA list is
        // logged and reported absent, so the caller processes it from UMS.
        for (ConversationData conv : conversations) {
            if (conv.conversationId.equals(conversation.conversationId))
                return true;
        }
        Logger2.logger.warn(TAG,"isConversationPresentInHistory: UMS conversation " + conversation.conversationId + " is missing from INCA conversations list. Fetch it from UMS.");
        return false;
    }

    private void fetchDialogMessages(final ConversationData conversation,
                                     ConversationSnapshot dialog,
                                     final BlockingQueue queue,
                                     final int index,
                                     final ConversationSource source) {
        // Builds a message request for one dialog from UMS or INCA, wires a DialogFetchCallback to
        // it and posts +1 for index before sending it. The history thread then waits for the
        // matching -1 from the callback.
        final FetchRequest request;
        if(source.equals(ConversationSource.UMS)) {
            request = new UmsFetchRequest(
                    sdk,
                    conversation.brandId,
                    conversation.conversationId,
                    dialog.getDialogId(),
                    dialog.getDialogType(),
                    false);
            // UMS requests mark the conversation as pending in the conversation store.
            sdk.conversationStore.markPending(conversation.brandId, conversation.conversationId);
        } else {
            // Placeholder IDs are not fetched from INCA. Returning here posts nothing, so this
            // index gets no +1 for this dialog.
            if ("TEMP_CONVERSATION".equals(conversation.conversationId) || "TEMP_DIALOG".equals(dialog.getDialogId()))
                return;

            conversation.source = source; // Remember this is INCA conversation. will be used in case fetchDialog succeed.
            request = new IncaFetchRequest(
                    sdk,
                    conversation.brandId,
                    conversation.conversationId,
                    dialog.getDialogId(),
                    false);
        }

        request.setCallback(new DialogFetchCallback(this, dialog, queue, index, conversation, request));
        // The +1 goes in before execute so that the callback's -1 is what returns this index to
        // zero, carrying the real success flag. If the -1 came first, the count would pass through
        // -1 and reach zero on this +1, which always reports success.
        enqueueQuery(queue, index, conversation, 1);
        request.execute();
    }

    /**
     * Called with the original request and error when a token-refresh retry ends in AUTH_FAILED.
     */
    interface ErrorCallback {
        void handle(FetchRequest request, Throwable t);
    }

    /**
     * Hands the expired-token error to the consumer manager and waits for the auth outcome. t must
     * be an HttpException, or the cast below throws ClassCastException.
     */
    final void retryOnAuthFailure(final FetchRequest request, final Throwable t, final ErrorCallback onFailure) {
        final HttpException exception = (HttpException) t;
        final ConsumerManager consumerManager = InfraHolder.instance.getConsumerManager();
        final AuthStateListener self = new AuthStateListener() {
            @Override
            public void onStateChanged(ConsumerManager.AuthState oldState,
                                       ConsumerManager.AuthState newState,
                                       AuthSession oldSession,
                                       AuthSession newSession) {
                // Non-short-circuit & evaluates every operand. A retry happens only on
                // AUTH_IN_PROGRESS to AUTHENTICATED when both sessions carry brand IDs and the two
                // IDs match.
                boolean brandSwitched =
                        oldState.equals(ConsumerManager.AuthState.AUTH_IN_PROGRESS)
                        & newState.equals(ConsumerManager.AuthState.AUTHENTICATED)
                        & ConsumerManager.brandIdOf(oldSession) != null
                        & ConsumerManager.brandIdOf(newSession) != null
                        & TextUtils.equals(ConsumerManager.brandIdOf(oldSession), ConsumerManager.brandIdOf(newSession));
                boolean hasAuthFailed = newState.equals(ConsumerManager.AuthState.AUTH_FAILED);
                // On a same-brand login the listener removes itself and resends the same request.
                // That request still carries its original callback, so its result still posts to
                // the original queue.
                if (brandSwitched) {
                    consumerManager.removeStateListener(this);
                    request.execute();
                } else if (hasAuthFailed) {
                    consumerManager.removeStateListener(this);
                    onFailure.handle(request, t);
                }
            }
        };
        // The expiry handler is given a hook that resets the messages loader.
        consumerManager.handleExpiry(
                exception,
                () -> {
                    sdk.messagesLoader.reset();
                    return null;
                });
        consumerManager.addStateListener(self);
    }

    /**
     * Requests data for every agent and every controller in the conversation; fetchUserData drops
     * IDs that are already pending.
     */
    private void fetchUsersData(ConversationData conversation, boolean forceFetch, final BlockingQueue queue, int index) {
        for (String agentId : conversation.participants.agentIds) {
            fetchUserData(conversation, agentId, ParticipantRoles.Role.AGENT, forceFetch, queue, index);
        }
        for (String controllerId : conversation.participants.controllerIds) {
            fetchUserData(conversation, controllerId, ParticipantRoles.Role.CONTROLLER, forceFetch, queue, index);
        }
    }

    final void updateFetchHistoryListener(QueryRequest query, boolean timedOut) {
        if (timedOut) {
            synchronized (dialogListeners) {
                for (String dialogId : dialogListeners.keySet()) {
                    LocalBroadcast localBroadcast = dialogListeners.get(dialogId);
                    if (localBroadcast != null) {
                        // A dialog whose receiver reports isEmpty gets one more DialogQueryRequest
                        // through onQueryTimeout. The view is marked finished whether that request
                        // succeeds or fails.
                        if (localBroadcast.isEmpty()) {
                            Logger2.logger
                                    .debug(TAG, "updateFetchHistoryListener: dialog ID has no messages: " + dialogId);
                            onQueryTimeout(query, dialogId, new FetchCallback() {
                                @Override
                                public void onSuccess() {
                                    sdk.view.setFetchFinished(true);
                                }

                                @Override
                                public void onError(FailureStage stage, Throwable error) {
                                    sdk.view.setFetchFinished(true);
                                }
                            });
                        }
                        // Every receiver is unregistered, empty or not, before the map is cleared
                        // below.
                        localBroadcast.unregister();
                    }
                }
                dialogListeners.clear();
            }
        } else {
            // Without a timeout the view is marked finished at once and the receivers are left in
            // place.
            sdk.view.setFetchFinished(true);
        }
    }

    /**
     * Each session gets its own thread consuming queue. count is the number of conversation
     * indices, 0 to count-1, that must reach zero before history is complete.
     */
    private void startHistoryFetchThread(String brandId, int count, BlockingQueue queue, boolean addResolve, boolean updateUi) {
        Thread historyFetchTask = new Thread(new HistoryFetchTask(this, count, queue, addResolve, brandId, updateUi));
        historyFetchTask.start();
    }

    /**
     * Posts a delta whose success flag is always true. An InterruptedException, including the one
     * checkSessionActive raises after the session ends, is logged and the delta is dropped.
     */
    private void enqueueQuery(BlockingQueue queue, int index, ConversationData dialog, int count) {
        try {
            Logger2.logger
                    .debug(TAG, "#" + index + " Adding " + count + " to queue");
            addToQueue(queue, new QueryRequest(index, count, dialog, true));
        } catch (InterruptedException e) {
            Logger2.logger
                    .error(TAG, ErrorCode.ERR_00000067, "#" + index + " Problem adding to query messages queue", e);
        }
    }

    /**
     * Works like enqueueQuery, but the caller picks the success flag; callbacks use it with count
     * -1 to report a finished request.
     */
    final void enqueueQueryWithFlag(BlockingQueue queue, int index, ConversationData dialog, int count, boolean success) {
        try {
            Logger2.logger
                    .debug(TAG, "#" + index + " Adding " + count + " to queue");
            addToQueue(queue, new QueryRequest(index, count, dialog, success));
        } catch (InterruptedException e) {
            Logger2.logger
                    .error(TAG, ErrorCode.ERR_00000068, "#" + index + " Problem adding to query messages queue", e);
        }
    }

    /**
     * Blocks the caller until the query fits, retrying every 500 ms. The session check before each
     * try makes a producer give up, instead of waiting forever, once the history thread has
     * stopped draining this queue.
     */
    private void addToQueue(BlockingQueue queue, QueryRequest query) throws InterruptedException {
        checkSessionActive(queue);

        boolean added = queue.offer(query, 500, TimeUnit.MILLISECONDS);
        while (!added) {
            checkSessionActive(queue);
            added = queue.offer(query, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * An unregistered queue, whose entry is null, is treated the same as a finished session.
     */
    private void checkSessionActive(BlockingQueue queue) throws InterruptedException {
        Boolean hasFinishedQuerySession = queryFinished.get(queue.hashCode());
        if (hasFinishedQuerySession == null || hasFinishedQuerySession) {
            throw new InterruptedException("Query session was already finished");
        }
    }

    /**
     * After this, dialogs recorded as STARTED can be fetched again by fetchConversation.
     */
    public static void clearDialogRequestStatusMap() {
        Logger2.logger
                .debug(TAG, "clearDialogRequestStatusMap");
        dialogRequestStatus.clear();
    }

    /**
     * Publishes dialog fetch requests for conversations
     *
     * @param conversation
     * @param dialogs
     * @param forceFetch
     * @param addResolveMessage
     */
    private void fetchConversation(final Conversation conversation,
                                   ArrayList<ConversationSnapshot> dialogs,
                                   final boolean forceFetch,
                                   final boolean addResolveMessage) {

        // Uses a single history index: every dialog below posts to index 0, so the thread
        // completes once all their deltas net to zero.
        int fetchCount = 1;
        // Capacity equals the number of snapshots passed in. ArrayBlockingQueue rejects a capacity
        // below 1, so dialogs must be non-empty.
        final BlockingQueue queue = new ArrayBlockingQueue<>(dialogs.size());

        final ArrayList<ConversationSnapshot> dialogsToFetch = new ArrayList<>();
        // The check-and-mark runs under this manager's lock, so two concurrent calls on it cannot
        // both claim the same dialog.
        synchronized (FetchConversationManager.this) {
            for (ConversationSnapshot snapshot : dialogs) {
                // Null snapshots and null IDs are dropped first, because the status map cannot
                // take a null key.
                if (snapshot == null || snapshot.getDialogId() == null) {
                    continue;
                }

                // A dialog already STARTED is skipped, so repeated calls while a fetch is in
                // flight send one request per dialog. Any other state, including SUCCESS, FAILURE
                // or no entry, is fetched again.
                if (dialogRequestStatus.get(snapshot.getDialogId()) != FetchStatus.STARTED) {
                    dialogsToFetch.add(snapshot);
                    dialogRequestStatus.put(snapshot.getDialogId(), FetchStatus.STARTED);
                } else {
                    Logger2.logger.warn(TAG,"fetchConversation: Ignore request for dialogId: : " + snapshot.getDialogId());
                    continue;
                }
            }
        }
        // The session must be marked active before any post, or checkSessionActive would refuse
        // it. If every dialog was filtered out, nothing is posted and the thread ends through its
        // 5-second poll timeout.
        queryFinished.put(queue.hashCode(), false);
        startHistoryFetchThread(conversation.getBrandId(), fetchCount, queue, addResolveMessage, false);

        for (int i = 0; i < dialogsToFetch.size(); i++) {
            ConversationSnapshot dialog = dialogsToFetch.get(i);
            if (dialog != null) {
                String agentId = dialog.getAgentId();
                // Resolve flagging in HistoryFetchTask compares the index against this value. With
                // index 0 and value 1, dialogs fetched here are not flagged.
                numConversationsToUpdate = 1;
                String brandId = conversation.getBrandId();
                ConversationData data = new ConversationData(
                                                    brandId,
                                                    conversation,
                                                    dialogsToFetch);
                ConversationSource source = conversation.isUms() ?
                        ConversationSource.UMS : ConversationSource.INCA;
                Logger2.logger.warn(TAG,"Fetching dialog for " + conversation.getConversationId() +
                        " sending request to query unread messages via " + source.name());
                fetchDialogMessages(data, dialog, queue, 0, source);
                // Agent participant data is requested without a callback, so it posts nothing to
                // the queue and the thread does not wait for it.
                dataRequester.fetchParticipantsWithoutCallback(conversation.getOwnerId(), new String[]{agentId}, ParticipantRoles.Role.AGENT, dialog.getSessionId(), false, forceFetch);
            } else {
                Logger2.logger
                        .error(TAG, ErrorCode.ERR_00000065,"fetchConversation: Missing open dialog" +
                                " in conversation: " + conversation.getConversationId());
            }
        }
    }

    /**
     * Saves the conversation and its dialogs locally and, when requested, queries the dialog messages
     * and the participants' data.
     *
     * @param conversation
     * @param forceFetch   - if true the messages and participants of this conversation are fetched.
     * @param queue
     * @param index
     */
    private void processConversation(final ConversationData conversation,
                                     final boolean forceFetch,
                                     final BlockingQueue queue,
                                     final int index,
                                     final ConversationSource source) {

        // CLOSE conversations are loaded asynchronously and OPEN ones are saved at once. Any other
        // state does nothing and posts nothing for this index.
        switch (conversation.state) {
            case CLOSE: {
                sdk.conversationStore
                        .loadConversation(conversation, false)
                        .then(result -> {
                            final Conversation conv = (Conversation) result;
                            // Each dialog's messages are prepared and synced locally even when
                            // forceFetch is false; only the remote fetch depends on forceFetch.
                            for (final ConversationSnapshot dialogSnapshot : DialogUtils.getDialogSnapshots(conversation)) {
                                sdk.messageStore
                                        .prepareMessages(conversation, dialogSnapshot, false)
                                        .startSync();
                                if (!forceFetch) {
                                    continue;
                                }

                                // If the store returned no conversation, a 0 delta is posted
                                // instead, so the index still gets an entry that can count as
                                // finished.
                                if (conv != null) {

                                    Logger2.logger
                                            .debug(TAG, "Sending request to query unread messages... " +
                                                    "newer than sequence: " + conv.getLastSequence() + " source = " + source);
                                    fetchDialogMessages(conversation, dialogSnapshot, queue, index, source);

                                } else {

                                    enqueueQuery(queue, index, conversation, 0); // No need of fetching from INCA or UMS
                                }
                            }

                            // Users are requested after the dialog loop, inside the asynchronous
                            // continuation. With forceFetch, each new user ID posts its own +1.
                            fetchUsersData(conversation, forceFetch, queue, index);
                        })
                       .start();
            }
            break;
            case OPEN: {

                sdk.conversationStore.saveConversation(conversation);
                ArrayList<ConversationSnapshot> convs = DialogUtils.getDialogSnapshots(conversation);
                // findCurrentDialog may return null. In that case setCurrentDialog receives null
                // and no messages are fetched below.
                ConversationSnapshot currentDialog = DialogUtils.findCurrentDialog(convs);
                for (ConversationSnapshot item : convs) {
                    sdk.messageStore.saveDialog(item);
                }
                sdk.messageStore.setCurrentDialog(currentDialog);

                long latestConversationTTR =
                        dataRequester.getEffectiveTtr(conversation.brandId, conversation.ttrValue, conversation.manualTtr, conversation.ttrDelay);
                dataRequester.updateTtr(conversation.ttrType, latestConversationTTR, conversation.brandId);

                if (currentDialog != null) {
                    Logger2.logger.debug(TAG,"We" +
                            " have a new Current Dialog! " + currentDialog.getDialogId() + ". Sending request to query messages and update assigned agent details");
                }
                fetchUsersData(conversation, forceFetch, queue, index);
                // Only the current dialog of an OPEN conversation is fetched, and only for
                // conversations that fetch messages.
                if (forceFetch && currentDialog != null) {
                    fetchDialogMessages(conversation, currentDialog, queue, index, source);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Each user ID is requested once per history session. pendingUserIds is cleared only when
     * HistoryFetchTask ends, so a repeated ID during the session posts nothing and sends nothing.
     */
    private void fetchUserData(ConversationData conversation, final String userId, ParticipantRoles.Role role, boolean forceFetch, final BlockingQueue queue, int index) {
        boolean hasPendingRequest = pendingUserIds.contains(userId);

        if (!hasPendingRequest) {
            pendingUserIds.add(userId);
            // With forceFetch, the callback answers the +1 posted below with a -1 carrying success
            // true, on error as well as on success. A failed user lookup therefore still lets the
            // index complete.
            ResultCallback<UserData, Exception> callback = forceFetch ?
                    new ResultCallback<UserData, Exception>() {
                        @Override
                        public void onError(Exception exception) {
                            Logger2.logger
                                    .debug(TAG, "onError Bringing user data for conversation index: " + index);
                            enqueueQueryWithFlag(queue, index, conversation, -1, true);
                        }

                        @Override
                        public void onSuccess(UserData data) {
                            Logger2.logger
                                    .debug(TAG, "onSuccess Bringing user data for conversation index: " + index);
                            enqueueQueryWithFlag(queue, index, conversation, -1, true);
                        }
                    } : null;
            if (forceFetch) {
                Logger2.logger
                        .debug(TAG, "Bringing user data for conversation index: " + index + " agent: " + userId);
                // Posted before the request is sent, for the same reason as in
                // fetchDialogMessages.
                enqueueQuery(queue, index, conversation, 1);
            }

            dataRequester.fetchParticipants(conversation.ownerId,
                    new String[]{userId}, role,
                    null, false, true, callback);
        }
    }

    /**
     * One delta message on the history queue. index is the conversation slot, with -1 used as the
     * stop sentinel. count is +1 when work starts, -1 when it ends, or 0 to record the slot only.
     * success tells whether the finished work succeeded.
     */
    class QueryRequest {
        int index, count;
        ConversationData dialog;
        boolean success;

        public QueryRequest(int index, int count, ConversationData dialog, boolean success) {
            this.index = index;
            this.count = count;
            this.dialog = dialog;
            this.success = success;
        }
    }

    /**
     * Without a request or its conversation, nothing is sent and the callback never runs.
     */
    private void onQueryTimeout(QueryRequest request, final String dialogId, final FetchCallback callback) {
        if (request == null || request.dialog == null)
            return;

        Logger2.logger.info(TAG, LogCategory.DIALOGS, "QueryRequest timed out - ERR_00000066");

        // Uses the brand and conversation IDs of the query passed in, which is the last one the
        // history thread took.
        DialogQueryRequest dialogRequest = new DialogQueryRequest(
                sdk, request.dialog.brandId, request.dialog.conversationId, dialogId, true);
        dialogRequest.setCallback(callback);
        dialogRequest.execute();
    }

    private boolean isEmptyList(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * Fetches the dialogs of the given conversation, looking them up in memory first and then in the database.
     *
     * @param conversation
     */
    public void refreshConversation(final Conversation conversation) {
        // The in-memory dialog list is tried first, and the database only when it is empty.
        ArrayList<ConversationSnapshot> dialogsSnapshots = sdk.messageStore.getDialogsInMemory(conversation.getConversationId());
        // First check if we have the open dialog (in memory dialogs list), if so, fetch it
        if (dialogsSnapshots.size() == 0) {
            Logger2.logger.debug(TAG, "refreshConversation: dialogs not found in memory, checking database...");
            // Search for the dialogs in the database
            sdk.messageStore.loadDialogs(conversation.getConversationId()).then(mapResult -> {
                ArrayList<ConversationSnapshot> resultDialogs = (ArrayList<ConversationSnapshot>) mapResult;
                // With no dialogs in the database either, the conversation is parked in
                // conversationCache for refreshConversationById, and the continuation throws
                // instead of fetching.
                if (resultDialogs == null || resultDialogs.size() <= 0) {
                    // Save the conversation for later
                    conversationCache.put(conversation.getConversationId(), conversation);
                    Logger2.logger
                           .error(TAG, ErrorCode.ERR_00000064, "refreshConversation: Missing dialogs" +
                                     " for conversation ID:" + conversation.getConversationId());
                    throw new RuntimeException("refreshConversation: Missing dialogs" +
                                                     " for conversation ID:" + conversation.getConversationId());
                }
                Logger2.logger.debug(TAG, "refreshConversation: dialogs found" +
                                 " in database. Re-fetch conversation: " + conversation.getConversationId());
                fetchConversation(conversation, resultDialogs, true, false);
            }).start();

        } else {
            Logger2.logger.debug(TAG, "refreshConversation: dialogs found in memory." +
                    " Re-fetch conversation: " + conversation.getConversationId());
            // Both paths force participant fetching and skip resolve messages.
            fetchConversation(conversation, dialogsSnapshots, true, false);
        }
    }

    /**
     * Refreshes a conversation that was saved earlier because its dialogs were missing.
     *
     * @param conversationId
     */
    public void refreshConversationById(final String conversationId) {
        if (conversationId != null && conversationCache != null) {
            Conversation cachedConversation = (Conversation) conversationCache.get(conversationId);
            if (cachedConversation != null) {
                // The entry is removed before refreshing, so a refresh that again finds no dialogs
                // parks the conversation anew.
                conversationCache.remove(conversationId);
                refreshConversation(cachedConversation);
            }
        }
    }

    /**
     * @param conversation
     * @param dialogs
     */
    public void fetchConversationDialogs(Conversation conversation, ArrayList<ConversationSnapshot> dialogs) {
        boolean isBrandConnected = sdk.brandRegistry.isConnected(conversation.getBrandId());

        if (!isBrandConnected) {
            Logger2.logger
                    .warn(TAG,"Brand is not connected. can't fetch dialog for " + conversation.getConversationId());
            // The view is told the fetch ended, with false, and no session or thread is started.
            sdk.view.setFetchFinished(false);
            return;
        }

        // Unlike refreshConversation, this path adds resolve messages for closed dialogs and does
        // not force participant data.
        fetchConversation(conversation, dialogs, false, true);
    }

    /**
     * entry point when we receive conversations from servers.
     * This method will sync the DB with the conversations and dialogs that were returned from the server.
     *
     * @param brandId
     * @param uVisitorConversationList
     * @param incaConversationList
     */
    public void updateConversations(final String brandId, List<ConversationData> uVisitorConversationList, List<ConversationData> incaConversationList) {

        // When both lists are empty, nothing is processed. The brand's ready flag follows network
        // availability, and history counts as loaded only when offline: with no network, ready
        // becomes false and history loaded becomes true.
        if (isEmptyList(uVisitorConversationList) && isEmptyList(incaConversationList)) {
            synchronized (sdk.brandRegistry) {
                BrandConfig entry = sdk.brandRegistry.getBrand(brandId);
                if (entry != null) {
                    boolean ready = NetworkUtils.isNetworkAvailable();
                    entry.setReady(ready);
                    sdk.conversationStore.setHistoryLoaded(brandId, !ready);
                }
            }
            sdk.view.setFetchFinished(true); //Ensure the UI reflects that any initial fetch has finished.
            return;
        }

        int uVisitorLength = (isEmptyList(uVisitorConversationList)) ? 0 : uVisitorConversationList.size();
        int incaLength = (isEmptyList(incaConversationList)) ? 0 : incaConversationList.size();
        int conversationsCount = uVisitorLength + incaLength;
        // Example: 3 UMS conversations and 1 INCA give 4, capped to 2, so indices 0 and 1 fetch
        // messages and indices 2 and 3 are only saved.
        int dialogsCount = conversationsCount >= maxConcurrentRequests ?  // Number of conversations whose messages are fetched.
                maxConcurrentRequests : conversationsCount;
        // Keep track of the number dialogs to fetch
        numConversationsToUpdate = dialogsCount;

        if (dialogsCount > 0) {
            int updateUI = 0; // Index of the conversation being processed
            // Leaves room for two queued deltas per fetching conversation. A producer that finds
            // the queue full blocks in addToQueue until the thread drains it or the session ends.
            BlockingQueue queue = new ArrayBlockingQueue<>(dialogsCount * 2);

            queryFinished.put(queue.hashCode(), false);
            // The thread waits on indices 0 to dialogsCount-1, which match the indices given
            // forceFetch below.
            startHistoryFetchThread(brandId, dialogsCount, queue, true, true);
            if (uVisitorConversationList != null) {
                for (ConversationData conv : uVisitorConversationList) {

                    /** check if we have to process this conversation **/
                    if (conv.state == ConversationState.CLOSE && isConversationPresentInHistory(conv, incaConversationList) && sdk.conversationStore.getSource(conv.key) == ConversationSource.INCA) {
                        // A closed UMS conversation that the INCA list also holds, and that the
                        // store records as INCA, is left to the INCA loop. Skipping it does not
                        // use up an index, so the next conversation takes its slot.
                        continue;
                    }

                    // Only the first dialogsCount conversations bring their messages.
                    boolean shouldUpdateUI = updateUI < dialogsCount;
                    Logger2.logger
                            .debug(TAG, "Saving conversation #" + updateUI + " source: UMS. bringing messages: " + shouldUpdateUI);
                    processConversation(conv, shouldUpdateUI, queue, updateUI, ConversationSource.UMS);
                    updateUI ++;
                }
            }
            if (incaConversationList != null) {
                for (ConversationData conv : incaConversationList) {
                    // Indices continue from the UMS loop, so INCA conversations fetch messages
                    // only if UMS used fewer than dialogsCount slots.
                    boolean shouldUpdateUI = updateUI < dialogsCount;
                    Logger2.logger
                            .debug(TAG, "Saving conversation #" + updateUI + " source: INCA. bringing messages: " + shouldUpdateUI);
                    processConversation(conv, shouldUpdateUI, queue, updateUI, ConversationSource.INCA);
                    updateUI++;
                }
            }
            Logger2.logger
                    .debug(TAG, "Finished updating conversations in DB. waiting for query messages responses (if there is))");
        } else {
            // Just update all the conversations but DO NOT send information request to update messages.
            int i = 0;
            for (ConversationData conv : uVisitorConversationList) {
                processConversation(conv, false, null, i, ConversationSource.UMS);
                i++;
            }
            for (ConversationData conv : incaConversationList) {
                processConversation(conv, false, null, i, ConversationSource.INCA);
                i++;
            }

            sdk.view.getUiExecutor().thenRun(() -> {

                Logger2.logger
                        .debug(TAG, "Finished updating conversations in DB. waiting for query messages responses (if there is))");
                if (sdk.brandRegistry.getBrand(brandId) != null) {
                    sdk.brandRegistry.getBrand(brandId).setReady(true);
                }

            }).start();
        }
    }

    /**
     * Called from the constructor, so an override runs before a subclass's own fields are
     * initialised.
     */
    protected void initManagers() {
        this.dataRequester = new ConversationUtils(sdk);
        this.resolveManager = new ResolveManager(sdk);
    }

    /**
     * The backend a conversation came from. fetchDialogMessages picks the request type by it and
     * stores INCA on the conversation for DialogFetchCallback.
     */
    public enum ConversationSource {
        UMS,
        INCA
    }


}
