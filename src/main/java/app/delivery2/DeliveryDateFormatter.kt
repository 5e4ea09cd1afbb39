/*
 * Builds localized estimated-delivery text for a prediction, gated by the EDD setting. Both
 * message functions return null when that setting is off or either date bound is missing.
 * Otherwise formatRange renders one date or a range, a string resource wraps it, and HTML
 * conversion turns the result into a Spanned. Dates are formatted in the mandator's locale, not
 * the Context's.
 */
package app.delivery2

import android.content.Context
import android.text.Spanned
import android.text.format.DateFormat
import app.locator2.RepositoryLocator
import app.ui.util.htmlToSpanned
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import java.text.SimpleDateFormat
import java.util.Date

fun EstimatedDeliveryDatePrediction.getDeliveryMessage(context: Context): CharSequence? {
    if (!RepositoryLocator.instance.settingsRepository.isEddEnabled()) return null
    val message = formatRange(this, context) ?: return null
    // With a cutoff, the cutoff resource gets the range text and cutoffLocale; if that HTML
    // converts to null, or there is no cutoff, the plain message is used.
    return if (cutoffLocale != null) {
        val cutoffMessage =
            context.getString(R.string.estimatedDeliveryDateCutoffFmt, message, cutoffLocale)
        cutoffMessage.htmlToSpanned() ?: getFallbackMessage(context)
    } else getFallbackMessage(context)
}

fun EstimatedDeliveryDatePrediction.getFallbackMessage(context: Context): CharSequence? {
    if (!RepositoryLocator.instance.settingsRepository.isEddEnabled()) return null
    val message = formatRange(this, context) ?: return null
    return formatDeliveryMessage(context, message)
}

fun formatDeliveryMessage(context: Context, dateString: String): Spanned? =
    context.getString(R.string.estimatedDeliveryDateFmt, dateString).htmlToSpanned()

fun Date.formatDate(skeleton: String): String {
    val mandator = RepositoryLocator.instance.settingsRepository.getMandator()
    // getBestDateTimePattern orders the skeleton's fields for the mandator's locale, so the same
    // skeleton can print differently per mandator.
    val bestDateTimePattern = DateFormat.getBestDateTimePattern(
        mandator.locale, skeleton
    )

    return SimpleDateFormat(bestDateTimePattern, mandator.locale).format(this)
}

fun Date.formatDayOfMonth(): String = formatDate("d")

fun Date.formatWeekday(): String = formatDate("EEEE")

fun Date.formatMonthDay(): String = formatDate("MMMM d")

fun Date.formatMonthFull(): String = formatDate("MMMM")

fun Date.formatMonthShort(): String = formatDate("MMM")

private fun formatRange(prediction: EstimatedDeliveryDatePrediction, context: Context): String? {
    val earliest = prediction.earliest ?: return null
    val latest = prediction.latest ?: return null

    // Date equality is exact to the millisecond, so two times on the same day still take the range
    // branch.
    return if (earliest == latest) {
        earliest.formatMonthDay()
    } else {
        context.getString(
            R.string.estimatedDeliveryDateRangeFmt,
            earliest.formatMonthDay(),
            latest.formatMonthDay()
        )
    }
}
