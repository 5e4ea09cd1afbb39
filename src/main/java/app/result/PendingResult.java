/*
 * Abstract result holder with one abstract method, which registers a callback that receives a
 * Status.
 */
package app.result;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult {

    public interface ResultCallback {
        void onResult(Status status);
    }

    public abstract void setResultCallback(ResultCallback callback);
}
