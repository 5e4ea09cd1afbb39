/*
 * Adapts an Android Drawable to a Compose Painter by applying alpha, color filter and layout
 * direction to the drawable and drawing it into the Compose canvas. The drawable's invalidation
 * callback bumps a state counter that is read during drawing, so Compose redraws when the drawable
 * asks. The callback, visibility and animation are attached only while the painter is remembered,
 * and are detached when it is forgotten or abandoned. Scheduled frames are posted to the
 * main-thread handler from DrawableUtils.
 */
package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * [Painter] implementation that wraps a [Drawable].
 */
class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * Gives a drawable with a known intrinsic size initial bounds; onDraw resets the bounds to the
     * draw size on every pass.
     */
    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            @Suppress("DEPRECATION")
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    /**
     * This counter exists only to be read in onDraw and incremented on invalidation.
     */
    private var drawInvalidateTick by mutableStateOf(0)
    override val intrinsicSize: Size
        get() = intrinsicSizeState
    /**
     * Held as state so intrinsicSize follows size changes picked up on invalidation; it is
     * Unspecified when either dimension is negative.
     */
    private var intrinsicSizeState by mutableStateOf(DrawableUtils.intrinsicSizeOf(drawable))

    /**
     * Created on first use in onRemembered and reused for later remembers.
     */
    private val callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                drawInvalidateTick++
                intrinsicSizeState = DrawableUtils.intrinsicSizeOf(drawable)
            }

            override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
                DrawableUtils.mainHandler.postAtTime(what, time)
            }

            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                DrawableUtils.mainHandler.removeCallbacks(what)
            }
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Compose alpha from 0 to 1 is scaled to 0 to 255; for example, 0.5 gives 127.5, which
        // rounds to 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val isLayoutDirectionRTL = when (layoutDirection) {
            LayoutDirection.Ltr -> 0
            LayoutDirection.Rtl -> 1
        }
        // Returns the drawable's own answer, so Compose learns whether the direction change had an
        // effect.
        return drawable.setLayoutDirection(isLayoutDirectionRTL)
    }

    override fun DrawScope.onDraw() {
        // Reading the tick makes this draw observe drawable invalidations
        drawInvalidateTick
        drawIntoCanvas { canvas ->
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Clearing the callback stops later invalidations from changing this painter's state after
        // it leaves composition.
        drawable.callback = null
    }

    override fun onRemembered() {
        // The callback is attached before the drawable is made visible and started, so it can
        // schedule frames and invalidate from the outset.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }
}
