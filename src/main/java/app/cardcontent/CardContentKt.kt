/*
 * Renders a card as a vertical stack: an optional centred label chip, a top section, either a
 * footer image or a plain gap, and a bottom section with texts and an optional button. Two public
 * entry points feed one private renderer. The regular variant supplies a background colour, the
 * check-in variant supplies a progress value instead, and the renderer's isCheckInProgress flag
 * picks which top composable is drawn. Layout sizes come from TokenDefaults and the parameters,
 * and nothing here holds state, so each recomposition rebuilds the tree from the arguments.
 */
package app.cardcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.content.Brand
import app.ui.theme2.AppTypography
import app.ui.theme2.ColorPalette
import app.ui.theme.appTypography
import extensions.getBrandColor
import coil3.compose.AsyncImage
import be.CornerRadiusTokens
import be.TokenDefaults

/**
 * Regular card: it forwards its arguments, with backgroundColor becoming color for the top
 * section. It fixes isCheckInProgress to false, so progress stays null, and index ends up as the
 * bottom section's maxLines.
 */
@Composable
fun CardContent(
    modifier: Modifier,
    state: String,
    title: String? = null,
    cardId: String?,
    cardNumber: String?,
    isSelected: Boolean = false,
    label: AnnotatedString? = null,
    backgroundColor: Color,
    elevation: Float,
    spacing: Dp = TokenDefaults.defaultSpacing,
    isActive: Boolean = true,
    titleStyle: TextStyle = AppTypography.typography,
    labelColor: Color = ColorPalette.white,
    showDivider: Boolean = false,
    footer: String? = null,
    isLoading: Boolean = false,
    onAction: (() -> Unit)? = null,
    actionText: String? = null,
    index: Int = Int.MAX_VALUE,
) {
    FullCardContent(
        modifier = modifier,
        state = state,
        title = title,
        cardId = cardId,
        cardNumber = cardNumber,
        isSelected = isSelected,
        label = label,
        color = backgroundColor,
        elevation = elevation,
        spacing = spacing,
        isActive = isActive,
        titleStyle = titleStyle,
        labelColor = labelColor,
        showDivider = showDivider,
        footer = footer,
        isLoading = isLoading,
        onAction = onAction,
        actionText = actionText,
        isCheckInProgress = false,
        index = index,
    )
}

/**
 * Check-in card: it has no backgroundColor or isLoading parameter, so color is null and
 * buttonEnabled in the bottom section is always true.
 */
@Composable
fun CardContentCheckInProgress(
    modifier: Modifier,
    state: String,
    title: String? = null,
    cardId: String?,
    cardNumber: String?,
    isSelected: Boolean = false,
    label: AnnotatedString? = null,
    elevation: Float,
    spacing: Dp = TokenDefaults.defaultSpacing,
    isActive: Boolean = true,
    titleStyle: TextStyle = AppTypography.typography,
    labelColor: Color = ColorPalette.white,
    showDivider: Boolean = false,
    footer: String? = null,
    onAction: (() -> Unit)? = null,
    actionText: String? = null,
    index: Int,
) {
    // The caller's index goes to progress, not index, so CardContentBottom receives the default
    // Int.MAX_VALUE while the top section gets this value as its code.
    FullCardContent(
        modifier = modifier,
        state = state,
        title = title,
        cardId = cardId,
        cardNumber = cardNumber,
        isSelected = isSelected,
        label = label,
        color = null,
        elevation = elevation,
        spacing = spacing,
        isActive = isActive,
        titleStyle = titleStyle,
        labelColor = labelColor,
        showDivider = showDivider,
        footer = footer,
        onAction = onAction,
        actionText = actionText,
        isCheckInProgress = true,
        progress = index,
    )
}

/**
 * Shared renderer where the caller picks the variant through isCheckInProgress. Only that
 * variant's inputs are read: color only in the regular branch and progress only in the check-in
 * branch.
 */
