/*
 * Hands out one Factory object, created once when this class is initialised.
 */
package holder;

public abstract class InstanceHolder {
    private static final Components.Defaults.Factory instance = new Components.Defaults.Factory();

    public static final Components.Defaults.Factory getInstance() {
        return instance;
    }
}
