// Stand-in for the evdedex messaging SDK's encryption setting of stored chat rows (no registry serves the SDK).
package app.chat2;

import app.util4.EncryptionVersion;

public final class EncryptionSettings {
    public static final EncryptionSettings current = new EncryptionSettings();

    public EncryptionVersion encryptionVersion() {
        return EncryptionVersion.NONE;
    }
}
