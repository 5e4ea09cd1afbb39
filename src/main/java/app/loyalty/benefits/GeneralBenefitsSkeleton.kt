/*
 * Draws a loading placeholder in the shape of the general benefits component, stacked in one
 * Column. From top to bottom it shows a headline line, a divider, two body lines, two benefit
 * container skeletons and a 50dp block, with token-based gaps between them. The caller's modifier
 * applies only to the outer column.
 */
package app.loyalty.benefits

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import benefit.cards.BenefitContainerSkeleton
import skeletons.LineSkeleton
import skeletons.RectangleSkeleton
import app.ui.theme2.ColorPalette
import theme.TypographyTokens
import app.ui.theme.appTypography
import be.BorderWidthTokens
import be.TokenDefaults

@Composable
fun GeneralBenefitsComponentSkeleton(modifier: Modifier) {
    Column(modifier = modifier) {
        // Its height comes from the headline line height, so the placeholder takes the same
        // vertical space as one line of the real headline.
        LineSkeleton(
            modifier = Modifier.fillMaxWidth(),
            height = TypographyTokens.headline.lineHeight,
        )

        Spacer(
            modifier = Modifier.height(TokenDefaults.headerSpacing)
        )

        // The divider uses the standard border width and glassDeep color, like a real separator.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = BorderWidthTokens.standard,
            color = ColorPalette.glassDeep,
        )

        Spacer(
            modifier = Modifier.height(
                TokenDefaults.itemSpacing
            )
        )

        LineSkeleton(
            modifier = Modifier.fillMaxWidth(),
            height = appTypography.body.lineHeight,
        )

        Spacer(
            modifier = Modifier.height(
                TokenDefaults.lineSpacing
            )
        )
        // At 30% of the width, this line draws a short closing line of body text.
        LineSkeleton(
            modifier = Modifier.fillMaxWidth(0.3f),
            height = appTypography.body.lineHeight,
        )
        Spacer(
            modifier = Modifier.height(
                TokenDefaults.sectionSpacing
            )
        )
        // The two container skeletons are separated by itemSpacing, the same gap that follows the
        // divider.
        BenefitContainerSkeleton(
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(
            modifier = Modifier.height(
                TokenDefaults.itemSpacing
            )
        )
        BenefitContainerSkeleton(
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(
            modifier = Modifier.height(
                TokenDefaults.itemSpacing
            )
        )
        // Unlike the text lines, this block has a fixed 50dp height that does not depend on
        // typography.
        RectangleSkeleton(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        )
    }
}
