/*
 * Interface for any object that can report a Status.
 */
package app.result;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
