package app.lifecycle2;

import androidx.lifecycle.K_2;

/**
 * Subclasses decide which K_2 instance getLiveData returns.
 */
public abstract class LiveDataHolder {
    public abstract K_2 getLiveData();
}
