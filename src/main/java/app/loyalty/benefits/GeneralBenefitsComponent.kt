/*
 * Renders a loyalty benefits section: a title, a divider, a description, one tappable card per
 * benefit and a button that calls navigateToBenefits. Tapping a card records that benefit and
 * opens LevelBenefitDialog with its texts and icon, and dismissing the dialog closes it. The open
 * state is copied into the caller's shouldBlurBackground, so the parent can blur what is behind
 * the dialog. LevelBenefitHexagon supplies each card's decorative hexagon, chosen by brand.
 */
package app.loyalty.benefits

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import benefit.cards.BenefitCard
import benefit.cards.LevelBenefitDialog
import dimens.Spacing
import be.BorderWidthTokens
import app.content.Benefits
import app.content.Brand
import theme.AppColors
import theme.TextStyles
import com.brisadex.brisadex.loyalty.R

@Composable
fun GeneralBenefitsComponent(
    modifier: Modifier,
    title: String,
    description: String,
    learnMore: String,
    tacLinkText: String,
    tacLinkUrl: String,
    showAllButtonText: String,
    benefits: List<Benefits>,
    selectedBrand: Brand,
    shouldBlurBackground: MutableState<Boolean>,
    navigateToBenefits: () -> Unit
) {
    // Both states live only in this composition. selectedBenefitState keeps the last tapped
    // benefit after the dialog closes and is overwritten on the next tap.
    var expandedState by remember {
        mutableStateOf(false)
    }
    var selectedBenefitState by remember {
        mutableStateOf<Benefits?>(null)
    }
    // Keyed on expandedState, so it runs on first composition (writing false) and again after each
    // open or close. This keeps the caller's blur flag in step with the dialog.
    LaunchedEffect(expandedState) {
        shouldBlurBackground.value = expandedState
    }

    // A null selection becomes empty strings. The icon tries url, then lurl, then an empty string.
    if (expandedState) LevelBenefitDialog(
        Modifier.padding(vertical = Spacing.large),
        title,
        selectedBenefitState?.name ?: "",
        selectedBenefitState?.title ?: "",
        selectedBenefitState?.description ?: "",
        learnMore, tacLinkText, tacLinkUrl,
        selectedBenefitState?.icon?.url
            ?: selectedBenefitState?.icon?.lurl ?: ""
    ) {
        // The trailing lambda is the dialog's dismiss callback. Closing also clears the blur
        // through the effect above.
        expandedState = false
    }
    Column(modifier = modifier) {
        Text(
            text = title,
            style = TextStyles.title
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = Spacing.medium),
            thickness = BorderWidthTokens.thin,
            color = AppColors.divider
        )
        Text(
            text = description,
            modifier = Modifier.padding(vertical = Spacing.medium),
            color = AppColors.textSecondary,
            style = TextStyles.body
        )
        // Cards follow list order, each preceded by a medium spacer, so an empty list leaves only
        // the texts and the button.
        for (benefit in benefits) {
            Spacer(Modifier.height(Spacing.medium))
            // indexOf returns the first equal element, so only the first card and any benefit
            // equal to it are drawn without the outline. It also scans the list for every card.
            BenefitCard(
                modifier = Modifier.clickable {
                    // Both writes happen in one click handler, so the dialog opens already showing
                    // the tapped benefit.
                    expandedState = true
                    selectedBenefitState = benefit
                },
                title = benefit.name ?: "",
                subtitle = benefit.title ?: "",
                iconUrl = benefit.icon?.url ?: benefit.icon?.lurl,
                hasBadge = benefits.indexOf(benefit) > 0,
                isEnabled = true,
                isHighlighted = true,
                showPlaceholderIcon = false,
                hexagon = { hexagonModifier ->
                    LevelBenefitHexagon(hexagonModifier, selectedBrand)
                }
            )
        }
        Button(
            onClick = { navigateToBenefits() },
            modifier = Modifier
                .padding(top = Spacing.large)
                .fillMaxWidth()
                .heightIn(min = 50.dp),
            shape = RoundedCornerShape(Spacing.cornerRadius)
        ) {
            // Kotlin's uppercase() does not depend on locale, so the casing does not follow the
            // device language.
            Text(
                text = showAllButtonText.uppercase(),
                style = TextStyles.button.copy(color = AppColors.buttonText)
            )
        }
    }
}

@Composable
fun LevelBenefitHexagon(
    modifier: Modifier,
    brand: Brand
) {
    // decorative image, hidden from accessibility services
    val newModifier = modifier.semantics { hideFromAccessibility() }
    // Brand.HUGO gets the secondary-brand drawable, and every other brand gets the default
    // hexagon.
    Image(
        painter = painterResource(
            if (brand == Brand.HUGO) R.drawable.ic_level_hexagon_secondary_brand else R.drawable.ic_level_hexagon
        ),
        contentDescription = null,
        modifier = newModifier
    )
}
