/*
 * Classifies the current window by its width in dp; height plays no part.
 */
package app.layout

import android.app.Activity
import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.window.layout.WindowMetricsCalculator

fun getWindowSizeClass(context: Context, density: Density): WindowSizeClass {
  val metrics =
      WindowMetricsCalculator.getOrCreate()
          .computeCurrentWindowMetrics(context as Activity)
  val bounds = metrics.bounds

  val widthDp = with(density) { bounds.width().toDp() }

  // A width of 412 dp gives Small, 700 gives Medium, and 840 or more gives Large.
  return when {
    widthDp < Dp(600f) -> WindowSizeClass.Small
    widthDp < Dp(840f) -> WindowSizeClass.Medium
    else -> WindowSizeClass.Large
  }
}
