/*
 * Renders the detail screen for a voucher token as one scrolling item. A card header slides in
 * over a fixed 600dp box, the voucher body slides up from below the screen, and an optional terms
 * text follows. An effect keyed on the offline voucher string turns it into a Code 128 barcode
 * bitmap and keeps it in remembered state. Until that bitmap exists, the voucher content receives
 * null. Both animated blocks read one shared visible flag, so they enter together.
 */
package flow.steps

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.barcode.BarcodeFlows
import app.cardcontent.CardContentBottom
import app.cardcontent.CardContentTop
import be.TokenDefaults
import app.ui.theme2.ColorPalette
import app.util2.cancelScope
import app.util2.collectIn
import app.util2.safeLetCompose
import extensions.getBrandColor
import loyalty.dashboard.tokens.TokenDetailUiState
import loyalty.tokendetails.ui.TermsAndConditionsState
import loyalty.tokendetails.ui.TokenDetailsTermsAndConditionsText

/**
 * The composable sits in the companion object, so callers reach it through the class name without
 * creating an instance.
 */
abstract class TokenDetailsSectionVoucher {
    companion object {
        @Composable
        fun TokenDetailsSectionVoucher(
            modifier: Modifier,
            tokenDetailUiState: TokenDetailUiState,
            topPadding: Float
        ) {
            val density = LocalDensity.current
            val configuration = LocalConfiguration.current
            // The screen height is used only as the starting offset for the voucher body's
            // slide-in animation.
            val screenHeight = configuration.screenHeightDp.dp

            val bitmap = remember { mutableStateOf<Bitmap?>(null) }
            // Converts the screen width to pixels for the barcode. For example, 360dp at density
            // 2.0 gives 720px.
            val width = remember { with(density) { configuration.screenWidthDp.dp.roundToPx() } }
            // The barcode height is a fixed 80dp converted to pixels. At density 3.0 that is
            // 240px.
            val height = remember { with(density) { 80.dp.roundToPx() } }
            // Starts as false so that the later switch to true is a real transition, which lets
            // AnimatedVisibility play its enter animations instead of showing the content at once.
            var visible by remember { mutableStateOf(false) }

            LaunchedEffect(Unit) {
                visible = true
            }

            // Keyed on the offline voucher, so a new voucher string restarts the effect and
            // cancels any collection still running. A null voucher exits early and leaves any
            // earlier bitmap in place.
            LaunchedEffect(tokenDetailUiState.offlineVoucher) {
                val voucher = tokenDetailUiState.offlineVoucher ?: return@LaunchedEffect

                BarcodeFlows.createCode128Flow(
                    content = voucher,
                    width = width,
                    height = height,
                    foregroundColor = ColorPalette.black.toArgb().toLong(),
                    backgroundColor = ColorPalette.translucentWhite.toArgb().toLong()
                ).collectIn { result ->
                    result ?: return@collectIn
                    // Null emissions are skipped above. The first non-null bitmap is written to
                    // state, which recomposes the voucher content with the barcode.
                    bitmap.value = result
                    // Stop collecting once the first barcode bitmap is available
                    cancelScope()
                }
            }

            LazyColumn(modifier = modifier.fillMaxWidth()) {
                item {
                    Box(contentAlignment = Alignment.Center) {
                        // The 600dp spacer gives the box its height, so the card header is centred
                        // in that area. The header's top padding is topPadding plus
                        // TokenDefaults.topSpacing in dp.
                        Spacer(modifier = Modifier.height(600.dp))

                        // Card content
                        AnimatedVisibility(
                            visible = visible,
                            enter = slideInVertically(animationSpec = tween(500)),
                            exit = fadeOut(animationSpec = tween(400))
                        ) {
                            // A missing state is passed as an empty string, and a missing brand
                            // falls back to green.
                            CardContentTop(
                                modifier = Modifier.padding(top = (topPadding + TokenDefaults.topSpacing.value).dp),
                                showImage = false,
                                state = tokenDetailUiState.state ?: "",
                                subtitle = tokenDetailUiState.stateInformation,
                                color = tokenDetailUiState.brand?.getBrandColor() ?: ColorPalette.green
                            )
                        }
                    }

                    // Voucher content
                    AnimatedVisibility(
                        visible = visible,
                        enter = slideInVertically(
                            animationSpec = tween(500)
                        ) {
                            // The voucher body starts one full screen height below its resting
                            // place. For example, 800dp at density 2.0 gives a 1600px offset,
                            // animated over 500 ms.
                            with(density) { screenHeight.roundToPx() }
                        },
                        exit = fadeOut(animationSpec = tween(400))
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // stateInformation is shown twice: as the header's subtitle and as
                            // this block's label.
                            CardContentBottom(
                                modifier = Modifier.fillMaxWidth(),
                                title = tokenDetailUiState.header,
                                subtitle = tokenDetailUiState.description,
                                showButton = false,
                                label = tokenDetailUiState.stateInformation
                            )
                            // This spacing separates the header text block from the redeem and
                            // barcode content below it.
                            Spacer(modifier = Modifier.height(TokenDefaults.dividerSpacing))

                            // Each nullable text is passed on as an empty string. The barcode
                            // stays null until the effect above produces a bitmap.
                            TokenDetailsVoucherContent(
                                modifier = Modifier,
                                redeemOnlineDescription = tokenDetailUiState.redeemOnlineDescription ?: "",
                                redeemOfflineDescription = tokenDetailUiState.redeemOfflineDescription ?: "",
                                subtitle = tokenDetailUiState.onlineVoucher,
                                barcode = bitmap.value,
                                voucherPendingText = tokenDetailUiState.voucherPendingText ?: "",
                                applyToBasketText = tokenDetailUiState.applyToBasketText ?: "",
                                applyToBasketLink = tokenDetailUiState.applyToBasketLink ?: "",
                                findStoreText = tokenDetailUiState.findStoreText ?: "",
                                findStoreLink = tokenDetailUiState.findStoreLink ?: ""
                            )
                        }
                    }

                    // This spacer sits outside both animated blocks, so it takes up space from the
                    // first frame, before the slide-ins finish.
                    Spacer(modifier = Modifier.height(TokenDefaults.dividerSpacing))

                    // safeLetCompose receives the terms URL and text and passes them to the lambda
                    // as tacUrl and tacText. The link text is read directly from the state
                    // instead.
                    safeLetCompose(
                        tokenDetailUiState.termsAndConditionsUrl,
                        tokenDetailUiState.termsAndConditionsText
                    ) { tacUrl, tacText ->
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
            }
        }
    }
}
