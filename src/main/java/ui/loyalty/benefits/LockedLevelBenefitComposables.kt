package ui.loyalty.benefits

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.content.Benefits
import com.brisadex.brisadex.loyalty.R
import ui.loyalty.header.LevelHeader

/**
 * Composable lambdas for the locked level benefit card and its preview.
 */
object LockedLevelBenefitComposables {

    /**
     * Composable lambda for the locked benefit card content.
     * Used in [benefit.cards.BenefitCard] to display the hexagon image.
     */
    val lockedCardLambda: @Composable (Modifier) -> Unit = { hexagonModifier ->
        LockedBenefitContent(modifier = hexagonModifier)
    }

    /**
     * Composable lambda for the preview content: the level header above a sample locked card.
     */
    val cubeFrontLambda: @Composable () -> Unit = {
        LockedLevelBenefitCardPreview()
    }

    // Preview content wrapped in a Surface.
    val progressLambda: @Composable () -> Unit = {
        ProgressPreview()
    }

    @Composable
    private fun LockedBenefitContent(modifier: Modifier) {
        Box {
            // The card's modifier goes on the Image, not the Box, so the size BenefitCard passes
            // applies to the hexagon itself.
            Image(
                painter = painterResource(R.drawable.locked_hexagon),
                contentDescription = null,
               modifier =modifier
            )
        }
    }


    @Composable
    private fun ProgressPreview() {
        // Reuses the preview lambda inside a Surface, so the preview gets the surface's background
        // and content colour.
        Surface {
            cubeFrontLambda()
        }
    }


    @Composable
    private fun LockedLevelBenefitCardPreview(modifier: Modifier = Modifier) {
        // Fixed sample data for the preview; the level is a string here, not a number.
        val benefit = Benefits(
            moduleName = "loyaltyBenefitModule",
            icon = null,
            name = "Access to tokens",
            title = "Unlock tokens to redeem reward",
            description = "For every token you unlock, you will be able to redeem its reward.",
            level = "1"
        )
        Column(
            modifier = modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LevelHeader()
            LockedLevelBenefitCard(benefit = benefit)
        }
    }


}
