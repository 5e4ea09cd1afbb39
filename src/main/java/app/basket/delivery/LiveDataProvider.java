package app.basket.delivery;

import androidx.lifecycle.LiveData;

/**
 * The raw LiveData return type leaves the value type to each subclass.
 */
public abstract class LiveDataProvider {
    public abstract LiveData getLiveData();
}
