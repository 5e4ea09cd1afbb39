package listeners;

import config.Config;

/**
 * Listener for callback changing in a config.
 */
public interface ConfigListener extends BaseListener {
    /**
     * Fired when config is changed.
     */
    void onConfigChanged(Config config);
}
