/*
 * Shares a lazily created main-looper Handler for drawable scheduling. It also converts a
 * drawable's intrinsic dimensions to a Compose Size, falling back to Unspecified when either
 * dimension is negative.
 */
package app.painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal object DrawableUtils {

    private val mainHandlerLazy = lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }
    val mainHandler: Handler get() = mainHandlerLazy.value

    fun intrinsicSizeOf(drawable: Drawable): Size {
        return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    }
}
