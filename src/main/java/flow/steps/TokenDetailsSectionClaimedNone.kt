/*
 * Shows token details when none have been claimed. A top text block and a bottom card each animate
 * in once, the first time they are composed. When both a terms URL and terms text are present, a
 * terms-and-conditions section is drawn over the whole area inside the same outer Box.
 */
package flow.steps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.cardcontent.CardContentBottom
import app.cardcontent.CardContentTop
import app.ui.theme2.ColorPalette
import be.TokenDefaults
import app.util2.safeLetCompose
import extensions.getBrandColor
import loyalty.dashboard.tokens.TokenDetailUiState
import loyalty.tokendetails.ui.TermsAndConditionsState
import loyalty.tokendetails.ui.TokenDetailsTermsAndConditionsText

@Composable
fun TokenDetailsSectionClaimedNone(
  modifier: Modifier,
  tokenDetailUiState: TokenDetailUiState,
  topOffset: Float
) {
  val density = LocalDensity.current
  // Screen height is kept as a dp number so it can be turned into pixels with the current density
  // for the slide offset below.
  val screenHeight = LocalConfiguration.current.screenHeightDp.dp.value

  Box(modifier = modifier) {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Box {
        // The spacer gives this Box a height of 600dp, and the animated text is laid over it from
        // the top.
        Spacer(modifier = Modifier.height(600.dp))

        // The state starts hidden with a target of visible, so the enter slide runs when first
        // composed; remember keeps that state so recomposition does not replay it.
        androidx.compose.animation.AnimatedVisibility(
          visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
          enter = slideInVertically(animationSpec = tween(500)),
          exit = fadeOut(animationSpec = tween(400))
        ) {
          ClaimedNoneText(topOffset, tokenDetailUiState, this)
        }
      }

      AnimatedVisibility(
        visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
        // Slides in from a full screen height below
        enter = slideInVertically(animationSpec = tween(500)) {
          // The lambda's own height argument is ignored and the card starts one screen height
          // lower, e.g. 800dp at density 2.75 starts 2200px below its place.
          with(density) { screenHeight.dp.roundToPx() }
        },
        exit = fadeOut(animationSpec = tween(400))
      ) {
        ClaimedNoneImage(tokenDetailUiState, this)
      }
    }

    // TacSection is composed only when URL and text are both non-null, and comes after the Column
    // so it draws on top.
    safeLetCompose(tokenDetailUiState.termsAndConditionsUrl, tokenDetailUiState.termsAndConditionsText) { tacUrl, tacText ->
      TacSection(tokenDetailUiState, tacUrl, tacText)
    }
  }
}

@Composable
private fun ClaimedNoneText(topOffset: Float, tokenDetailUiState: TokenDetailUiState, animatedVisibilityScope: AnimatedVisibilityScope) {
  // Top padding adds topOffset to TokenDefaults.topSpacing, e.g. 40 plus 16 gives 56dp.
  val modifier = Modifier.padding(
    top = (topOffset + TokenDefaults.topSpacing.value).dp
  )
  // A null state is shown as empty text.
  val topContentState = tokenDetailUiState.state ?: ""
  // The accent colour falls back to ColorPalette.green when brand is null.
  CardContentTop(modifier, false, topContentState, tokenDetailUiState.stateInformation, tokenDetailUiState.brand?.getBrandColor() ?: ColorPalette.green)
}

@Composable
private fun ClaimedNoneImage(tokenDetailUiState: TokenDetailUiState, animatedVisibilityScope: AnimatedVisibilityScope) {
  CardContentBottom(
    modifier = Modifier.fillMaxWidth(),
    title = tokenDetailUiState.header,
    subtitle = tokenDetailUiState.description,
    showButton = false,
    label = tokenDetailUiState.stateInformation,
  )
}

@Composable
private fun TacSection(tokenDetailUiState: TokenDetailUiState, tacUrl: String, tacText: String) {
  // Filling the Box with a vertically centred Column places the terms text in the middle of the
  // overlay.
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
  ) {
    TokenDetailsTermsAndConditionsText(
      modifier = Modifier,
      state = TermsAndConditionsState(
        text = tacText,
        linkText = tokenDetailUiState.termsAndConditionsUrlText,
        url = tacUrl
      )
    )
  }
}
