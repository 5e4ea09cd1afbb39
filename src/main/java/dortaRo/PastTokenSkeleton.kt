package dortaRo

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme2.ColorPalette
import skeletons.CardContainerSkeleton

@Composable
fun PastTokenSkeleton(modifier: Modifier) {
    // Modifier order matters: fillMaxWidth comes first, so the intrinsic-width request is bounded
    // by the full width it sets. Only the border colour is translucent.
    CardContainerSkeleton(
        modifier = modifier.fillMaxWidth().width(IntrinsicSize.Min),
        borderColor = ColorPalette.translucentWhite,
        content = PastTokenSkeletonLambdas.content
    )
}
