package ui.loyalty.benefits

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.content.Benefits
import app.content.BenefitsIcon
import app.ui.animation.MovingCubeImage
import app.ui.hexagon.FilledHexagonWithGradient
import app.ui.components.VerticalSpacer as SectionTitleSpacer
import app.ui.components.SectionSpacer as SectionTopSpacer
import app.ui.theme2.ColorPalette
import app.ui.theme2.HugoTypography
import be.TokenDefaults
import benefit.cards.BenefitCard
import benefit.cards.LevelBenefitDialog
import kotlin.math.roundToInt

/**
 * Five sample entries, all at level "1"; only the first has an icon, so only that entry could
 * produce a master tile title or a card top text.
 */
private val defaultBenefits: List<Benefits> = listOf(
    Benefits(
        moduleName = "loyaltyBenefitModule",
        icon = BenefitsIcon(
            lurl = "https://www.example.com",
            url = "https://www.example.com",
            altText = "Access to tokens",
            smallAltText = "Access to tokens"
        ),
        name = "Access to tokens",
        title = "Unlock tokens to redeem reward",
        description = "For every token you unlock, you will be able to redeem its reward.",
        level = "1"
    ),
    Benefits(
        moduleName = "loyaltyBenefitModule",
        icon = null,
        name = "One alteration",
        title = "Tailor a new garment for the perfect fit",
        description = "Receive one standard alteration for purchases made both online and in store",
        level = "1"
    ),
    Benefits(
        moduleName = "loyaltyBenefitModule",
        icon = null,
        name = "Access to tokens test test test test test test",
        title = "Unlock tokens to redeem reward",
        description = "For every token you unlock, you will be able to redeem its reward.",
        level = "1"
    ),
    Benefits(
        moduleName = "loyaltyBenefitModule",
        icon = null,
        name = "One alteration",
        title = "Tailor a new garment for the perfect fit",
        description = "Receive one standard alteration for purchases made both online and in store. Receive one standard alteration for purchases made both online and in store",
        level = "1"
    ),
    Benefits(
        moduleName = "loyaltyBenefitModule",
        icon = null,
        name = "One alteration",
        title = "Tailor a new garment for the perfect fit",
        description = "Receive one standard alteration for purchases made both online and in store",
        level = "1"
    )
)

/**
 * Lays out benefits in rows of two cards. When locked, it shows a section header and at most four
 * locked cards. When unlocked, it shows a master tile, built from the first benefit's icon alt
 * text, and clickable cards that open a dialog for the tapped benefit. The benefit dialog's open
 * state is mirrored into the caller's shouldBlurBackground.
 */
