/*
 * Renders a voucher's redemption details as a centred column whose sections depend on whether a
 * subtitle and a barcode bitmap are present. With neither, only the pending message appears. A
 * subtitle adds the online section with its code and an apply-to-basket button, and a barcode adds
 * the offline section with the barcode image and a find-store button. With both, the online
 * section sits above the offline one. Each button hands its link, together with the hosting
 * activity, to LoyaltyDeeplinkHandler.handleDeeplink.
 */
package flow.steps

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.deeplink.LoyaltyDeeplinkHandler
import be.BorderWidthTokens
import be.CornerRadiusTokens
import app.ui.theme2.SpacingTokens
import app.ui.theme2.ColorPalette
import app.ui.theme2.FontSizeTokens
import app.ui.theme2.HugoTypography
import buttons.LoyaltyWhiteButton
import coil.compose.rememberAsyncImagePainter
import com.brisadex.brisadex.loyalty.ui.LoyaltyMainActivity

@Composable
fun TokenDetailsVoucherContent(
    modifier: Modifier,
    redeemOnlineDescription: String,
    redeemOfflineDescription: String,
    subtitle: String?,
    barcode: Bitmap? = null,
    voucherPendingText: String,
    applyToBasketText: String,
    applyToBasketLink: String,
    findStoreText: String,
    findStoreLink: String
) {
    // The safe cast yields null when the composable is not hosted in LoyaltyMainActivity, and that
    // null is passed to the deeplink handler unchanged.
    val context = LocalContext.current as? LoyaltyMainActivity
    // Minimum height of the action buttons
    val buttonMinHeight = 54.dp
    // An empty string counts as missing, so subtitle = "" with no barcode shows the pending
    // message rather than an empty online section.
    val subtitleMissing = subtitle.isNullOrEmpty()
    val barcodeMissing = barcode == null

    // The sections are independent ifs rather than else branches, so subtitle "ABC" plus a barcode
    // renders online then offline, and no pending message.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Pending-state message, shown when there's no subtitle and no barcode
        if (subtitleMissing && barcodeMissing) {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(CornerRadiusTokens.radiusS))
                    .fillMaxWidth()
                    .background(ColorPalette.white)
            ) {
                Text(
                    text = voucherPendingText.uppercase(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SpacingTokens.spaceM),
                    color = ColorPalette.black,
                    fontSize = FontSizeTokens.sizeM,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Online redemption section
        if (!subtitleMissing) {
            Text(
                text = redeemOnlineDescription.uppercase(),
                color = ColorPalette.textSecondary,
                style = HugoTypography.typography.sectionTitle
            )
            Spacer(Modifier.height(SpacingTokens.spaceS))
            // Inside this branch subtitle is already known to be non-null, but the compiler cannot
            // infer that through the separate subtitleMissing boolean, so let unwraps it and the
            // block always runs.
            subtitle?.let {
                Text(
                    text = it.uppercase(),
                    color = ColorPalette.white,
                    fontSize = FontSizeTokens.sizeL,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(SpacingTokens.spaceM))
            }

            // Apply-to-basket action button
            Button(
                onClick = {
                    LoyaltyDeeplinkHandler.handleDeeplink.invoke(context, applyToBasketLink)
                },
                modifier = Modifier
                    .heightIn(min = buttonMinHeight)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(CornerRadiusTokens.radiusS),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPalette.buttonBackground,
                    contentColor = ColorPalette.black
                ),
                border = BorderStroke(BorderWidthTokens.thin, ColorPalette.white)
            ) {
                Text(
                    text = applyToBasketText.uppercase(),
                    color = ColorPalette.white,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            // Separates the basket button from the offline section when both sections are shown.
            Spacer(Modifier.height(SpacingTokens.spaceM))
        }

        // Barcode / offline redemption section
        if (barcode != null) {
            Text(
                text = redeemOfflineDescription.uppercase(),
                color = ColorPalette.textSecondary,
                style = HugoTypography.typography.sectionTitle
            )

            Spacer(Modifier.height(SpacingTokens.spaceS))

            // The caller's modifier is applied only to this barcode row. Padding comes before
            // background and border, so the surface and outline are inset by spaceXXL on each side
            // instead of spanning the full width.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.spaceXXL)
                    .background(ColorPalette.surface, RoundedCornerShape(CornerRadiusTokens.radiusM))
                    .border(
                        BorderWidthTokens.thin,
                        ColorPalette.outline,
                        RoundedCornerShape(CornerRadiusTokens.radiusM)
                    )
            ) {
                // weight(1f) gives the image the row's whole remaining width. FillWidth then
                // scales the bitmap to that width and keeps its aspect ratio for the height.
                // Padding before background keeps the white fill inside the padding, so the
                // surface colour shows around it. A null contentDescription leaves the image
                // unlabelled for accessibility services.
                Image(
                    painter = rememberAsyncImagePainter(barcode),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = SpacingTokens.spaceM, vertical = SpacingTokens.spaceXXL)
                        .background(ColorPalette.white),
                    contentScale = ContentScale.FillWidth
                )
            }

            Spacer(Modifier.height(SpacingTokens.spaceM))

            // Unlike the other labels, findStoreText is passed as given, without uppercasing here.
            LoyaltyWhiteButton(
                Modifier
                    .heightIn(min = buttonMinHeight)
                    .fillMaxWidth(),
                text = findStoreText,
                onClick = {
                    LoyaltyDeeplinkHandler.handleDeeplink.invoke(context, findStoreLink)
                }
            )
        }
    }
}
