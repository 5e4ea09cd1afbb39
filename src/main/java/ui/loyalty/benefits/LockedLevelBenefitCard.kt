package ui.loyalty.benefits

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.Benefits
import benefit.cards.BenefitCard
import be.TokenDefaults

@Composable
fun LockedLevelBenefitCard(
    modifier: Modifier = Modifier,
    benefit: Benefits
) {
    BenefitCard(
        modifier,
        title = benefit.title ?: "",
        description = benefit.description ?: "",
        showSubtitle = true,
        showFooter = false,
        showHeaderDivider = false,
        onClick = null,
        enabled = true,
        colors = TokenDefaults.lockedColors(),
        composableLambda = LockedLevelBenefitComposables.lockedCardLambda
    )
}
