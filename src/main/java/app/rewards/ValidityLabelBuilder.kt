/*
 * Builds a Compose label from an availability text and a time frame, both upper-cased, with only
 * the time frame drawn in the BOSS brand colour.
 */
package app.rewards

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.content.Brand
import de.renrifen.mad.core.common.safeLet
import extensions.getBrandColor
import java.util.Locale

class ValidityLabelBuilder {

    fun buildLabel(availability: String?, timeFrame: String?):  AnnotatedString? {
        // formatLabel runs only through safeLet with both values.
        return safeLet(availability, timeFrame) { avail, frame ->
            formatLabel(avail, frame)
        }

    }

    /**
     * Example: "available" and "until friday" give "AVAILABLE UNTIL FRIDAY", with only "UNTIL
     * FRIDAY" in the brand colour.
     */
    private fun formatLabel(availability: String, timeFrame: String) =
        buildAnnotatedString {
            append(availability.uppercase(Locale.ROOT))
            append(" ")
            withStyle(SpanStyle(color = Brand.BOSS.getBrandColor())) {
                append(timeFrame.uppercase(Locale.ROOT))
            }
        }
}
