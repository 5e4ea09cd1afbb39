package raffle.ui

import app.ui.theme2.SpacingTokens
import be.TokenDefaults
import skeletons.buttonSkeleton
import skeletons.lineSkeleton
import skeletons.rectangleSkeleton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RaffleWebViewSkeletonSingletons {
    private val skeletonPreview: @Composable () -> Unit = {
        RaffleWebViewSkeleton(modifier = Modifier.fillMaxWidth().height(800.dp))
    }

    /**
     * Placeholder for a top image, a title, content lines and a centred button. Only the 400.dp
     * rectangle spans the full width; the rest sits in the padded inner column.
     */
    val skeletonContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            rectangleSkeleton(modifier = Modifier.fillMaxWidth().height(400.dp))
            Spacer(modifier = Modifier.height(TokenDefaults.sectionSpacing))
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = TokenDefaults.horizontalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                lineSkeleton(modifier = Modifier.fillMaxWidth(0.6f), height = SpacingTokens.spaceXxl)
                Spacer(modifier = Modifier.height(TokenDefaults.lineSpacing))
                // Content
                lineSkeleton(modifier = Modifier.fillMaxWidth(0.7f), height = SpacingTokens.spaceXxl)
                Spacer(modifier = Modifier.height(TokenDefaults.lineSpacing))
                // Different width fractions (0.6, 0.7, 0.4) keep the lines from lining up as one
                // block.
                lineSkeleton(modifier = Modifier.fillMaxWidth(0.4f), height = SpacingTokens.spaceXxl)
                // paragraphSpacing separates the heading lines from the three-line body, while
                // lineSpacing spaces lines within a group.
                Spacer(modifier = Modifier.height(TokenDefaults.paragraphSpacing))
                lineSkeleton(modifier = Modifier.fillMaxWidth(), numberOfLines = 3)
                // Same sectionSpacing as the gap under the image.
                Spacer(modifier = Modifier.height(TokenDefaults.sectionSpacing))
                // Button
                buttonSkeleton(modifier = Modifier.fillMaxWidth(0.6f).align(Alignment.CenterHorizontally))
            }
        }
    }
}
