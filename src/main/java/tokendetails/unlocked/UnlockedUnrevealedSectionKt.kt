/*
 * Shows an unlocked token card that is not yet revealed, with optional terms-and-conditions text
 * at the bottom, and runs its timed revelation sequence. Two public entry points differ only in
 * whether the card is in check-in mode, and both delegate to one private composable. That
 * composable keeps the current RevelationStep, the cube offset and the cube size as remembered
 * state. Card callbacks write that state, and effects forward offset and size to the caller.
 * updateRevelationStep applies a step, plays haptics and, for some steps, waits and then chains
 * the next step until onRevelationFinished is called.
 */
package tokendetails.unlocked

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.haptics.VibrationHelper
import app.haptics.VibrationHelper.VibrationAmplitude
import app.ui.animation.TokenCard
import app.ui.animation.TokenCardCheckInProgress
import app.ui.animation.TokenCardState
import app.ui.theme2.ColorPalette
import be.TokenDefaults
import app.util2.safeLetCompose
import extensions.getBrandColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loyalty.dashboard.tokens.TokenDetailUiState
import loyalty.tokendetails.ui.TermsAndConditionsState
import loyalty.tokendetails.ui.TokenDetailsTermsAndConditionsText

// Extra distance the token travels down after the revelation.
private val mDefaultSizeDp = 90.dp

// The revelation cube's distance below the section's top padding.
val cubeTopOffset = 24.dp

/**
 * Non-check-in variant: the token gets a brand divider colour and no check-in count.
 */
@Composable
fun TokenDetailsSectionUnlockedUnrevealed(
    modifier: Modifier,
    tokenDetailUiState: TokenDetailUiState,
    topBonusOffset: Float,
    onRevelationFinished: () -> Unit,
    setRevelationAnimationVisibility: (Boolean) -> Unit,
    updateTokenOffset: ((Offset) -> Unit)? = null,
    updateTokenSize: ((Size) -> Unit)? = null
) {
    UnlockedUnrevealedSection(
        modifier,
        tokenDetailUiState,
        topBonusOffset,
        onRevelationFinished,
        setRevelationAnimationVisibility,
        updateTokenOffset,
        updateTokenSize,
        checkInProgress = false,
        checkIns = null
    )
}

/**
 * Check-in variant: checkIns is forwarded, and the divider colour is left null.
 */
@Composable
fun TokenDetailsSectionUnlockedUnrevealedCheckInProgress(
    modifier: Modifier,
    tokenDetailUiState: TokenDetailUiState,
    topBonusOffset: Float,
    onRevelationFinished: () -> Unit,
    setRevelationAnimationVisibility: (Boolean) -> Unit,
    updateTokenOffset: ((Offset) -> Unit)? = null,
    updateTokenSize: ((Size) -> Unit)? = null,
    checkIns: Int
) {
    UnlockedUnrevealedSection(
        modifier,
        tokenDetailUiState,
        topBonusOffset,
        onRevelationFinished,
        setRevelationAnimationVisibility,
        updateTokenOffset,
        updateTokenSize,
        checkInProgress = true,
        checkIns = checkIns
    )
}

