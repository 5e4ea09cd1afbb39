/*
 * Tracks one pending resolve request for a HistoryFetchTask and ends the fetch when it is the
 * last. Success and error are handled alike: the callback drops itself from the shared pending
 * list. Only when that list is empty and the loop has cleared counts does it call finishFetch with
 * timedOut false.
 */
package app.conversation.tasks;

import android.util.SparseIntArray;

import com.evdedex.infra.ResultCallback;

import app.logging.Logger2;

import java.util.ArrayList;

class ResolveCallback implements ResultCallback<Void, Exception> {
    private static final String TAG = "FetchConversationManager";

    final HistoryFetchTask task;
    final ArrayList pendingCallbacks;
    final SparseIntArray counts;
    final FetchConversationManager.QueryRequest request;

    ResolveCallback(HistoryFetchTask task, ArrayList pendingCallbacks, SparseIntArray counts, FetchConversationManager.QueryRequest query) {
        this.task = task;
        this.pendingCallbacks = pendingCallbacks;
        this.counts = counts;
        this.request = query;
    }

    private void removeAndFinish() {
        pendingCallbacks.remove(this);
        if (pendingCallbacks.isEmpty() && counts.size() == 0) {
            task.finishFetch(request,false);
        }
    }

    @Override public void onError(Exception e) {
        Logger2.logger.exception(TAG, "Failed adding resolve message.", e);
        removeAndFinish();
    }

    @Override public void onSuccess(Void v) { removeAndFinish(); }
}
