/*
 * Draws a centred row of small round dots, one per page, with the dot at currentPage in the
 * primary color and the rest in the secondary color.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme2.ColorPalette

@Composable
fun PageIndicator(
    modifier: Modifier = Modifier,
    currentPage: Int,
    pageCount: Int,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // A pageCount of zero draws no dots, and a currentPage outside 0 until pageCount leaves
        // every dot secondary; e.g. currentPage 1 of 3 colors only the middle dot.
        repeat(pageCount) { iteration ->
            val color = if (currentPage == iteration) {
                ColorPalette.primary
            } else {
                ColorPalette.secondary
            }

            // Padding comes before clip and background, so only the 4 dp circle is colored and
            // each dot takes 16 dp of width, leaving 12 dp between neighbours.
            Box(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(4.dp),
            )
        }
    }
}