@Composable
private fun UnlockedUnrevealedSection(
    modifier: Modifier,
    tokenDetailUiState: TokenDetailUiState,
    topBonusOffset: Float,
    onRevelationFinished: () -> Unit,
    setRevelationAnimationVisibility: (Boolean) -> Unit,
    updateTokenOffset: ((Offset) -> Unit)? = null,
    updateTokenSize: ((Size) -> Unit)? = null,
    checkInProgress: Boolean = false,
    checkIns: Int? = null
) {
    // Context, density and screen width are read here because updateRevelationStep runs in
    // coroutines and cannot read composition locals there.
    val mContext = LocalContext.current

    val mDensity = LocalDensity.current

    val mScreenWidth = LocalConfiguration.current.screenWidthDp.dp

    // Remembered without a key, so it is computed once when the section enters composition, and
    // later changes to topBonusOffset do not move it. With topBonusOffset 20 and a topSpacing of
    // 16dp, this gives 36dp.
    val topOffset = remember { (topBonusOffset + TokenDefaults.topSpacing.value).dp }

    // Drives both the card's own animation through TokenCardState and the fade-out condition
    // below.
    var mRevelationStep by remember {
        mutableStateOf(RevelationStep.NONE)
    }

    val scope = rememberCoroutineScope()

    // Cube position in pixels, first reported by the card and later animated downward after the
    // revelation.
    var mOffset by remember {
        mutableStateOf(Offset.Zero)
    }

    var mSize by remember {
        mutableStateOf(Size.Zero)
    }

    // Starts at 0 because mOffset is still Zero here. snapTo repositions it before it is first
    // used.
    val animatable = remember {
        Animatable(mOffset.y)
    }

    // Keyed on the value, so the caller is told each time the size changes, including the initial
    // Size.Zero.
    LaunchedEffect(mSize) {
        updateTokenSize?.invoke(mSize)
    }

    // During the post-revelation slide, this effect runs on every animation frame, because each
    // frame assigns a new Offset.
    LaunchedEffect(mOffset) {
        updateTokenOffset?.invoke(mOffset)
    }

    // Null outside check-in mode. In check-in mode, a missing count falls back to 5.
    val checkInsCount = if (checkInProgress) checkIns ?: 5 else null

    val tokenColor: Color? = if (!checkInProgress) {
        tokenDetailUiState.brand?.getBrandColor() ?: ColorPalette.defaultTokenColor
    } else {
        null
    }

    // Missing state and header become empty strings, while the other fields pass through as they
    // are.
    val tokenUnlockedState = TokenCardState(
        tokenDetailUiState.state ?: "",
        header = tokenDetailUiState.header ?: "",
        description = tokenDetailUiState.description,
        cardLabel = tokenDetailUiState.label,
        locked = false,
        dividerColor = tokenColor,
        stateInformation = tokenDetailUiState.stateInformation,
        tapToView = tokenDetailUiState.unlockedTapToView,
        showHexagonButton = true,
        cubeImageUrl = tokenDetailUiState.backgroundImageUrl,
        topScreenPadding = topOffset,
        checkIns = checkInsCount,
        revelationAnimationStep = mRevelationStep
    )

    // Applies a step and schedules the follow-up step of the revelation sequence.
    fun updateRevelationStep(step: RevelationStep) {
        // Every call launches its own coroutine, so steps that chain themselves run one after
        // another in fresh coroutines. CUBE_INTO_HEXAGON and CUBE_BACK_UP schedule nothing, so the
        // sequence waits for the card to report a new step through onRevelationStepChange.
        scope.launch {
            mRevelationStep = step
            when (step) {
                RevelationStep.CUBE_INTO_HEXAGON -> {
                    VibrationHelper.vibrate(mContext, 300L, VibrationAmplitude.SOFT)
                }

                RevelationStep.RAINBOW_LOADING -> {
                    // Holds the rainbow step for 3 seconds before the cube moves back up.
                    delay(3000)

                    updateRevelationStep(RevelationStep.CUBE_BACK_UP)

                }

                RevelationStep.CUBE_BACK_UP -> {
                    VibrationHelper.vibrate(
                        mContext,
                        500L,
                        VibrationAmplitude.DEFAULT
                    )
                }

                RevelationStep.WAITING_FOR_REVELATION -> {
                    VibrationHelper.vibrateWaveform(
                        mContext, 3000L, 100L, 100,
                        VibrationAmplitude.MAX.value
                    )

                    // This delay matches the 3000 ms waveform duration passed just above, so
                    // REVELATION starts when the vibration ends.
                    delay(3000)
                    updateRevelationStep(RevelationStep.REVELATION)
                }

                RevelationStep.REVELATION -> {
                    // Tells the caller to show the revelation overlay. The step change itself also
                    // starts this card's fade-out through showAnimated.
                    setRevelationAnimationVisibility(true)
                    VibrationHelper.vibrate(mContext, 100L, VibrationAmplitude.MAX)
                    // Keeps the revelation on screen for 5 seconds before the token moves.
                    delay(5000.toLong())
                    updateRevelationStep(RevelationStep.WAITING_AFTER_REVELATION)
                }

                RevelationStep.WAITING_AFTER_REVELATION -> {
                    // Square size is a quarter of the screen width. On a 360dp screen at density
                    // 3, this is 90dp × 3 = 270 px per side.
                    val newHeight = with(mDensity) { (mScreenWidth / 4).toPx() }

                    val newWidth = newHeight

                    val finalSize = Size(newWidth, newHeight)

                    mSize = finalSize

                    // With topOffset 36dp at density 3, startPoint is 108 px and endPoint is 108 +
                    // 270 = 378 px.
                    val startPoint = with(mDensity) { topOffset.toPx() }

                    val endPoint = startPoint + with(mDensity) { mDefaultSizeDp.toPx() }

                    val initialOffset = mOffset.y

                    // Snaps to the current y first, so the slide starts from where the card last
                    // placed the cube.
                    animatable.snapTo(initialOffset)

                    // animateTo suspends until the 3-second slide finishes, and each frame writes
                    // y back into mOffset while keeping x.
                    animatable.animateTo(endPoint, tween(3000)) {
                        mOffset = Offset(mOffset.x, value)
                    }

                    // Waits a further 3 seconds after the slide, so the time from
                    // WAITING_AFTER_REVELATION to REVELATION_FINISHED is about 6 seconds.
                    delay(3000)

                    updateRevelationStep(RevelationStep.REVELATION_FINISHED)
                }

                RevelationStep.REVELATION_FINISHED -> {
                    onRevelationFinished()
                }

                RevelationStep.NONE -> {
                    // NO-OP
                }
            }
        }
    }

    // Depends on the declaration order of RevelationStep. Only steps declared before REVELATION
    // keep the card visible.
    val showAnimated = mRevelationStep.ordinal < RevelationStep.REVELATION.ordinal

    Box(modifier = modifier) {
        // The card appears with no enter animation and fades out over 400 ms.
        AnimatedVisibility(
            showAnimated,
            enter = EnterTransition.None,
            exit = fadeOut(
                animationSpec = tween(400)
            )
        ) {
            if (checkInProgress) {
                TokenCardCheckInProgress(
                    modifier = Modifier.padding(top = topOffset),
                    state = tokenUnlockedState,
                    false,
                    true,
                    onTap = onLetsRollTapped@{
                        // Sets the step directly instead of calling updateRevelationStep, so the
                        // CUBE_INTO_HEXAGON vibration in that function does not run on this tap.
                        mRevelationStep = RevelationStep.CUBE_INTO_HEXAGON
                    },
                    onCubePositioned = onTokenPositionChanged@{
                        mOffset = it
                    },
                    onCubeSizeChanged = onTokenSizeChange@{
                        mSize = it
                    },
                    onRevelationStepChange = onRevelationStepUpdate@{ newStep ->
                        updateRevelationStep(newStep)
                    },
                )
            } else {
                // Takes the same callbacks as the check-in branch, so both card types share this
                // section's state.
                TokenCard(
                    modifier = Modifier.padding(top = topOffset),
                    state = tokenUnlockedState,
                    onTap = onLetsRollTapped@{
                        mRevelationStep = RevelationStep.CUBE_INTO_HEXAGON
                    },
                    onCubePositioned = onTokenPositionChanged@{
                        mOffset = it
                    },
                    onCubeSizeChanged = onTokenSizeChange@{
                        mSize = it
                    },
                    onRevelationStepChange = onRevelationStepUpdate@{ newStep ->
                        updateRevelationStep(newStep)
                    },
                )
            }
        }

        // Sits at the bottom of the Box, independent of the card's visibility.
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Builds the terms state from the URL, the text and the optional URL label.
            safeLetCompose(tokenDetailUiState.termsAndConditionsUrl, tokenDetailUiState.termsAndConditionsText) { tacUrl, tacText ->
                TokenDetailsTermsAndConditionsText(
                    modifier = Modifier,
                    state = TermsAndConditionsState(tacText, tokenDetailUiState.termsAndConditionsUrlText, tacUrl)
                )
            }
        }
    }
}
