/*
 * Supplies an id and an id token, each as an asynchronous Task.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface IdTokenProvider {

	Task getId();

	Task getIdToken(boolean forceRefresh);

}
