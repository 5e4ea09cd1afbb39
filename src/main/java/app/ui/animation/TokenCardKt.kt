/*
 * Draws a token card with a cube image behind its content and moves that cube through a chain of
 * revelation animation steps. TokenCard passes its state straight to FullTokenCard, while
 * TokenCardCheckInProgress first copies the state with check-in-in-progress flags. FullTokenCard
 * stores the measured card, content and hexagon button sizes and positions in local state, derives
 * the hexagon sizes from the card width, and sizes the cube from the card height. An effect keyed
 * on the current step animates the cube's width, height, offset and blur together, then reports
 * the next step through onRevelationStepChange. The chain only moves on when the caller feeds that
 * step back in through state.
 */
package app.ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.cardcontent.CardContent
import app.cardcontent.CardContentCheckInProgress
import app.content.Brand
import coil.compose.AsyncImage
import com.brisadex.brisadex.loyalty.R
import dimens.BorderDimens
import dimens.CardDimens
import dimens.HexagonDimens
import extensions.blurCompat
import extensions.getBrandColor
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import tokendetails.unlocked.RevelationStep as RevelationAnimationStep
import kotlin.math.roundToInt

/**
 * Hexagon button section of the token card.
 * The button shows the rainbow loading while the revelation animation is in that step.
 */
@Composable
private fun HexagonButtonSection(
    modifier: Modifier,
    state: TokenCardState,
    hexagonCenterPx: Float,
    hexagonSize: Dp,
    hexagonPadding: Dp,
    borderWidthPx: Float,
    cornerRadiusPx: Float,
    onTap: (() -> Unit)? = null,
    onPositioned: (Offset) -> Unit
) {
    // Rainbow loading shows only during the RAINBOW_LOADING step.
    val isRainbowLoading = state.revelationAnimationStep == RevelationAnimationStep.RAINBOW_LOADING
    // The button is shown when no step is running or in check-in-in-progress mode, so during
    // revelation steps of the default card it is hidden.
    val isVisible = state.revelationAnimationStep == RevelationAnimationStep.NONE || state.showCheckInProgress
    // Center and border width are converted back to Dp with the current density, while the corner
    // radius stays in pixels.
    HexagonButton(
        modifier,
        with(LocalDensity.current) { hexagonCenterPx.toDp() },
        hexagonSize,
        hexagonPadding,
        with(LocalDensity.current) { borderWidthPx.toDp() },
        cornerRadiusPx,
        isRainbowLoading,
        state.hexagonButtonId,
        isVisible,
        onPositioned,
        onTap
    )
}

/**
 * The cube image, sized and shifted vertically by the animated values.
 * Reports its position in the root whenever it is laid out.
 */
@Composable
fun MovingCubeImage(
    width: Float,
    height: Float,
    offsetY: Int,
    onCubePositioned: ((Offset) -> Unit)?,
    blur: Float,
    cubeImageUrl: String?,
) {
    // The offset is remembered per rounded offsetY, and absoluteOffset applies it at placement
    // time, ignoring layout direction.
    val offset = remember(offsetY) { IntOffset(0, offsetY) }

    // The unbounded wrapContentSize lets the cube be taller than its row, for example 1.5 times
    // the card height, without being limited by the parent constraints. Position is reported after
    // every layout, including during offset animation.
    AsyncImage(
        model = cubeImageUrl,
        contentDescription = null,
        modifier = Modifier
            .wrapContentSize(Alignment.TopCenter, unbounded = true)
            .width(width.dp)
            .height(height.dp)
            .absoluteOffset { offset }
            .onGloballyPositioned { coordinates ->
                onCubePositioned?.invoke(coordinates.positionInRoot())
            }
            .blurCompat(blur.dp),
        contentScale = ContentScale.Crop
    )
}

/**
 * Default card: the state is used unchanged, and onTap becomes both the card click and the hexagon
 * tap.
 */
