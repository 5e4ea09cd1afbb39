/*
 * Numbered API versions, each exposing its integer, 1 to 4, through getValue().
 */
package chat.sdk;

public enum ApiVersion {
    VERSION_1(1),
    VERSION_2(2),
    VERSION_3(3),
    VERSION_4(4);


    private final int value;


    ApiVersion(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
