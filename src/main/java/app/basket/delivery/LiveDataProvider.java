package app.basket.delivery;

import androidx.lifecycle.K_2;

/**
 * The raw K_2 return type leaves the value type to each subclass.
 */
public abstract class LiveDataProvider {
    public abstract K_2 getLiveData();
}