@Composable
fun LevelBenefitsComponent(
    modifier: Modifier = Modifier,
    benefits: List<Benefits>,
    isLocked: Boolean,
    flagNew: String,
    dialogTitle: String,
    learnMore: String,
    tacLinkText: String,
    tacLinkUrl: String,
    shouldBlurBackground: MutableState<Boolean>,
    masterTileTitle: String? = null // null is for when it is not needed
) {
    // Drives the per-benefit dialog and, through the LaunchedEffect below, the background blur.
    val isSheetOpen = remember { mutableStateOf(false) }
    // Holds the benefit last tapped and is shared by both dialogs; while it is null every dialog
    // text falls back to an empty string.
    val dialogData = remember { mutableStateOf<Benefits?>(null) }
    // Measured size of the benefits column; it stays Size.Unspecified until the first layout pass,
    // so cards composed before that receive the unspecified value.
    val size = remember { mutableStateOf(Size.Unspecified) }
    // Top-left of the column in root coordinates, handed to every unlocked card together with the
    // size.
    val position = remember { mutableStateOf(Offset.Zero) }
    // Opened only by the master tile; it is not a key of the LaunchedEffect, so this dialog never
    // changes the blur state.
    val isTACOpen = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Null for an empty list, in which case no master tile is shown.
    val firstBenefit = benefits.firstOrNull()
    // When locked, the list is capped at four entries; for example, 5 benefits give the first 4
    // and 3 benefits give all 3. subList returns a view backed by the benefits list.
    val visibleBenefits by remember(benefits, isLocked) {
        derivedStateOf {
            if (isLocked) {
                benefits.subList(0, minOf(benefits.size, 4))
            } else benefits
        }
    }
    // Groups the visible benefits into rows of two; for example, 5 unlocked benefits give
    // [[b0,b1],[b2,b3],[b4]]. The remember keys match those of visibleBenefits, so both are
    // rebuilt together.
    val benefitPages by remember(benefits, isLocked) {
        derivedStateOf { visibleBenefits.chunked(2) }
    }
    // One value serves both as the vertical gap between rows and as the horizontal gap between
    // cards.
    val spaceBetweenColumns = TokenDefaults.spacing

    // Blur the background while the benefit dialog is open
    LaunchedEffect(isSheetOpen.value) {
        // Writes into state owned by the caller, so the blur follows every open and dismiss of the
        // benefit dialog.
        shouldBlurBackground.value = isSheetOpen.value
    }

    // Show dialog for Additional Information cards
    if (isSheetOpen.value) {
        // iconLink prefers the icon url, then lurl, then an empty string.
        LevelBenefitDialog(
            modifier = Modifier.padding(vertical = TokenDefaults.verticalPadding),
            headline = dialogTitle,
            name = dialogData.value?.name.orEmpty(),
            title = dialogData.value?.title.orEmpty(),
            description = dialogData.value?.description.orEmpty(),
            learnMore = learnMore,
            tacLinkText = tacLinkText,
            tacLinkUrl = tacLinkUrl,
            iconLink = dialogData.value?.icon?.url
                ?: dialogData.value?.icon?.lurl.orEmpty(),
            onDismiss = { isSheetOpen.value = false }
        )
    }
    // Unlike the benefit dialog, this one uses the icon's altText for both name and title, which
    // matches the text shown on the master tile.
    if (isTACOpen.value) {
        LevelBenefitDialog(
            modifier = Modifier.padding(vertical = TokenDefaults.verticalPadding),
            headline = dialogTitle,
            name = dialogData.value?.icon?.altText.orEmpty(),
            title = dialogData.value?.icon?.altText.orEmpty(),
            description = dialogData.value?.description.orEmpty(),
            learnMore = learnMore,
            tacLinkText = tacLinkText,
            tacLinkUrl = tacLinkUrl,
            iconLink = dialogData.value?.icon?.url
                ?: dialogData.value?.icon?.lurl.orEmpty(),
            onDismiss = { isTACOpen.value = false }
        )
    }

    // The Offscreen strategy renders the whole section into a separate layer before it is drawn on
    // screen. The caller's modifier is applied to the inner Column, not to this Box.
    Box(modifier = Modifier.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)) {
        // Runs after each layout and updates size and position, which the unlocked cards read on
        // their next recomposition.
        Column(modifier = modifier.onGloballyPositioned { coordinates ->
            size.value = coordinates.size.toSize()
            position.value = coordinates.positionInRoot()
        }) {
            SectionTopSpacer()
            // The locked branch always shows the header. The unlocked branch shows the master tile
            // only when the first benefit has an icon with a non-null altText.
            if (isLocked) {
                Text(
                    text = "Additional Benefits".uppercase(),
                    style = HugoTypography.typography.sectionTitle
                )
                SectionTitleSpacer()
            } else firstBenefit?.icon?.altText?.let {
                MasterTile(
                    modifier = Modifier.clickable {
                        // Both writes happen in the same click handler, so the dialog reads the
                        // new benefit when it first composes.
                        isTACOpen.value = true;dialogData.value = firstBenefit
                    },
                    title = it,
                    subtitle = masterTileTitle
                )
            }

            // A spacer is emitted before every row, including the first one, so the first card row
            // is offset from the header or tile as well.
            benefitPages.forEach { rowBenefits ->
                Spacer(modifier = Modifier.height(spaceBetweenColumns))
                // An intrinsic max height combined with fillMaxHeight on each card makes both
                // cards in a row as tall as the taller one.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Max)
                ) {
                    // A locked card receives the whole benefit, while an unlocked card receives
                    // only selected fields and a click callback.
                    rowBenefits.forEachIndexed { columnIdex, benefit ->
                        if (isLocked) {

                            // Locked cards get no click handler, so dialogData cannot change while
                            // the section is locked.
                            LockedLevelBenefitCard(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                benefit = benefit
                            )
                        } else {
                            // topText uses the icon url, falls back to lurl, and is null when the
                            // benefit has no icon.
                            UnlockedLevelBenefitCard(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                title = benefit.title.orEmpty(),
                                subtitle = benefit.description,
                                topText = benefit.icon?.url ?: benefit.icon?.lurl,
                                flagNew = flagNew,
                                position = position.value,
                                size = size.value,
                                openLevelBenefitDialog = {
                                    isSheetOpen.value = true;dialogData.value = benefit
                                })
                        }
                        // A spacer goes only between cards and not after the last one, so a pair
                        // gets exactly one gap.
                        if (columnIdex < rowBenefits.lastIndex) {
                            Spacer(modifier = Modifier.width(spaceBetweenColumns))
                        }
                    }
                    // In a row with a single card, which happens with an odd count, a weighted
                    // filler takes the second slot. This keeps the lone card near half the row
                    // width instead of stretching it across the whole row.
                    if (rowBenefits.size < 2) {
                        Spacer(modifier = Modifier.width(spaceBetweenColumns).weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Builds a non-interactive BenefitCard: no badge, not enabled, not highlighted and no placeholder
 * icon. Its hexagon slot stacks three layers centered in a Box, drawn in order: a 40dp gradient
 * hexagon, a moving cube image loaded from subtitle, and a CubeFront. Later layers in the Box draw
 * over earlier ones.
 */
@Composable
private fun MasterTile(
    modifier: Modifier = Modifier, title: String, subtitle: String? = null
) {
    // contentPadding reuses the same spacing token that separates the rows and cards of the main
    // component.
    BenefitCard(
        modifier = modifier,
        title = title,
        hasBadge = false,
        isEnabled = false,
        isHighlighted = false,
        caption = null,
        showPlaceholderIcon = false,
        contentPadding = TokenDefaults.spacing,
        hexagon = { hexagonModifier ->
            Box(contentAlignment = Alignment.Center) {
                // strokeWidth and radius are raw floats, not dp, while the hexagon's size is given
                // as 40dp.
                FilledHexagonWithGradient(
                    modifier = hexagonModifier.size(40.dp),
                    strokeWidth = 4f,
                    radius = 8f,
                    startColor = ColorPalette.scrim,
                    endColor = ColorPalette.black,
                    strokeColor = ColorPalette.scrim,
                )

                // Cube
                MovingCubeImage(
                    width = 60f,
                    height = 60f,
                    offsetY = (-60f).roundToInt(),
                    null,
                    blur = 10f,
                    cubeImageUrl = subtitle
                )

                // Drawn last, so it sits above the cube image. It is shifted up by 20dp, half of
                // its 40dp size.
                CubeFront(
                    modifier = Modifier
                        .size(40.dp)
                        .offset(y = (-20).dp),
                    color = ColorPalette.silver
                )
            }
        })
}
