/*
 * Builds a welcome header by stacking a video, a green filler box, a blurred still image and
 * greeting text inside one Box. Two outside boolean states drive it. isBlurred switches the
 * blurred image on at once, while isBlurredWithAnimation runs 500 ms tweens and fades in a blue
 * cover. Remembered flags hold the previous state, so each LaunchedEffect acts only on a real
 * change. wasRenderedWithAnimation picks by zIndex whether the video or the blurred image sits on
 * top, and WelcomeText draws the greeting and the uppercased first name.
 */
package app.player.levelvideo

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.compose.AsyncImage
import dimens.Dimens
import extensions.blurCompat
import kotlinx.coroutines.launch
import app.ui.theme2.ColorPalette
import theme.TypographyTokens
import java.util.Locale

@Composable
fun WelcomeSection(
    modifier: Modifier,
    welcomeText: String,
    customerFirstName: String,
    videoUrlMp4: String,
    videoUrlWebp: String,
    navigateToBenefits: () -> Unit,
    isBlurred: State<Boolean>,
    isBlurredWithAnimation: State<Boolean>
) {

    // While true, the blurred image is drawn fully opaque no matter what verticalOffset holds.
    var wasBlurred by remember { mutableStateOf(false) }
    var wasBlurredWithAnimation by remember { mutableStateOf(false) }
    // True puts the blurred image above the video (zIndex 1 against 0). False puts the video on
    // top.
    var wasRenderedWithAnimation by remember { mutableStateOf(false) }
    // Copy of animatedVerticalOffset that triggers recomposition. It is used only as the blurred
    // image's alpha when wasBlurred is false, and it runs between 0 and 10.
    var verticalOffset by remember { mutableFloatStateOf(0f) }
    // Created inside remember so that a later animateTo starts from the current value, not from a
    // fresh zero, when a transition reverses partway.
    val animatedVerticalOffset = remember { Animatable(verticalOffset) }
    // Height in dp of both the green box and the blurred image. It rests at 400 and grows to 600
    // during the animated blur.
    var bottomMaxSize by remember { mutableFloatStateOf(400f) }
    val animatedBottomMaxSize = remember { Animatable(bottomMaxSize) }
    var videoSize by remember { mutableStateOf(IntSize.Zero) }

    // The checks on isBlurredWithAnimation keep this instant path from touching the layer order
    // while the animated mode owns it.
    LaunchedEffect(key1 = isBlurred.value) {
        if (isBlurred.value && !wasBlurred && !isBlurredWithAnimation.value) {
            wasBlurred = true
            wasRenderedWithAnimation = true
        }
        if (!isBlurred.value && wasBlurred && !isBlurredWithAnimation.value) {
            wasBlurred = false
            wasRenderedWithAnimation = false
        }
    }
    // A key change cancels the previous run together with its launched children, so a reversed
    // toggle stops the running tweens. The next animateTo then starts from wherever the value
    // stopped.
    LaunchedEffect(key1 = isBlurredWithAnimation.value) {

        if (isBlurredWithAnimation.value && !wasBlurredWithAnimation) {
            wasBlurredWithAnimation = true
            wasRenderedWithAnimation = true
            //start animations

            launch {
                // The block runs on each animation frame and copies value into state, which
                // recomposes the alpha and heights.
                animatedVerticalOffset.animateTo(
                    targetValue = 10f,
                    animationSpec = tween(
                        durationMillis = 500,
                    ),
                    block = { verticalOffset = value },
                )
            }
            launch {
                animatedBottomMaxSize.animateTo(
                    targetValue = 600f,
                    animationSpec = tween(
                        durationMillis = 500,
                    ),
                    block = { bottomMaxSize = value },
                )
            }
        }

        // Hiding reverses both tweens. Example: 10 to 0 for the offset and 600 to 400 for the
        // height.
        if (!isBlurredWithAnimation.value && wasBlurredWithAnimation) {
            wasBlurredWithAnimation = false
            //start animations

            launch {
                // wasRenderedWithAnimation goes back to false only when the offset lands on
                // exactly 0. If this run is cancelled first, the blurred layer stays on top.
                animatedVerticalOffset.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = 500,
                    ),
                    block = {
                        verticalOffset = value
                        // the blurred layer stays on top until the hide animation has finished
                        if (verticalOffset == 0f) {
                            wasRenderedWithAnimation = false
                        }
                    },
                )
            }
            launch {
                animatedBottomMaxSize.animateTo(
                    targetValue = 400f,
                    animationSpec = tween(
                        durationMillis = 500,
                    ),
                    block = { bottomMaxSize = value },
                )
            }
        }
    }
    Box(
        modifier = modifier
    ) {
        //Video layer
        LevelVideo(
            Modifier
                .height(400.dp)
                .then(if (wasRenderedWithAnimation) Modifier.zIndex(0f) else Modifier.zIndex(1f)),
            videoUrlMp4
        ) { navigateToBenefits() }
        // This filler is drawn behind the media and follows bottomMaxSize, so it lengthens from
        // 400 to 600 dp along with the blurred image.
        Box(
            modifier = Modifier
                .height(bottomMaxSize.dp)
                .fillMaxWidth()
                .background(color = ColorPalette.lightGreen)
        )
        //Blurred image layer
        AsyncImage(
            model = videoUrlWebp,
            contentDescription = null,
            modifier = Modifier
                .alpha(if (wasBlurred) 1f else verticalOffset)
                .height(bottomMaxSize.dp)
                .blurCompat()
                .then(if (wasRenderedWithAnimation) Modifier.zIndex(1f) else Modifier.zIndex(0f))
                .onSizeChanged { size ->
                    videoSize = size
                },
            contentScale = ContentScale.Crop,
        )
        //Text layer
        AnimatedVisibility(
            visible = !isBlurredWithAnimation.value,
            modifier = Modifier.zIndex(4f),
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 500,
                    delayMillis = 0,
                )
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 500,
                    delayMillis = 0,
                )
            ),
        ) {
            WelcomeText(
                modifier = Modifier
                    .padding(horizontal = Dimens.horizontalPadding)
                    .then(if ((isBlurred.value) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) Modifier.blurCompat(30.dp) else Modifier),
                welcomeText = welcomeText,
                customerFirstName = customerFirstName,
            )
        }

        // The pixel height from onSizeChanged is turned into dp through the current density, and
        // zIndex 5 puts this cover above every other layer.
        AnimatedVisibility(
            visible = isBlurredWithAnimation.value,
            modifier = Modifier
                .then(Modifier.height(with(LocalDensity.current) { videoSize.height.toDp() }))
                .zIndex(5f),
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 500,
                    delayMillis = 0,
                )
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 500,
                    delayMillis = 0,
                )
            ),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = ColorPalette.lightBlue)
            )
        }
    }
}

/**
 * Lays out two lines, centred across the column and packed at the top.
 */
@Composable
fun WelcomeText(modifier: Modifier, welcomeText: String, customerFirstName: String) {

    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = welcomeText,
            style = TypographyTokens.s4(),
            color = ColorPalette.forest,
        )
        // Locale.ROOT keeps uppercasing the same on every device locale, so case rules such as the
        // Turkish dotless i never apply.
        Text(
            text = customerFirstName.uppercase(Locale.ROOT),
            style = TypographyTokens.s2(),
        )
    }
}
