package theme

import androidx.compose.ui.unit.sp

/**
 * The loyalty screens' small print size.
 */
object AppTextSizes {
    val small = 12.sp
}
