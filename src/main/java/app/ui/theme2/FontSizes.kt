package app.ui.theme2

import androidx.compose.ui.unit.sp

/**
 * Text sizes of the loyalty cards: the large three-row text, button labels, tab badge counts and the benefit dialog's headline.
 */
object FontSizes {
    val textLg = 22.sp
    val button = 14.sp
    val badge = 10.sp
    val headline = 16.sp
}
