/*
 * Reports the result of one dialog message request back to the history-fetch queue that started
 * it. Each outcome records the dialog's status in the shared static status map. It then posts a
 * QueryRequest with count -1 for the same conversation index, which cancels the +1 that
 * fetchDialogMessages posted before executing the request.
 */
package app.conversation.tasks;

import app.conversation.ConversationData;
import app.conversation.ConversationSnapshot;

import http.HttpErrorUtils;

import messaging.commands.FetchRequest;

import core.FailureStage;
import core.FetchStatus;

import java.util.concurrent.BlockingQueue;

class DialogFetchCallback implements FetchCallback {
    final FetchConversationManager manager;
    final ConversationSnapshot dialog;
    final BlockingQueue queue;
    final int index;
    final ConversationData conversation;
    final FetchRequest request;

    DialogFetchCallback(FetchConversationManager manager,
                        ConversationSnapshot dialog,
                        BlockingQueue queue,
                        int index, ConversationData conversation, FetchRequest request)
    {
        this.manager = manager;
        this.dialog = dialog;
        this.queue = queue;
        this.index = index;
        this.conversation = conversation;
        this.request = request;
    }

    @Override public void onSuccess() {
        FetchConversationManager.dialogRequestStatus.put(dialog.getDialogId(), FetchStatus.SUCCESS);
        // The success flag travels with the -1, so the history thread knows whether it may add
        // resolve messages once this index reaches zero.
        manager.enqueueQueryWithFlag(queue, index, conversation, -1, true);
        if (conversation.source == FetchConversationManager.ConversationSource.INCA) {
            manager.sdk.conversationStore.removePending(conversation.brandId, conversation.conversationId);
        }
    }

    @Override public void onError(FailureStage stage, Throwable t) {
        // An invalid-token failure is held back until the auth state settles. A re-executed
        // request reports through this same callback, and only a final AUTH_FAILED reaches the
        // lambda below.
        if (HttpErrorUtils.isInvalidTokenError(t)) {
            manager
                .retryOnAuthFailure(
                    request,
                    t,
                    (failedRequest, failure) -> {
                        FetchConversationManager.dialogRequestStatus.put(dialog.getDialogId(), FetchStatus.FAILURE);
                        manager
                            .enqueueQueryWithFlag(
                                queue, index, conversation, -1, false);
                    });
        } else {
            FetchConversationManager.dialogRequestStatus.put(dialog.getDialogId(), FetchStatus.FAILURE);
            manager.enqueueQueryWithFlag(queue, index, conversation, -1, false);
        }
    }
}
