package app.rewards;

import kotlin.text.StringsKt;

public final class StringFormatter {
    public String format(String str, int i) {
        // Null input returns null instead of throwing.
        if (str != null) {
            return StringsKt.U(str, "{0}", String.valueOf(i), false, 4, null);
        }
        return null;
    }
}
