/*
 * Returns the system bars insets for use during composition by delegating to
 * WindowInsets.systemBars. Trace markers wrap the call only while tracing is in progress.
 */
package ui2;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;

public abstract class SystemBarsDefaultInsetsKt {
    public static final WindowInsets getSystemBarsForVisualComponents(WindowInsets.Companion companion, androidx.compose.runtime.Composer composer, int flags) {
        // The start and end markers are each guarded by the same check, so they are emitted
        // together or not at all.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(2011811170, flags, -1, "androidx.compose.material3.internal.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:23)");
        }
        // flags & 14 keeps only the bits of value 2, 4 and 8 from flags.
        WindowInsets insets = WindowInsets_androidKt.getSystemBars(companion, composer, flags & 14);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return insets;
    }
}
