/*
 * Loading placeholder laid out as a column: a short line, a small gap, a longer line, a large gap,
 * then a full-width block.
 */
package app.player.levelvideo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import skeletons.LineSkeleton
import skeletons.RectangleSkeleton
import theme.AppTypography
import be.TokenDefaults

@Composable
fun WelcomeSkeleton(modifier: Modifier) {
    Column(modifier = modifier) {
        // The first line fills 40% of the width in the secondary text colour, and the second line
        // fills 80% in the primary colour.
        LineSkeleton(
            modifier = Modifier.fillMaxWidth(0.4f),
            color = AppTypography.secondary.color
        )
        Spacer(
            modifier = Modifier.height(TokenDefaults.spacingSmall)
        )
        LineSkeleton(
            modifier = Modifier.fillMaxWidth(0.8f),
            color = AppTypography.primary.color
        )
        Spacer(
            modifier = Modifier.height(TokenDefaults.spacingLarge)
        )
        // The full-width block is fixed at 300dp tall.
        RectangleSkeleton(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
        )
    }
}
