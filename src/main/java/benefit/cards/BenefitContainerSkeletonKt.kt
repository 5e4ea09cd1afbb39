/*
 * Shows a loading placeholder for a benefit container by filling CardContainerSkeleton with the
 * shared skeleton content.
 */
package benefit.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import skeletons.CardContainerSkeleton

@Composable
fun BenefitContainerSkeleton(modifier: Modifier) {
    CardContainerSkeleton(modifier) {
        BenefitContainerSkeletonSingletons.skeletonContent()
    }
}
