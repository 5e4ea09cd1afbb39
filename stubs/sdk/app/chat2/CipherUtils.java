// Stand-in for the evdedex messaging SDK's text cipher of stored chat rows (no registry serves the SDK).
package app.chat2;

import app.util4.EncryptionVersion;

/** Encrypts and decrypts stored texts by their version; NONE (the only version here) keeps them as they are. */
public final class CipherUtils {
    private CipherUtils() {}

    public static String encrypt(EncryptionVersion version, String text) {
        return text;
    }

    public static String decrypt(EncryptionVersion version, String text) {
        return text;
    }
}
