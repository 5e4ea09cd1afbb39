/*
 * Draws a typing indicator, made of an agent avatar and an animated ellipsis, just below the last
 * adapter item whenever showIndicator is set. The indicator view is inflated on the first onDraw
 * that has an adapter, measured against the parent, and drawn straight onto the canvas without
 * ever being attached to the view hierarchy. Its ellipsis frames are stepped by hand from an
 * AnimationDrawable based on elapsed time. getItemOffsets reserves space under the last item for
 * the indicator, and onDraw invalidates the parent while it is shown so the animation keeps
 * running. setAgentAvatar records the state and reloads the avatar once the view exists.
 */
package app.typing

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.theme.ContextColors
import app.util4.CircleTransform
import app.util4.ImageLoader
import com.evdedex.infra.messaging_ui.R

class TypingIndicatorDecoration : RecyclerView.ItemDecoration() {
    /**
     * Null until the first onDraw that has an adapter; the lateinit views below are assigned at
     * that same moment, so reading them earlier throws.
     */
    private var typingIndicatorRoot: View? = null
    private lateinit var avatarView: ImageView
    private lateinit var ellipsisView: ImageView
    private lateinit var ellipsisDrawable: AnimationDrawable
    private var showIndicator = false
    private var agentAvatarUrl = ""
    /**
     * Index of the ellipsis frame now shown, together with the uptime at which it was shown;
     * drawEllipsis uses both to step the animation.
     */
    private var frameIndex = 0
    private var lastFrameTime = 0L

    private fun drawEllipsis(canvas: Canvas) {
        val currentTime = SystemClock.uptimeMillis()

        // A frame advances only after its own duration has passed: with 300ms frames and the last
        // step at 1000, the next step comes at the first draw after 1300. The modulo wraps the
        // index back to 0 after the last frame.
        if (lastFrameTime + ellipsisDrawable.getDuration(frameIndex) < currentTime) {
            lastFrameTime = currentTime
            frameIndex = (frameIndex + 1) % ellipsisDrawable.numberOfFrames
            ellipsisView.setImageDrawable(ellipsisDrawable.getFrame(frameIndex))
        }

        // Draws the detached view onto the canvas at its current translation.
        typingIndicatorRoot!!.draw(canvas)
    }

    private fun measureAndLayout(view: View, parent: RecyclerView) {
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // The width is forced to the parent's width, while an UNSPECIFIED height lets the view
        // take its natural height; the parent's padding is subtracted from both.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val measuredWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val measuredHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )

        view.measure(measuredWidth, measuredHeight)
        // The view is laid out at the origin; onDraw moves the canvas to position it.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun loadAvatar(view: ImageView, url: String) {
        // Both branches set the placeholder first. An empty URL tints it with MULTIPLY, while a
        // real URL clears the tint and loads a circular image over the placeholder.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.e)
            view.setColorFilter(ContextColors.getColor(view.context, R.color.a), PorterDuff.Mode.MULTIPLY)
        } else {
            view.setImageResource(R.drawable.e)
            view.colorFilter = null
            ImageLoader.with(view.context).load(url).circleCrop().transform(CircleTransform()).into(view)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Without an adapter, the outRect keeps whatever the base class set.
        if (parent.adapter == null) return

        val position = parent.getChildAdapterPosition(view)

        // Only the last item gets extra bottom space, equal to the indicator's height plus 2px,
        // and only while the indicator is shown. Before the indicator is inflated, that space is
        // 0.
        outRect.bottom = if (showIndicator && position == parent.adapter!!.itemCount - 1) {
            typingIndicatorRoot?.let { it.height + 2 } ?: 0
        } else {
            0
        }
    }

    fun setAgentAvatar(showIndicator: Boolean, agentAvatarUrl: String) {
        this.showIndicator = showIndicator
        this.agentAvatarUrl = agentAvatarUrl
        // Before the view is inflated, the avatar is not loaded here; onDraw loads it from the
        // stored URL when it inflates the view. A call with showIndicator false stores the URL but
        // loads nothing.
        if (typingIndicatorRoot != null && showIndicator) {
            loadAvatar(avatarView, agentAvatarUrl)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val adapter = parent.adapter
        if (adapter == null) return

        if (typingIndicatorRoot == null) {
            typingIndicatorRoot = LayoutInflater.from(parent.context).inflate(R.layout.d, parent, false)
            avatarView = typingIndicatorRoot!!.findViewById(R.id.D)
            // With an empty URL, this step leaves the avatar view untouched.
            if (agentAvatarUrl.isNotEmpty()) {
                loadAvatar(avatarView, agentAvatarUrl)
            }
            ellipsisView = typingIndicatorRoot!!.findViewById(R.id.E)
            ellipsisDrawable = ellipsisView.drawable as AnimationDrawable
            // Measuring happens only here, so later changes to the parent's size do not resize the
            // indicator.
            measureAndLayout(typingIndicatorRoot!!, parent)
        }

        if (!showIndicator) {
            // Returning here also skips the invalidate call below, which stops the redraw loop
            // while the indicator is hidden.
            ellipsisView.visibility = View.GONE
            return
        }

        ellipsisView.visibility = View.VISIBLE

        // The result is null when the last item isn't laid out, for example when it has scrolled
        // off screen, and then nothing is drawn.
        val view = parent.layoutManager?.findViewByPosition(adapter.itemCount - 1)
        if (view != null) {
            canvas.save()
            // Moving to the last item's bottom edge places the indicator in the gap that
            // getItemOffsets reserved.
            canvas.translate(0f, view.bottom.toFloat())
            drawEllipsis(canvas)
            canvas.restore()
        }

        // Asking for a redraw on every frame keeps drawEllipsis running so the ellipsis keeps
        // moving.
        parent.invalidate()
    }

    companion object {
    }
}
