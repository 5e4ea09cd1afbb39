/*
 * Supplies composable placeholder content for the benefit container while data loads.
 * skeletonContent stacks a 100dp hexagon skeleton over a centered line skeleton, with small
 * spacers between and below them. loadingSkeletonContent shows a full-width, padded
 * BenefitContainerSkeleton.
 */
package benefit.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme2.HugoTypography
import skeletons.HexagonSkeleton
import skeletons.LineSkeleton
import be.TokenDefaults

internal object BenefitContainerSkeletonSingletons {
    @Composable
    fun skeletonContent() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HexagonSkeleton(
                modifier = Modifier.size(100.dp)
            )
            Spacer(modifier = Modifier.height(TokenDefaults.small))
            Row {
                // Weights 1:3:1 center the line skeleton at three fifths of the row width, for
                // example 150dp in a 250dp row.
                Spacer(modifier = Modifier.weight(1f))
                LineSkeleton(
                    modifier = Modifier.weight(3f),
                    height = HugoTypography.typography.titleSmall.lineHeight
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(TokenDefaults.small))
        }
    }

    @Composable
    fun loadingSkeletonContent() {
        BenefitContainerSkeleton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TokenDefaults.small)
        )
    }
}
