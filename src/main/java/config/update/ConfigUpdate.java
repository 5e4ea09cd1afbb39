/*
 * Holds the set of config keys an update changed; create wraps it.
 */
package config.update;

import java.util.Set;

public abstract class ConfigUpdate {
    public static ConfigUpdate create(Set set) {
        return new ConfigUpdateValue(set);
    }

    public abstract Set getUpdatedKeys();
}
