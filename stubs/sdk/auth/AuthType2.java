// Stand-in for the evdedex messaging SDK's authentication type (no registry serves the SDK).
package auth;

/** SIGN_UP: the consumer signs up anonymously; AUTH: the host app hands over a code or JWT; UN_AUTH: the consumer stays anonymous. */
public enum AuthType2 {
    SIGN_UP(0),
    AUTH(1),
    UN_AUTH(2);

    private final int value;

    AuthType2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AuthType2 fromValue(int value) {
        for (AuthType2 type : values()) {
            if (type.value == value) return type;
        }
        return SIGN_UP;
    }
}
