/*
 * Shows a full-width modal dialog that announces a loyalty level upgrade, built entirely from
 * strings supplied by the caller. A scrolling column stacks the uppercased title and subtitle, a
 * layered badge area, the description and a button. Inside the badge area, one Box overlaps three
 * things: a bordered frame with a fading gradient, the badge image with the level number and
 * unlocked label on top, and the description, which a fixed spacer pushes below them. The outside
 * dismiss request and the button both call the same onDismiss, so the caller controls visibility
 * and must stop composing the dialog when it fires.
 */
package app.loyalty.levelupgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import buttons.LoyaltyBlackButton
import app.loyalty.dimens.LoyaltyCorners
import app.loyalty.dimens.LoyaltySpacing
import app.loyalty.theme.LoyaltyColors
import app.loyalty.theme.LoyaltyFontSizes
import app.loyalty.theme.loyaltyTypography
import com.brisadex.brisadex.loyalty.R

/**
 * The modifier applies only to the outer Card, so callers size or inset the whole dialog with it.
 * Every inner element starts from a fresh Modifier.
 */
@Composable
fun LevelUpgradeDialog(
    modifier: Modifier,
    title: String,
    subtitle: String,
    description: String,
    buttonText: String,
    levelNumber: String,
    unlockedText: String,
    onDismiss: () -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the Card's fillMaxWidth reach the window width
    // instead of being capped at the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Card(
            modifier = modifier.fillMaxWidth()
        ) {
            // The padding sits before verticalScroll, so the vertical inset stays fixed while the
            // content scrolls inside it. The scroll keeps a long description reachable on short
            // screens.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LoyaltyColors.background)
                    .border(0.5.dp, LoyaltyColors.border, RoundedCornerShape(LoyaltyCorners.standard))
                    .padding(vertical = LoyaltySpacing.base)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title and subtitle are uppercased here, so callers pass ordinary case. The
                // 0.6f width narrows each text to 60% of the dialog, so long titles wrap into a
                // centred column.
                Text(
                    text = title.uppercase(),
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .padding(horizontal = LoyaltySpacing.base),
                    style = loyaltyTypography.title,
                    fontWeight = FontWeight.Bold,
                    fontSize = LoyaltyFontSizes.title,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .padding(top = LoyaltySpacing.compact, start = LoyaltySpacing.base, end = LoyaltySpacing.base),
                    text = subtitle.uppercase(),
                    style = loyaltyTypography.subtitle,
                    textAlign = TextAlign.Center
                )

                // The children of this Box overlap rather than stack. The frame, the badge and the
                // description column are all placed from the top, and only the spacer inside the
                // description column moves the text below the badge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LoyaltySpacing.section),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The 20dp offset moves the frame down relative to the badge, so the badge
                    // overlaps the frame's top edge.
                    Box(modifier = Modifier.offset(y = 20.dp)) {
                        // This Box draws only the frame's rounded border. The gradient sibling
                        // copies this Box's size through matchParentSize.
                        Box(
                            modifier = Modifier
                                .fillMaxSize(0.6f)
                                .height(180.dp)
                                .border(1.dp, LoyaltyColors.frameBorder, RoundedCornerShape(LoyaltyCorners.standard))
                        )
                        // matchParentSize takes the frame's size without changing it. Because this
                        // Box is drawn after the border, the gradient lies over the border and
                        // fades from gradientStart into the background colour, starting 50px down.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(
                                    Brush.verticalGradient(
                                        listOf(LoyaltyColors.gradientStart, LoyaltyColors.background),
                                        startY = 50f
                                    )
                                )
                        )
                    }

                    // The 200dp width bounds the badge image. The image, the level number and the
                    // label share this Center-aligned Box, so they are drawn on top of one
                    // another.
                    Box(
                        modifier = Modifier.width(200.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Decorative image, hidden from accessibility services
                        Image(
                            painter = painterResource(R.drawable.level_upgrade_badge),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics { hideFromAccessibility() },
                            contentScale = ContentScale.FillHeight
                        )

                        // The 80sp level number, in the accent colour, is centred over the badge
                        // image.
                        Text(
                            text = levelNumber,
                            modifier = Modifier.fillMaxWidth(),
                            style = loyaltyTypography.display,
                            fontSize = 80.sp,
                            color = LoyaltyColors.accent,
                            textAlign = TextAlign.Center
                        )
                        // The label is uppercased and widely letter-spaced. It is centred in the
                        // same Box as the number and the image.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = unlockedText.uppercase(),
                            style = loyaltyTypography.label,
                            textAlign = TextAlign.Center,
                            lineHeight = 17.sp,
                            fontSize = 13.sp,
                            letterSpacing = 4.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // TopStart alignment with horizontal padding lets the description span the
                    // full width under the badge instead of being centred with it.
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(horizontal = LoyaltySpacing.base)
                    ) {
                        // The 230dp spacer alone places the description below the badge and frame,
                        // because this column shares the Box with them. If the badge or frame
                        // height changes, this value must change too.
                        Spacer(modifier = Modifier.fillMaxWidth().height(230.dp))
                        Text(
                            text = description,
                            style = loyaltyTypography.body,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // The button reuses onDismiss, so pressing it acts like tapping outside the
                // dialog. The 64dp height includes the top padding, so the visible button is
                // shorter than 64dp by LoyaltySpacing.base.
                LoyaltyBlackButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .padding(top = LoyaltySpacing.base, start = LoyaltySpacing.base, end = LoyaltySpacing.base),
                    text = buttonText,
                    LoyaltyFontSizes.button,
                    onClick = onDismiss
                )
            }
        }
    }
}
