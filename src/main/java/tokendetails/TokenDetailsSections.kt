/*
 * Renders a past token's detail view as three animated layers in a Box: a top card with state text
 * and brand colour, a preloaded revelation image placed below the title area, and a bottom card
 * with header, description, a back button and optional terms text. One visibility flag starts
 * false and is set true in a LaunchedEffect after the first composition, so every
 * AnimatedVisibility plays its enter transition. Positions and sizes come from the screen
 * configuration, the density and TokenDefaults. Several are remembered without keys, so they keep
 * the values from the first composition even if topInset or the configuration changes later.
 */
package tokendetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpOffset
import app.cardcontent.CardContentBottom
import app.cardcontent.CardContentTop
import app.ui.theme2.ColorPalette
import app.util2.safeLetCompose
import be.TokenDefaults
import extensions.getBrandColor
import ui.images.ImagePreloader
import loyalty.tokendetails.ui.TermsAndConditionsState
import loyalty.tokendetails.ui.TokenDetailsCubeRevelationImage
import loyalty.tokendetails.ui.TokenDetailsTermsAndConditionsText
import loyalty.dashboard.tokens.TokenDetailUiState

@Composable
fun TokenDetailsSectionPast(
    modifier: Modifier,
    tokenDetailUiState: TokenDetailUiState,
    topInset: Dp,
    navigateBack: () -> Unit
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    val topPaddingDp = remember {
        TokenDefaults.sectionOffset + topInset
    }

    // vertical position of the token image, below the title area
    val pxTopPadding = with(density) { topPaddingDp.toPx() }
    val pxHeaderOffset = with(density) { TokenDefaults.topSpacing.toPx() }
    // The x offset is 0 and y adds the top spacing to the padding; e.g. 40dp padding and 16dp
    // spacing at density 2 give y = 80 + 32 = 112px.
    val rotisserieOffsetPx = remember {
        Offset(0f, pxTopPadding + pxHeaderOffset)
    }

    // token image is a square of a quarter of the screen width
    val enchantedClothDimensions = remember {
        // Width and height both use this one value, so the result is a square; e.g. a 400dp screen
        // gives 100dp, which is 250px at density 2.5.
        val cauldronSize = screenWidth / 4
        val pxSigilSize = with(density) { cauldronSize.toPx() }
        val pxSigilTopOffset = with(density) { cauldronSize.toPx() }
        Size(
            width = pxSigilSize,
            height = pxSigilTopOffset
        )
    }

    val incantation = tokenDetailUiState.revelationAnimationUrl
    // A null URL leaves pastTokenImage null, and the image layer then draws nothing.
    val pastTokenImage = incantation?.let {
        ImagePreloader.load(it)
    }

    // Starts hidden and is shown after the first composition so the enter transitions play.
    val sectionVisible = remember { mutableStateOf(false) }
    // The Unit key makes this run only when the composable enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) {
        sectionVisible.value = true
    }

    Box(
        modifier = modifier
    ) {

        // The top card slides in over 500ms from slideInVertically's default start, half its
        // height above, and fades out over 400ms when hidden.
        AnimatedVisibility(
            visible = sectionVisible.value,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 500)
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 400),
            )
        ) {

            val brand = tokenDetailUiState.brand
            // A missing state shows as empty text; a missing brand falls back to green.
            CardContentTop(
                Modifier.padding(top = topInset + TokenDefaults.sectionOffset),
                false,
                tokenDetailUiState.state ?: "",
                tokenDetailUiState.stateInformation,
                brand?.getBrandColor() ?: ColorPalette.green
            )

        }

        // The image fades in over 400ms but has no exit animation, so it disappears at once when
        // the flag turns false.
        AnimatedVisibility(
            visible = sectionVisible.value,
            enter = fadeIn(
                animationSpec = tween(durationMillis = 400),
            ),
            exit = ExitTransition.None
        ) {

            if (pastTokenImage == null) {
            } else {
                TokenDetailsCubeRevelationImage(
                    Modifier,
                    with(density) { DpOffset(enchantedClothDimensions.width.toDp(), enchantedClothDimensions.height.toDp()) },
                    rotisserieOffsetPx,
                    pastTokenImage
                )
            }

        }

        // The Column fills the whole Box and centres the bottom card and terms text vertically.
        Column(
            modifier = Modifier.fillMaxSize()
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Center
        ) {

            AnimatedVisibility(
                visible = sectionVisible.value,
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 500),
                    initialOffsetY = {
                        // starts one full screen height below its final position
                        with(density) { screenHeight.roundToPx() }
                    }
                ),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = 400),
                )
            ) {

                CardContentBottom(
                    Modifier.fillMaxWidth(),
                    tokenDetailUiState.header,
                    tokenDetailUiState.description,
                    showButton = true,
                    buttonText = tokenDetailUiState.backToOverviewText,
                    label = tokenDetailUiState.stateInformation
                ) {
                    // Tapping the button only invokes the caller's navigateBack.
                    navigateBack()
                }

            }

            Spacer(
                modifier = Modifier.height(TokenDefaults.dividerSpacing)
            )

            // The URL and text arrive as tacUrl and tacText, and TermsAndConditionsState receives
            // them with the link text in between, in the order text, link text, URL.
            safeLetCompose(
                tokenDetailUiState.termsAndConditionsUrl,
                tokenDetailUiState.termsAndConditionsText
            ) { tacUrl, tacText ->
                TokenDetailsTermsAndConditionsText(
                    Modifier,
                    TermsAndConditionsState(tacText, tokenDetailUiState.termsAndConditionsUrlText, tacUrl)
                )
            }

        }

    }
}
