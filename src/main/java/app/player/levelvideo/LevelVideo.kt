/*
 * Shows a muted, looping video that the user can scrub by dragging sideways. A fast rightward
 * fling speeds playback up for a while, a fast leftward fling jumps back, a long press pauses, and
 * a tap calls a callback. One remembered ExoPlayer is shared by every gesture handler and suspend
 * helper. A remembered Animatable holds the playback speed; the helpers snap or animate it and
 * copy its value into the player. When a drag ends, its horizontal velocity picks a fling, a
 * backward jump, or an ease back to normal speed. The player is released when the composable
 * leaves composition.
 */
package app.player.levelvideo

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.launch
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.media3.exoplayer.SeekParameters
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun LevelVideo(
    modifier: Modifier = Modifier,
    videoUri: String,
    onVideoClicked: () -> Unit
) {
    // Playback speed as an animatable value starting at 1.0. The helpers change it and then push
    // its value into the player, so the two stay in step.
    val speed = remember {
        Animatable(1.0f)
    }
    // Horizontal drag distance in pixels, summed since the drag started. It is reset to 0 on drag
    // end or cancel.
    val dragLengthState = remember {
        mutableFloatStateOf(0.0f)
    }
    // Wall-clock time in milliseconds when the current drag started, or null when no drag is
    // active.
    val pressTimeState = remember {
        mutableStateOf<Long?>(null)
    }
    // Measured width of the box in pixels. It stays 0 until the first layout, and dragSeek divides
    // by it.
    val boxWidthState = remember {
        mutableIntStateOf(0)
    }
    // Fed only with drag positions. onDragEnd reads its x velocity in pixels per second and then
    // resets it.
    val velocityTracker = VelocityTracker()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val exoPlayer = remember {
        mutableStateOf(
            ExoPlayer
                .Builder(context)
                .setLoadControl(DefaultLoadControl.Builder().setBackBuffer(6 * 1000, true).build())
                .build()
        )
    }
    val mediaItem = remember(videoUri) {
        MediaItem.fromUri(videoUri)
    }
    var isPressed by remember {
        mutableStateOf(false)
    }
    // Reruns only when videoUri yields a new MediaItem. PREVIOUS_SYNC makes seeks land on the sync
    // frame at or before the target.
    LaunchedEffect(mediaItem) {
        exoPlayer.value.setMediaItem(mediaItem)
        exoPlayer.value.prepare()
        exoPlayer.value.playWhenReady = true
        exoPlayer.value.volume = 0f
        exoPlayer.value.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.value.setSeekParameters(SeekParameters.PREVIOUS_SYNC)
    }
    // Keyed on Unit, so the player is released only when this composable leaves composition.
    DisposableEffect(Unit) {
        PlayerDisposable(exoPlayer)
    }
    Box(
        modifier = modifier
            .onSizeChanged {
                boxWidthState.intValue = it.width
            }
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        onVideoClicked()
                    },
                    onPress = {
                        try {
                            // Suspends until the finger lifts or the gesture is cancelled. The
                            // finally block runs in both cases, so a pause from a long press is
                            // always undone.
                            awaitRelease()
                        } finally {
                            // Only a long press paused the player, so a plain tap never calls play
                            // here.
                            if (isPressed) {
                                exoPlayer.value.play()
                            }
                            isPressed = false
                        }
                    },
                    onLongPress = {
                        isPressed = true
                        exoPlayer.value.pause()
                    }
                )
            }
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onHorizontalDrag = { change, dragAmount ->
                        velocityTracker.addPosition(
                            change.uptimeMillis,
                            change.position
                        )
                        pressTimeState.value?.let {
                            val now = System.currentTimeMillis()
                            val duration = now - it
                            // Example: if the drag started at time t, every event before t+200 ms
                            // returns without seeking, so brief drags do not scrub.
                            if (duration < 200) {
                                return@detectHorizontalDragGestures
                            }
                            // Each drag event launches its own coroutine. dragSeek adds this
                            // event's dragAmount to the running total.
                            coroutineScope.launch {
                                dragSeek(
                                    exoPlayer,
                                    dragLengthState,
                                    dragAmount,
                                    boxWidthState,
                                    speed
                                )
                            }
                        }
                    },
                    onDragStart = {
                        pressTimeState.value = System.currentTimeMillis()
                    },
                    onDragEnd = {
                        val v = velocityTracker.calculateVelocity().x
                        velocityTracker.resetTracking()
                        pressTimeState.value = null
                        dragLengthState.floatValue = 0f
                        exoPlayer.value.play()
                        coroutineScope.launch {
                            // Example: v=4500 flings forward, v=-3500 jumps back, and v=1200 eases
                            // the speed to 1.0 over 1000 ms.
                            when {
                                v >= 3000f -> {
                                    flingBy(v, speed, exoPlayer)
                                }
                                v <= -3000f -> {
                                    seekBackward(speed, exoPlayer)
                                }
                                else -> {
                                    seekAnimated(speed, 1000, 0, exoPlayer)
                                }
                            }
                        }
                    },
                    onDragCancel = {
                        velocityTracker.resetTracking()
                        pressTimeState.value = null
                        dragLengthState.floatValue = 0f
                        exoPlayer.value.play()
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        // The PlayerView is created once and bound to the shared player, with controls hidden and
        // the video stretched to fill the box.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    player = exoPlayer.value
                    useController = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Snaps any speed below 1 up to 1, resumes playback, then animates the speed to 1.0. Each frame's
 * value is written into the player. Here start is the tween duration in ms and end is its delay in
 * ms. Example: starting from speed 4.0, tween(1000, 0, …) brings the speed down to 1.0 over one
 * second.
 */
private suspend fun seekAnimated(
    speed: Animatable<Float, *>,
    start: Int,
    end: Int,
    exoPlayer: MutableState<ExoPlayer>,
) {
    with(speed) {
        if (value < 1.0f) {
            snapTo(1.0f)
        }
        exoPlayer.value.play()
        animateTo(
            targetValue = 1.0f,
            animationSpec = tween(
                start,
                end,
                FastOutSlowInEasing
            ),
            block = {
                exoPlayer.value.setPlaybackSpeed(speed.value)
            }
        )
    }
}

/**
 * Treats the accumulated drag as a fraction of the box width and maps it to an absolute position
 * in the video, not an offset from the current position. If the width is 0 and the drag is
 * nonzero, the divisor is the drag itself, so the progress is 1.
 */
private suspend fun dragSeek(
    exoPlayer: MutableState<ExoPlayer>,
    dragLengthState: MutableState<Float>,
    value: Float,
    boxWidthState: MutableState<Int>,
    speed: Animatable<Float, *>
) {
    val currentPosition = exoPlayer.value.currentPosition
    val duration = exoPlayer.value.duration
    dragLengthState.value += value
    val progress =
        (dragLengthState.value / (if (boxWidthState.value == 0) dragLengthState.value else boxWidthState.value.toFloat()))
    // Example: width 1000 px, drag -250 px, duration 8000 ms gives progress -0.25 and raw -2000.
    // That wraps once to 6000, matching the looping playback.
    val movement =
        (progress * duration.toFloat()).let {
            when {
                it < 0 -> it + duration.toFloat()
                it > duration.toFloat() -> it - duration.toFloat()
                else -> it
            }
        }
    // Round the movement up to the next multiple of 70 ms
    val movementInt = movement.toInt()
    // Example: 6010 gives (6010+69)/70 = 86, so the target is 6020 ms.
    val roundedMultiple = ((movementInt + 70 - 1) / 70) * 70
    val targetPosition = roundedMultiple.toFloat()

    // Skip seeking when the target is less than one step away
    val difference = abs(targetPosition - currentPosition)
    if (difference < 70.0f) {
        return
    }
    dragLengthState.toString()
    boxWidthState.toString()
    with(speed) {
        // Resets the speed to 1, then pauses so the sought frame stays on screen while the drag
        // continues. onDragEnd calls play again.
        snapSpeed(speed, 1.0f, exoPlayer)
        exoPlayer.value.pause()
        exoPlayer.value.seekTo(targetPosition.toLong())
    }
}

/**
 * Jumps 700 ms back, wrapping to near the end when that would go below zero. Example: at 300 ms
 * with an 8000 ms duration, 300-700 = -400, so the new position is 7600.
 */
private suspend fun seekBackward(
    speed: Animatable<Float, *>,
    exoPlayer: MutableState<ExoPlayer>
) {
    with(speed) {
        snapSpeed(speed, 1.0f, exoPlayer)
        val currentPosition = exoPlayer.value.currentPosition
        val duration = exoPlayer.value.duration
        val backMovement = currentPosition - 700
        val newPosition = if (backMovement < 0) duration + backMovement else backMovement
        exoPlayer.value.seekTo(newPosition.toLong())
    }
}

/**
 * Turns fling velocity into a temporary speed and the length of the ease back. Example: v=4500
 * gives speed 4.5 easing over 4500 ms. v=25000 is capped at speed 10 and 20000 ms. The ease back
 * to 1.0 starts after a 50 ms delay.
 */
private suspend fun flingBy(
    speedValue: Float,
    speed: Animatable<Float, *>,
    exoPlayer: MutableState<ExoPlayer>
) {
    val newSpeed = (speedValue / 1000).coerceAtMost(10f).coerceAtLeast(1f)
    val duration = speedValue.coerceAtMost(20000f).roundToInt()

    snapSpeed(speed, newSpeed, exoPlayer)
    seekAnimated(speed, duration, 50, exoPlayer)
}

// Snaps the speed animation to targetSpeed and applies it to the player.
private suspend fun snapSpeed(
    speed: Animatable<Float, *>,
    targetSpeed: Float,
    exoPlayer: MutableState<ExoPlayer>
) {
    if (speed.value < 1.0f) {
        speed.snapTo(1.0f)
    }
    exoPlayer.value.play()
    speed.snapTo(targetSpeed)
    // Reads the value after snapTo so the player gets exactly the snapped speed.
    exoPlayer.value.setPlaybackSpeed(speed.value)
}
