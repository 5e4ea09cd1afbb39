/*
 * Shows a benefit as a disabled, non-highlighted BenefitCard with a badge and a placeholder icon,
 * filling its hexagon slot with the locked hexagon image.
 */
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
    // A missing title or description falls back to an empty string.
    BenefitCard(
        modifier,
        title = benefit.title ?: "",
        subtitle = benefit.description ?: "",
        hasBadge = true,
        isEnabled = false,
        isHighlighted = false,
        caption = null,
        showPlaceholderIcon = true,
        contentPadding = TokenDefaults.cardPadding,
        hexagon = LockedLevelBenefitComposables.lockedCardLambda
    )
}
