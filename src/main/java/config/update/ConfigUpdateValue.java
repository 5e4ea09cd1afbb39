/*
 * Value implementation behind ConfigUpdate.create whose equality and hash depend only on the key
 * set.
 */
package config.update;

import java.util.Set;

final class ConfigUpdateValue extends ConfigUpdate {
    private final Set updatedKeys;

    ConfigUpdateValue(Set set) {
        // Null is rejected here, so getUpdatedKeys never returns null.
        if (set == null) {
            throw new NullPointerException("Null updatedKeys");
        }
        this.updatedKeys = set;
    }

    public Set getUpdatedKeys() {
        return this.updatedKeys;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any ConfigUpdate with an equal key set, not only this class.
        if (obj instanceof ConfigUpdate) {
            return this.updatedKeys.equals(((ConfigUpdate) obj).getUpdatedKeys());
        }
        return false;
    }

    public int hashCode() {
        return this.updatedKeys.hashCode() ^ 1000003;
    }

    public String toString() {
        return "ConfigUpdate{updatedKeys=" + this.updatedKeys + "}";
    }
}
