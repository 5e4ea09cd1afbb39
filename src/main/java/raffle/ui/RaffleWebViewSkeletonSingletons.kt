/*
 * Holds composable lambdas for the raffle web view's loading skeleton. The layout is a tall image
 * block, then a padded column of title and text lines, then a centred button outline. A private
 * lambda renders RaffleWebViewSkeleton at full width and a fixed 800.dp height.
 */
package raffle.ui

import app.ui.theme2.SpacingTokens
import be.TokenDefaults
import skeletons.ButtonSkeleton
import skeletons.LineSkeleton
import skeletons.RectangleSkeleton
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
import androidx.compose.ui.unit.sp

internal object RaffleWebViewSkeletonSingletons {
    private val skeletonPreview: @Composable () -> Unit = {
        RaffleWebViewSkeleton(modifier = Modifier.fillMaxWidth().height(800.dp))
    }

    val skeletonContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 400.dp block sits outside the padded column, so it spans the full width with no
            // side padding.
            RectangleSkeleton(modifier = Modifier.fillMaxWidth().height(400.dp))
            Spacer(modifier = Modifier.height(TokenDefaults.sectionSpacing))
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = TokenDefaults.horizontalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                LineSkeleton(modifier = Modifier.fillMaxWidth(0.6f), height = SpacingTokens.spaceXxl.value.sp)
                Spacer(modifier = Modifier.height(TokenDefaults.lineSpacing))
                // Content
                LineSkeleton(modifier = Modifier.fillMaxWidth(0.7f), height = SpacingTokens.spaceXxl.value.sp)
                Spacer(modifier = Modifier.height(TokenDefaults.lineSpacing))
                // These heights reuse the numeric value of SpacingTokens.spaceXxl as sp instead of
                // dp, so they scale with the font size setting.
                LineSkeleton(modifier = Modifier.fillMaxWidth(0.4f), height = SpacingTokens.spaceXxl.value.sp)
                // The wider paragraphSpacing sets the short title-like lines apart from the body
                // block below.
                Spacer(modifier = Modifier.height(TokenDefaults.paragraphSpacing))
                // This passes lines = 3 and no height, unlike the lines above.
                LineSkeleton(modifier = Modifier.fillMaxWidth(), lines = 3)
                // The same sectionSpacing as under the image separates the body from the button.
                Spacer(modifier = Modifier.height(TokenDefaults.sectionSpacing))
                // Button
                ButtonSkeleton(modifier = Modifier.fillMaxWidth(0.6f).align(Alignment.CenterHorizontally))
            }
        }
    }
}
