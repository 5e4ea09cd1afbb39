/*
 * Turns a timestamp into a chat date label: the today text, the yesterday text, or a formatted
 * short date.
 */
package app.chat.headers

import android.content.Context
import android.text.format.DateUtils
import app.util4.DateUtil
import com.evdedex.infra.messaging_ui.R
import java.text.DateFormat

fun Context.formatDateLabel(timestamp: Long): String {
    return when {
        // Labels come from resources on each call, so they follow the current configuration.
        DateUtils.isToday(timestamp) -> resources.getString(R.string.lp_today)
        DateUtil.isYesterday(timestamp) -> resources.getString(R.string.lp_yesterday)
        else -> DateUtil.formatDate(resources.getString(R.string.lp_date_format), DateFormat.SHORT, timestamp)
    }
}
