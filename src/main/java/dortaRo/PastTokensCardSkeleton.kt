/*
 * Renders the past tokens card placeholder as a full-width CardContainerSkeleton with prebuilt
 * content, passing translucent white as its color rather than as a border colour.
 */
package dortaRo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme2.ColorPalette
import skeletons.CardContainerSkeleton

@Composable
fun PastTokensCardSkeleton(modifier: Modifier) {
    CardContainerSkeleton(
        modifier = modifier.fillMaxWidth(),
        color = ColorPalette.translucentWhite,
        content = PastTokensCardSkeletonLambdas.content
    )
}
