/*
 * Turns a localized template and a date into one upper-cased AnnotatedString in which only the
 * date carries the brand colour. The date takes the place of the first "{0}" when the template has
 * one; otherwise it follows the whole template after a space.
 */
package loyalty.redemption

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import app.content.Brand
import extensions.getBrandColor

/*
 * Builds the upper-cased locked availability text with the date highlighted in the brand colour
 */
class LabelFormatter {
    fun formatLockedAvailability(
        formattedDate: String,
        lockedAvailability: String,
        brand: Brand
    ): AnnotatedString {
        val labelBuilder = AnnotatedString.Builder()
        // Only the first placeholder is replaced. For example, "Opens {0} only" with "May 3" gives
        // "OPENS ", then a coloured "MAY 3", then " ONLY".
        val index = lockedAvailability.indexOf("{0}")
        if (index != -1) {
            labelBuilder.append(
                lockedAvailability.substring(
                    startIndex = 0,
                    endIndex = index
                ).uppercase()
            )

            labelBuilder.withStyle(
                style = SpanStyle(
                    color = brand.getBrandColor()
                )
            ) {
                labelBuilder.append(formattedDate.uppercase())
            }
            // 3 is the length of the "{0}" placeholder
            labelBuilder.append(lockedAvailability.substring(startIndex = index + 3).uppercase())
        } else {
            labelBuilder.append(lockedAvailability.uppercase())
            // With no placeholder the date goes at the end, and the space before it sits inside
            // the coloured span.
            labelBuilder.withStyle(
                SpanStyle(
                    color = brand.getBrandColor()
                )
            ) {
                labelBuilder.append(" ")
                labelBuilder.append(formattedDate.uppercase())
            }
        }
        return labelBuilder.toAnnotatedString()
    }
}
