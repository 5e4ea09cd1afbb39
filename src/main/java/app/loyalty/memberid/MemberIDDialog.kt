/*
 * Shows a member ID dialog: a title and a tiltable card holding a logo, label, member ID,
 * description and a QR code of the ID, which slide in from opposite sides. On first composition
 * one effect starts building the QR bitmap at the card's pixel width and, half a second later,
 * sets the shared visibility flag. The content reads that flag and the bitmap, and shows a spinner
 * until the bitmap exists. Dismissal goes through one dismissRequested flag, set either by the
 * caller's startDismissAnimations state or by back press; once set, visibility is cleared and
 * onDismissRequest is called.
 */
package app.loyalty.memberid

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.barcode.QrCodeFlows
import app.brightness.UpdateBrightness
import loyalty.ui.text.ThreeRowText
import app.ui.theme2.ColorPalette
import be.TokenDefaults
import app.ui.theme.appTypography
import app.util2.collectIn
import coil.compose.rememberAsyncImagePainter
import com.brisadex.brisadex.loyalty.R
import kotlinx.coroutines.delay
import jaltavio.TiltableCard

@Composable
fun MemberIDDialog(
    modifier: Modifier,
    onDismissRequest: () -> Unit,
    title: String,
    memberIdText: String,
    memberId: String,
    description: String,
    startDismissAnimations: MutableState<Boolean>
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    // Computed once as screen width in pixels minus cardMargin on both sides, the same margin the
    // card uses as padding. For example, a 400dp screen at density 2 with a 16dp margin gives 800
    // - 64 = 736 px. Because remember has no keys, it is not recomputed while this composition
    // stays alive.
    val cardWidth: Float = remember {
        density.run {
            configuration.screenWidthDp.dp.roundToPx() - (TokenDefaults.cardMargin.toPx() * 2)
        }
    }

    // Stays null until the QR flow delivers a bitmap, and CardContent shows a progress indicator
    // while it is null.
    val qrBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val isVisible = remember { mutableStateOf(false) }
    // Both dismissal triggers write into this one flag, so the dismiss steps live in a single
    // effect.
    val dismissRequested = remember { mutableStateOf(false) }


    LaunchedEffect(Unit) {
        // The width is truncated to Int and the colors are converted to ARGB and widened to Long.
        // Each emitted bitmap goes to QrBitmapCoroutine, which keeps the first non-null one and
        // then cancels the scope passed as this.
        QrCodeFlows.createQrCodeFlow(
            memberId,
            cardWidth.toInt(),
            ColorPalette.qrCodeForeground.toArgb().toLong(),
            ColorPalette.qrCodeBackground.toArgb().toLong()
        ).collectIn { bitmap ->
            QrBitmapCoroutine(this, bitmap, qrBitmap)
        }
        // Visibility turns on 500 ms after the collection call returns. That starts both slide-in
        // animations and allows the brightness update.
        delay(500)
        isVisible.value = true
    }

    // Runs again each time the caller changes the value, but only true is forwarded. Setting it
    // back to false does not clear a dismissal already requested.
    LaunchedEffect(startDismissAnimations.value) {
        if (startDismissAnimations.value) {
            dismissRequested.value = true
        }
    }

    // isVisible going false starts the exit slides, and onDismissRequest is called in the same
    // pass rather than after those 500 ms animations finish.
    LaunchedEffect(dismissRequested.value) {
        if (dismissRequested.value) {
            isVisible.value = false
            onDismissRequest()
        }
    }

    // Back press starts the same dismiss sequence as startDismissAnimations
    BackHandler {
        // A second back press writes the same true value, so the dismiss effect's key does not
        // change and it does not run again.
        dismissRequested.value = true
    }

    MemberIDDialogContent(
        visible = isVisible.value,
        title = title,
        memberIdText = memberIdText,
        memberId = memberId,
        description = description,
        modifier = modifier,
        startDismissAnimations = startDismissAnimations,
        bitmap = qrBitmap.value
    )
}


