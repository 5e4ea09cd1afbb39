package app.lifecycle2;

import androidx.lifecycle.LiveData;

/**
 * Subclasses decide which LiveData instance getLiveData returns.
 */
public abstract class LiveDataHolder {
    public abstract LiveData getLiveData();
}
