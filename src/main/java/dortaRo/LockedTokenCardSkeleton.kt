/*
 * Renders the locked token card placeholder as a CardContainerSkeleton with the caller's modifier
 * and prebuilt content.
 */
package dortaRo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import skeletons.CardContainerSkeleton

@Composable
fun LockedTokenCardSkeleton(modifier: Modifier) {
    CardContainerSkeleton(
        modifier = modifier,
        content = LockedTokenCardSkeletonLambdas.content
    )
}
