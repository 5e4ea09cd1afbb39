/*
 * Abstract source of a store, exposed to observers as untyped LiveData.
 */
package app.deployment2;

import androidx.lifecycle.LiveData;

public abstract class StoreProvider {

    abstract public LiveData getStore();

}
