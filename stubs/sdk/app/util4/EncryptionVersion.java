// Stand-in for the evdedex messaging SDK's encryption version of stored chat rows (no registry serves the SDK).
package app.util4;

/** How a stored text is encrypted; rows keep it as its ordinal. This stand-in's CipherUtils keeps texts plain in every version. */
public enum EncryptionVersion {
    NONE,
    VERSION_1;

    public static EncryptionVersion fromValue(int value) {
        return values()[value];
    }
}