@Composable
private fun FullCardContent(
    modifier: Modifier,
    state: String,
    title: String? = null,
    cardId: String?,
    cardNumber: String?,
    isSelected: Boolean = false,
    label: AnnotatedString? = null,
    color: Color? = null,
    elevation: Float,
    spacing: Dp = TokenDefaults.defaultSpacing,
    isActive: Boolean = true,
    titleStyle: TextStyle = AppTypography.typography,
    labelColor: Color = ColorPalette.white,
    showDivider: Boolean = false,
    footer: String? = null,
    isLoading: Boolean = false,
    onAction: (() -> Unit)? = null,
    actionText: String? = null,
    isCheckInProgress: Boolean = false,
    progress: Int? = null,
    index: Int = Int.MAX_VALUE,
) {
    // The outer column puts the label chip above the padded content column and centres both
    // horizontally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // A label with no characters is treated like null, so no chip is drawn and no top label
        // padding is added.
        if (label != null && label.isNotEmpty()) {
            // Modifier order matters: both paddings come before clip and background, so the
            // rounded chip background is inset from the card edges by labelPadding instead of also
            // covering the padded area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TokenDefaults.labelPadding)
                    .padding(horizontal = TokenDefaults.labelPadding)
                    .clip(RoundedCornerShape(CornerRadiusTokens.chip))
                    .background(ColorPalette.getLabelBackground()),
                horizontalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = label,
                    modifier = Modifier.padding(TokenDefaults.contentPadding),
                    textAlign = TextAlign.Center,
                    style = appTypography.label,
                )
            }
        }

        // Inactive cards left-align the top, footer and bottom sections, while active ones centre
        // them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TokenDefaults.contentPadding),
            horizontalAlignment = if (isActive) Alignment.CenterHorizontally else Alignment.Start,
        ) {

            if (isCheckInProgress) {
                // CardContentCheckInProgress always sets progress, so the 0 fallback applies only
                // if this branch is reached with progress null. In both branches isSelected drives
                // showImage.
                CardContentTopCheckInProgress(
                    modifier = Modifier.fillMaxWidth(),
                    showImage = isSelected,
                    state = state,
                    subtitle = title,
                    progressColor = progress ?: 0,
                )
            } else {
                // CardContent always passes its non-null backgroundColor, which is used as given.
                // Only a null color falls back to the brand colour of Brand.BOSS.
                CardContentTop(
                    modifier = Modifier.fillMaxWidth(),
                    showImage = isSelected,
                    state = state,
                    subtitle = title,
                    color = color ?: Brand.BOSS.getBrandColor(),
                )
            }

            // Footer image framed by spacers; otherwise only the regular spacing
            if (showDivider) {
                Spacer(modifier = Modifier.height(TokenDefaults.imageSpacing))

                // footer is read only here and is ignored when showDivider is false. The image
                // spans 60 percent of the inner column's width, and ContentScale.Fit shows the
                // whole image without cropping.
                AsyncImage(
                    footer,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(0.6f),
                    contentScale = ContentScale.Fit,
                )

                Spacer(modifier = Modifier.height(TokenDefaults.imageSpacing))
            } else {

                // Without the divider, the gap between the top and bottom sections is the caller's
                // spacing, defaulting to TokenDefaults.defaultSpacing. Below, elevation is wrapped
                // with Dp(elevation), so an elevation of 4f becomes 4.dp of spacing in the bottom
                // section. That section shows a button only when actionText is non-null, enabled
                // unless isLoading.
                Spacer(modifier = Modifier.height(spacing))

            }

            // labelColor is passed to CardContentBottom as its text colour.
            CardContentBottom(
                modifier = Modifier.fillMaxWidth(),
                title = cardId,
                subtitle = cardNumber,
                buttonText = actionText,
                onButtonClick = onAction,
                textStyle = titleStyle,
                spacing = Dp(elevation),
                isDark = isActive,
                textColor = labelColor,
                showButton = actionText != null,
                maxLines = index,
                buttonEnabled = !isLoading,
            )
        }
    }
}