@Composable
private fun MemberIDDialogContent(
    visible: Boolean,
    title: String,
    memberIdText: String,
    memberId: String,
    description: String,
    modifier: Modifier,
    startDismissAnimations: MutableState<Boolean>,
    bitmap: Bitmap?,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // UpdateBrightness stays in composition only in this window. It leaves as soon as either
        // visibility drops, which happens on back press, or the caller sets
        // startDismissAnimations.
        if (visible && !startDismissAnimations.value) {
            UpdateBrightness()
        }

        // The column scrolls vertically, so the title and card stay reachable when they are taller
        // than the screen.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Header
            AnimatedVisibility(
                visible = visible,
                enter = slideInHorizontally(
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 0,
                    ),
                ) {
                    // The header enters from 500 px to the left of its resting place, whatever its
                    // measured width.
                    initialOffsetNegative(it)
                },
                exit = slideOutHorizontally(
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 0,
                        easing = FastOutLinearInEasing,
                    ),
                ) {
                    exitOffsetNegative(it)
                },
            ) {
                ThreeRowText(
                    modifier = Modifier,
                    text = title,
                )
            }

            // Card
            AnimatedVisibility(
                visible = visible,
                enter = slideInHorizontally(
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 0,
                    ),
                ) {
                    // The card enters from 1000 px to the right, so the header and card arrive
                    // from opposite sides.
                    initialOffsetPositive(it)
                },
                exit = slideOutHorizontally(
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 0,
                        easing = FastOutLinearInEasing,
                    ),
                ) {
                    exitOffsetPositive(it)
                },
            ) {
                TiltableCardContent(
                    memberIdText = memberIdText,
                    memberId = memberId,
                    description = description,
                    modifier = modifier,
                    bitmap = bitmap
                )
            }
        }
    }
}

/**
 * These helpers ignore the width that slideIn and slideOut pass in and return fixed pixel offsets.
 */
private fun initialOffsetNegative(it: Int) = -500

private fun exitOffsetNegative(i: Int) = -500

private fun initialOffsetPositive(it: Int) = 1000

private fun exitOffsetPositive(i: Int) = 1000

@Composable
private fun TiltableCardContent(
    memberIdText: String,
    memberId: String,
    description: String,
    modifier: Modifier,
    bitmap: Bitmap?
) {
    // The horizontal padding here is the cardMargin that was subtracted twice to get cardWidth, so
    // the QR bitmap is generated at the card's outer width.
    TiltableCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(TokenDefaults.cardMargin),
        colors = CardDefaults.cardColors(containerColor = ColorPalette.cardBackground),
        borderColor = ColorPalette.border,
    ) {
        CardContent(
            memberIdText = memberIdText,
            memberId = memberId,
            description = description,
            modifier = modifier,
            bitmap = bitmap
        )
    }
}

@Composable
private fun CardContent(
    memberIdText: String,
    memberId: String,
    description: String,
    modifier: Modifier,
    bitmap: Bitmap?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(TokenDefaults.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val logoSize = 48.dp
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_card_logo),
                contentDescription = null,
                modifier = Modifier.size(logoSize),
                contentScale = ContentScale.Fit,
            )
            Column(
                modifier = Modifier.padding(horizontal = TokenDefaults.contentPadding),
                verticalArrangement = Arrangement.Center,
            ) {
                // Only the label is uppercased, and the member ID is shown exactly as given.
                Text(
                    text = memberIdText.uppercase(),
                    color = ColorPalette.textPrimary,
                    style = appTypography.label
                )
                Text(
                    text = memberId,
                    style = appTypography.headline
                )
            }
            // The weighted spacer takes the remaining row width, which keeps the logo and texts at
            // the start.
            Spacer(modifier = Modifier.weight(1f))
        }
        HorizontalDivider(
            modifier = Modifier.padding(vertical = TokenDefaults.cardPadding),
            thickness = 1.dp,
            color = ColorPalette.border
        )
        Text(
            text = description,
            style = appTypography.body
        )
        Spacer(modifier = Modifier.height(TokenDefaults.cardMargin))

        // This shows a spinner until QrBitmapCoroutine stores the first non-null bitmap.
        if (bitmap == null) {
            CircularProgressIndicator()
        } else {
            // ContentScale.Fit scales the bitmap to the column width, which is cardPadding
            // narrower on each side than the generated cardWidth.
            Image(
                painter = rememberAsyncImagePainter(bitmap),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
