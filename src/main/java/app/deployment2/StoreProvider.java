package app.deployment2;

import androidx.lifecycle.K_2;

/**
 * Subclasses decide which store instance getStore returns; this class holds no state.
 */
public abstract class StoreProvider {

    abstract public K_2 getStore();

}
