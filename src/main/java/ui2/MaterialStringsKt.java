/*
 * Resolves a string resource during composition from the LocalContext resources, with trace
 * markers around the lookup.
 */
package ui2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class MaterialStringsKt {
    public static final String getString2(int resId, androidx.compose.runtime.Composer composer, int flags) {
        // Trace markers run only when isTraceInProgress() is true and must stay paired.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-907677715, flags, -1, "androidx.compose.material3.internal.getString (Strings.android.kt:30)");
        }
        // The configuration value is discarded; consuming it makes this composition read
        // LocalConfiguration, so a configuration change can recompose the caller and fetch the
        // string again.
        composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        // resId goes straight to Resources.getString, which throws Resources.NotFoundException for
        // an unknown id.
        String string = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getString(resId);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return string;
    }
}
