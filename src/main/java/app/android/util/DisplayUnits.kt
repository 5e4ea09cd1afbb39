package app.android.util

import android.content.Context
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels for the context's display.
 */
fun toPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
