package app.result;

import app.pending.ApiPendingResult;

import app.checks.Checks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class PendingResults {

    /**
     * Wraps the given status in a new ApiPendingResult for client. A null status is rejected
     * before anything is built.
     */
    public static PendingResult createFailedResult(Status status, com.google.android.gms.common.api.c_2 client) {
        Checks.checkNotNull(status, "Result must not be null");
        BasePendingResult pendingResult = new ApiPendingResult(client);
        pendingResult.e(status);
        return pendingResult;
    }
}
