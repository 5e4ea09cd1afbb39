/*
 * Build-type flags: isRelease compares two identical literals ignoring case, so it always returns
 * true, and isDebug always returns false.
 */
package app.android.util;

import kotlin.text.StringsKt;

public abstract class BuildFlags {
    public static final boolean isDebug() {
        return !isRelease();
    }

    public static final boolean isRelease() {
        return StringsKt.equals("release", "release", true);
    }
}
