package app.util4

import android.content.Context

object DensityUtils {
    /**
     * Converts pixels to the equivalent dp, depending on device density.
     */
    @JvmStatic
    fun pxToDp(px: Float, context: Context): Float {
        // Example: 300 px at density 2.0 gives 150 dp.
        return px / context.resources.displayMetrics.density
    }

    /**
     * Converts pixels to the equivalent sp. For text size.
     */
    @JvmStatic
    fun pxToSp(px: Float, context: Context): Float {
        // scaledDensity includes the user's font scale.
        return px / context.resources.displayMetrics.scaledDensity;
    }
}
