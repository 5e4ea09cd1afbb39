package app.result;

import com.google.android.gms.common.api.internal.StatusPendingResult;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class PendingResults {

    /**
     * Wraps the given status in a new StatusPendingResult for client. A null status is rejected
     * before anything is built.
     */
    public static com.google.android.gms.common.api.PendingResult createFailedResult(Status status, com.google.android.gms.common.api.GoogleApiClient client) {
        Preconditions.checkNotNull(status, "Result must not be null");
        BasePendingResult pendingResult = new StatusPendingResult(client);
        pendingResult.setResult(status);
        return pendingResult;
    }
}
