/*
 * Replaces every "{0}" in a string with the integer; null input returns null.
 */
package app.rewards;

import kotlin.text.StringsKt;

public final class StringFormatter {
    public String format(String str, int i) {
        if (str != null) {
            return str.replace("{0}", String.valueOf(i));
        }
        return null;
    }
}