@Composable
fun TokenCard(
    modifier: Modifier,
    state: TokenCardState,
    onTap: () -> Unit,
    onCubePositioned: ((Offset) -> Unit)? = null,
    onCubeSizeChanged: ((Size) -> Unit)? = null,
    onRevelationStepChange: (RevelationAnimationStep) -> Unit = {}
) {
    FullTokenCard(modifier, state, onTap, onCubePositioned, onCubeSizeChanged, onRevelationStepChange)
}

/**
 * Forces the check-in-in-progress look. For a 200dp-tall card the cube becomes 300dp square when
 * enlargedCube is set and 160dp otherwise.
 */
@Composable
fun TokenCardCheckInProgress(
    modifier: Modifier,
    state: TokenCardState,
    active: Boolean = true,
    enlargedCube: Boolean = false,
    onTap: () -> Unit,
    onCubePositioned: ((Offset) -> Unit)? = null,
    onCubeSizeChanged: ((Size) -> Unit)? = null,
    onRevelationStepChange: (RevelationAnimationStep) -> Unit = {}
) {
    // copy leaves the caller's state object as it was.
    val newState = state.copy(
        showDefaultButton = false,
        showForegroundCube = false,
        showCheckInProgress = true,
        hexagonButtonId = if (active) R.drawable.ic_hexagon_active else R.drawable.ic_hexagon_inactive,
        cubeSizeRelationToCardSize = if (enlargedCube) 1.5f else 0.8f,
    )
    FullTokenCard(modifier, newState, onTap, onCubePositioned, onCubeSizeChanged, onRevelationStepChange)
}

/**
 * Composable that represents the moving background cube.
 * The cube is drawn in a full-width row of the given height.
 */
@Composable
private fun BackgroundCube(
    isVisible: Boolean,
    contentHeight: Dp,
    animatedValues: CubeAnimationValues,
    cubeImageUrl: String?,
    onCubePositioned: ((Offset) -> Unit)?
) {
    // When hidden, nothing is composed, so onCubePositioned is not called.
    if (isVisible) {
        // The row takes the measured card height, so the cube is laid out against the card's own
        // height.
        Row(modifier = Modifier.fillMaxWidth().height(contentHeight)) {
            // The offset is rounded to whole pixels, for example -50.6 becomes -51.
            MovingCubeImage(
                width = animatedValues.width,
                height = animatedValues.height,
                offsetY = animatedValues.offsetY.roundToInt(),
                onCubePositioned = onCubePositioned,
                blur = animatedValues.blur,
                cubeImageUrl = cubeImageUrl
            )
        }
    }
}

/**
 * Composable responsible for rendering the CardContent.
 */
@Composable
private fun CardContentSection(
    modifier: Modifier,
    state: TokenCardState,
    contentBottomPadding: Float,
    onTapInformation: (() -> Unit)? = null,
    onContentSizeChanged: (IntSize) -> Unit,
) {
    // Without the hexagon button the state's own bottom padding is used
    val bottomPadding = if (state.showHexagonButton) contentBottomPadding else state.contentBottomPadding.value

    // The check-in variant gets no divider color and no action text, and its index falls back to 0
    // when checkIns is null.
    if (state.showCheckInProgress) {
        CardContentCheckInProgress(
            modifier.onSizeChanged(onContentSizeChanged),
            state.state,
            state.stateInformation,
            state.header,
            state.description,
            state.locked,
            state.cardLabel,
            bottomPadding,
            showDivider = state.showForegroundCube,
            footer = state.cubeImageUrl,
            onAction = onTapInformation,
            actionText = null,
            index = state.checkIns ?: 0,
        )
    } else {
        // The divider falls back to the Brand.BOSS color when the state gives none. The
        // tap-to-view text appears only with showDefaultButton and is null otherwise.
        CardContent(
            modifier.onSizeChanged(onContentSizeChanged),
            state.state,
            state.stateInformation,
            state.header,
            state.description,
            state.locked,
            state.cardLabel,
            state.dividerColor ?: Brand.BOSS.getBrandColor(),
            bottomPadding,
            showDivider = state.showForegroundCube,
            footer = state.cubeImageUrl,
            onAction = onTapInformation,
            actionText = state.tapToView.takeIf { state.showDefaultButton },
        )
    }
}

