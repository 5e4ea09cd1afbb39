/*
 * Rounds a Float to the nearest Int, halves upward; NaN throws.
 */
package convert

import kotlin.math.roundToInt

object DimensionConverter {
    fun roundToInt(value: Float): Int = value.roundToInt()
}
