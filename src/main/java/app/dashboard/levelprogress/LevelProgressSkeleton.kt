/*
 * Draws a loading placeholder made of a two-line text block at 60% width, a full-width 10dp bar
 * and a row of placeholder lines, with base spacing between them. The layout is fixed. Only the
 * outer modifier comes from the caller.
 */
package app.dashboard.levelprogress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme2.ColorPalette
import be.TokenDefaults
import skeletons.LineSkeleton
import skeletons.RectangleSkeleton

@Composable
fun LevelProgressSkeleton(
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        LineSkeleton(
            modifier = Modifier.fillMaxWidth(
                fraction = 0.6f
            ),
            lines = 2
        )
        Spacer(
            modifier = Modifier.height(
                TokenDefaults.baseSpacing
            )
        )
        // A full-width bar, 10dp tall, drawn in the forest colour.
        RectangleSkeleton(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp),
            color = ColorPalette.forest
        )
        Spacer(
            modifier = Modifier.height(
                TokenDefaults.baseSpacing
            )
        )
        // The weights 3, 1.5 and 1 split the row's available width into 5.5 parts. The first
        // skeleton gets 3/5.5 (about 55%), the spacer 1.5/5.5 (about 27%) and the last skeleton
        // 1/5.5 (about 18%).
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LineSkeleton(
                modifier = Modifier.weight(3f),
                lines = 2
            )
            Spacer(
                modifier = Modifier.weight(1.5f)
            )
            LineSkeleton(
                modifier = Modifier.weight(1f)
            )
        }
    }
}