/**
 * Composable that renders the complete token card UI,
 * including content, cube images, and container layout,
 * and drives the cube through the revelation animation steps.
 */
@Composable
private fun FullTokenCard(
    cardModifier: Modifier,
    state: TokenCardState,
    onTapInformation: (() -> Unit)? = null,
    onCubePositioned: ((Offset) -> Unit)? = null,
    onCubeSizeChanged: ((Size) -> Unit)? = null,
    onRevelationStepChange: (RevelationAnimationStep) -> Unit
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    // The padding is remembered without keys. The pixel values below are recomputed only when
    // density changes.
    val hexagonPadding = remember { HexagonDimens.padding }
    val cornerRadiusPx = remember(density) { with(density) { CardDimens.cornerRadius.toPx() } }
    val borderWidthPx = remember(density) { with(density) { BorderDimens.width.toPx() } }
    // Screen width in dp is re-read on each configuration change, such as rotation, and feeds the
    // CUBE_BACK_UP target.
    val screenWidth = remember(configuration) { configuration.screenWidthDp.dp }

    // Internal state for measured sizes and positions
    var cardSize by remember(state.cardSize) { mutableStateOf(state.cardSize) }
    // Each measured value starts from the state and is reset whenever the state supplies a
    // different one. Layout callbacks overwrite it after that.
    var contentSize by remember(state.contentSize) { mutableStateOf(state.contentSize) }
    var hexagonButtonPosition by remember(state.hexagonButtonPosition) {
        mutableStateOf(state.hexagonButtonPosition)
    }

    // The hexagon is a third of the measured card width, for example 360dp gives 120dp. It is
    // keyed like cardSize so that a recreated cardSize holder is read again.
    val hexagonSize by remember(state.cardSize) { derivedStateOf { cardSize.width / 3 } }
    val hexagonSizePx by remember(state.cardSize, density) {
        derivedStateOf { with(density) { hexagonSize.toPx() } }
    }
    // Half the hexagon plus its padding on both sides. For example, 300px with 24px padding gives
    // (300 + 48) / 2 = 174px.
    val hexagonCenterPx by remember(state.cardSize, density) {
        derivedStateOf {
            with(density) {
                val paddingPx = hexagonPadding.toPx()
                (hexagonSizePx + paddingPx * 2) / 2
            }
        }
    }

    // Animated cube values
    var cubeWidth by remember(state.movingCubeWidth) { mutableFloatStateOf(state.movingCubeWidth) }
    // Each Animatable is remembered once from the first value. Later state changes reset the plain
    // float but not the Animatable, which is realigned only by snapTo in the sizing effect.
    val cubeWidthAnimatable = remember { Animatable(cubeWidth) }
    var cubeHeight by remember(state.movingCubeHeight) { mutableFloatStateOf(state.movingCubeHeight) }
    val cubeHeightAnimatable = remember { Animatable(cubeHeight) }
    var cubeOffsetY by remember(state.movingCubeOffsetY) { mutableFloatStateOf(state.movingCubeOffsetY) }
    val cubeOffsetYAnimatable = remember { Animatable(cubeOffsetY) }
    var cubeBlur by remember(state.movingCubeBlur) { mutableFloatStateOf(state.movingCubeBlur) }
    val cubeBlurAnimatable = remember { Animatable(cubeBlur) }
    // The four floats are bundled so BackgroundCube recomposes on each animation frame. The keys
    // match those of the holders the lambda reads.
    val cubeValues by remember(
        state.movingCubeWidth,
        state.movingCubeHeight,
        state.movingCubeOffsetY,
        state.movingCubeBlur
    ) {
        derivedStateOf { CubeAnimationValues(cubeWidth, cubeHeight, cubeOffsetY, cubeBlur) }
    }

    // Size the cube relative to the card and center it vertically
    LaunchedEffect(cardSize, state.cubeSizeRelationToCardSize) {
        // Width and height both come from the card height, so the cube is always square.
        val targetWidth = cardSize.height * state.cubeSizeRelationToCardSize
        val targetHeight = cardSize.height * state.cubeSizeRelationToCardSize
        // This is the negative of half the overflow, which centers the cube on the card. For a
        // 200dp card at 1.5 the cube is 300dp and the offset is -50dp in px. At 0.8 it is 160dp
        // and the offset is +20dp.
        val targetOffsetY = -with(density) { ((targetHeight - cardSize.height) / 2).toPx() }
        // Plain state is set first so the UI updates right away.
        cubeWidth = targetWidth.value
        cubeHeight = targetHeight.value
        cubeOffsetY = targetOffsetY
        // snapTo stops any running animation and makes the next animateTo start from these values.
        // Blur is left as it is.
        cubeWidthAnimatable.snapTo(targetWidth.value)
        cubeHeightAnimatable.snapTo(targetHeight.value)
        cubeOffsetYAnimatable.snapTo(targetOffsetY)
    }

    // Runs the current revelation step and reports the next one
    LaunchedEffect(
        state.revelationAnimationStep,
        hexagonSize,
        hexagonButtonPosition,
        screenWidth,
        contentSize,
        density
    ) {
        // Any key change, such as a new measurement, cancels this coroutine and reruns the step
        // from the Animatables' current values, so delays also restart. A cancelled step never
        // reports the next one.
        when (state.revelationAnimationStep) {
            RevelationAnimationStep.CUBE_INTO_HEXAGON -> {
                // The cube shrinks to the hexagon size minus its inset.
                val targetSize = hexagonSize - HexagonDimens.inset
                val duration = 500
                // The four animations run side by side in the effect's scope with the same 500ms
                // tween, so they finish together.
                val widthJob = async {
                    cubeWidthAnimatable.animateTo(targetSize.value, tween(duration)) { cubeWidth = value }
                }
                val heightJob = async {
                    cubeHeightAnimatable.animateTo(targetSize.value, tween(duration)) { cubeHeight = value }
                }
                val offsetJob = async {
                    // The cube moves to the button's reported y, less the top screen padding, plus
                    // 5% of the target size. For example, y 900px, padding 80px and 100dp at
                    // density 2 give 900 - 80 + 10 = 830px.
                    val targetOffsetY = with(density) {
                        hexagonButtonPosition.y - state.topScreenPadding.roundToPx() +
                            (targetSize * 0.05f).roundToPx()
                    }
                    cubeOffsetYAnimatable.animateTo(targetOffsetY, tween(duration)) { cubeOffsetY = value }
                }
                val blurJob = async {
                    // Blur goes to 5dp while the cube drops into the hexagon.
                    cubeBlurAnimatable.animateTo(5f, tween(duration)) { cubeBlur = value }
                }
                // The next step is reported only after all four animations have completed.
                awaitAll(widthJob, heightJob, offsetJob, blurJob)
                onRevelationStepChange(RevelationAnimationStep.RAINBOW_LOADING)
            }

            RevelationAnimationStep.RAINBOW_LOADING -> {
                // The rainbow loading on the button plays for 3 seconds before the cube rises.
                delay(3000L)
                onRevelationStepChange(RevelationAnimationStep.CUBE_BACK_UP)
            }

            RevelationAnimationStep.CUBE_BACK_UP -> {
                // The cube grows to a quarter of the screen width. The pixel size is reported to
                // onCubeSizeChanged before the animation starts. For example, 400dp at density 2.5
                // gives 100dp, which is 250px.
                val targetSize = with(density) { (screenWidth * 0.25f).toPx() }
                val targetSizeDp = (screenWidth * 0.25f).value
                onCubeSizeChanged?.invoke(Size(targetSize, targetSize))
                val duration = 500
                val jobs = listOf(
                    async {
                        cubeWidthAnimatable.animateTo(targetSizeDp, tween(duration)) { cubeWidth = value }
                    },
                    async {
                        cubeHeightAnimatable.animateTo(targetSizeDp, tween(duration)) { cubeHeight = value }
                    },
                    async {
                        // The cube is centered vertically on the measured content. For example,
                        // 300dp of content and a 100dp cube give (150 - 50)dp in px.
                        val targetOffsetY = with(density) {
                            (contentSize.height / 2).toPx() - (targetSizeDp.dp / 2).toPx()
                        }
                        cubeOffsetYAnimatable.animateTo(targetOffsetY, tween(duration)) { cubeOffsetY = value }
                    },
                    async {
                        // Blur increases to 10dp as the cube rises.
                        cubeBlurAnimatable.animateTo(10f, tween(duration)) { cubeBlur = value }
                    }
                )
                // The list is spread into awaitAll, so all four jobs must finish before the next
                // step.
                awaitAll(*jobs.toTypedArray())
                onRevelationStepChange(RevelationAnimationStep.WAITING_FOR_REVELATION)
            }

            RevelationAnimationStep.WAITING_FOR_REVELATION -> {
                // After a further 3 seconds REVELATION is reported. That step, NONE and every
                // other step fall to the else branch, which leaves the cube where it is.
                delay(3000L)
                onRevelationStepChange(RevelationAnimationStep.REVELATION)
            }

            else -> Unit
        }
    }

    // Main Layouts
    Column(
        modifier = cardModifier
            .then(
                if (onTapInformation != null) Modifier.clickable(onClick = onTapInformation) else Modifier
            )
            .focusable(),
    ) {
        // The cube is composed first, so it draws beneath the card container and content.
        Box {
            BackgroundCube(
                isVisible = state.showBackgroundCube,
                contentHeight = cardSize.height,
                animatedValues = cubeValues,
                cubeImageUrl = state.cubeImageUrl,
                onCubePositioned = onCubePositioned
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged {
                        // The measured size, stored in dp, drives both the sizing effect and the
                        // hexagon size.
                        cardSize = with(density) { DpSize(it.width.toDp(), it.height.toDp()) }
                    }
            ) {
                // The container fills the measured box and takes the hexagon center, corner radius
                // and border width in pixels.
                CardContainer(
                    Modifier.matchParentSize(),
                    state.showHexagonButton,
                    false,
                    hexagonCenterPx,
                    cornerRadiusPx,
                    borderWidthPx
                )
                // When the button is shown, the hexagon size in dp is used as the content's bottom
                // padding.
                CardContentSection(
                    Modifier.fillMaxWidth(),
                    state,
                    hexagonSize.value,
                    onTapInformation,
                    { contentSize = with(density) { DpSize(it.width.toDp(), it.height.toDp()) } }
                )
                // The reported button offset is stored as the target for the CUBE_INTO_HEXAGON
                // offset.
                if (state.showHexagonButton) {
                    HexagonButtonSection(
                        Modifier.align(Alignment.BottomCenter),
                        state,
                        hexagonCenterPx,
                        hexagonSize,
                        hexagonPadding,
                        borderWidthPx,
                        cornerRadiusPx,
                        onTapInformation,
                        { hexagonButtonPosition = it }
                    )
                }
            }
        }
        if (state.showHexagonButton) {
            // A spacer of a quarter of the hexagon goes below the card, for example 30dp for a
            // 120dp hexagon.
            Spacer(Modifier.height(hexagonSize / 4))
        }
    }
}
