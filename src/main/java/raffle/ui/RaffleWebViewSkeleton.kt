package raffle.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme2.ColorPalette
import skeletons.CardContainerSkeleton

/**
 * The raffle page's placeholder while its web view loads (RaffleWebViewSkeleton.java is its compiled
 * form): a full-width card skeleton on indigo with a navy border.
 */
@Composable
fun RaffleWebViewSkeleton(modifier: Modifier = Modifier) {
    CardContainerSkeleton(
        modifier.fillMaxWidth(),
        ColorPalette.indigo,
        ColorPalette.navy,
        RaffleWebViewSkeletonSingletons.skeletonContent,
    )
}
