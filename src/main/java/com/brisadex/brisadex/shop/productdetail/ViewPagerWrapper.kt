/*
 * Wraps a RecyclerView pager so pinch-zooming an image locks paging and a short tap opens the
 * current image. setup must run first to take the first child as vp; until then
 * onInterceptTouchEvent defers to the FrameLayout default. With two or more pointers, handleTouch
 * turns off horizontal scrolling on the pager's ViewPagerWrapperLayoutManager and attaches a
 * WrapperTransformListener to the image of the first visible item; that listener turns scrolling
 * back on once the zoom ends near identity. handleTouch always returns the superclass result, so
 * it watches gestures without taking them from the children. applyHeight resizes the pager
 * separately.
 */
package com.brisadex.brisadex.shop.productdetail

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.zoomabledraweeview.ZoomableController
import com.brisadex.brisadex.common.view.zoomabledraweeview.ZoomableDraweeView
import de.renrifen.mad.core.common.safeLet
import kotlin.math.hypot
import app.product.sizes.ProductImageAdapter

/**
 * Hosts a RecyclerView pager as its first child.
 * While the image of the current page is pinch-zoomed, scrolling of the pager is disabled until the
 * image is zoomed back out. A short tap on the current page calls the click handler of its image.
 */
class ViewPagerWrapper : FrameLayout {

    /**
     * Null until setup; handleTouch and applyHeight cast its layoutManager to
     * ViewPagerWrapperLayoutManager, so any other manager throws ClassCastException.
     */
    var vp: RecyclerView? = null

    /**
     * Last transform reported by the zoomed image of the current page.
     */
    var currentImageTransform: Matrix? = null

    var dy = 0f
    /**
     * -1 means no pending down; since a pinch resets them, the final lift is measured from
     * (-1,-1), normally far enough away not to count as a tap.
     */
    var touchDownX = -1.0
    var touchDownY = -1.0
    /**
     * Hash of the holder that last received a listener, so each pinch on the same page does not
     * attach it again; 0 when no holder was found.
     */
    var currentItemHash = -1

    private fun handleTouch(event: MotionEvent, viewPager: RecyclerView, yAxis: Float, size: Int): Boolean {
        val layoutManager = viewPager.layoutManager as ViewPagerWrapperLayoutManager


        return when {
            // Intercept any pinch/multitouch events to disable viewpager
            event.pointerCount >= 2 -> {
                layoutManager.setScrollEnabled(false)

                val holder = viewPager.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())

                touchDownX = -1.0
                touchDownY = -1.0

                // A null holder hashes to 0, so a missing holder only updates the hash once.
                if (currentItemHash != (holder?.hashCode() ?: 0)) {
                    currentItemHash = holder?.hashCode() ?: 0
                    val bindView = holder?.itemView?.findViewById<ZoomableDraweeView>(R.id.imageView)
                    bindView?.zoomableController?.setTransformListener(WrapperTransformListener(bindView, this, layoutManager))
                }

                super.onInterceptTouchEvent(event)
            }
            // Single touches: a short tap calls the click handler of the current image
            else -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = event.x.toDouble()
                        touchDownY = event.y.toDouble()
                    }
                    MotionEvent.ACTION_UP -> {
                        val distOnX = touchDownX - event.x
                        val distOnY = touchDownY - event.y
                        val tapDist = hypot(distOnX, distOnY)
                        // The threshold is 5 % of the pager height: with a 1000 px pager the
                        // finger must move less than 50 px between down and up.
                        if (tapDist < (size * 0.05)) {
                            // The safe cast skips holders of any other type, so those taps do
                            // nothing.
                            val holder = viewPager.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()) as? ProductImageAdapter.ProductImageViewHolder

                            holder?.viewModel?.onClick?.invoke(null)
                        }

                    }

                }

                super.onInterceptTouchEvent(event)
            }
        }
    }

    /**
     * fullsize stretches the pager to this wrapper's height; otherwise only pagers taller than
     * 1.516666 times their width are shortened, e.g. 600×1000 (ratio 1.67) becomes 909 px high.
     * onZoom scrolls back to the first visible item so the same page shows after the relayout.
     */
    fun applyHeight(fullsize: Boolean, onZoom: Boolean = false) {

        if (fullsize) {
            vp?.let {
                val layoutParams = it.layoutParams

                layoutParams.height = height
                it.layoutParams = layoutParams

                if (onZoom) {
                    it.scrollToPosition((it.layoutManager as ViewPagerWrapperLayoutManager).findFirstVisibleItemPosition())
                }
            }
        } else {
            vp?.let {
                val layoutParams = it.layoutParams

                // A pager of width 0 gives an infinite or NaN ratio; NaN fails the check and
                // leaves the height unchanged.
                val ratio = it.height.toFloat() / it.width.toFloat()
                val ratioFinal = 1.516666f
                if (ratio > ratioFinal) {
                    layoutParams.height = (it.width * ratioFinal).toInt()
                    it.layoutParams = layoutParams

                    if (onZoom) {
                        it.scrollToPosition((it.layoutManager as ViewPagerWrapperLayoutManager).findFirstVisibleItemPosition())
                    }
                }
            }
        }
    }

    /**
     * Created once per view holder when a pinch starts on it; it holds the manager so it can
     * unlock paging.
     */
    class WrapperTransformListener(
        private val view: ZoomableDraweeView?,
        private val wrapper: ViewPagerWrapper,
        private val manager: ViewPagerWrapperLayoutManager
    ) : ZoomableController.ZoomableTransformListener {

        override fun onTransformStarted(transform: Matrix) {
        }

        override fun onTransformChanged(transform: Matrix) {
            this.view?.invalidate()
        }

        /**
         * Matrix values include scale, skew and translation, so all nine must be at most 1.05:
         * scale 1 with no offset unlocks paging, while scale 2 or a pan of more than 1.05 px keeps
         * it locked.
         */
        override fun onTransformEnded(transform: Matrix) {
            wrapper.currentImageTransform = transform
            val values = FloatArray(9)
            transform.getValues(values)
            // Zoomed back out: reset the image and let the pager scroll again
            if (values.max() <= 1.05) {
                // Resets the passed matrix to identity and redraws the image before paging is
                // unlocked.
                transform.reset()
                this.view?.invalidate()
                this.manager.setScrollEnabled(true)
            }
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Falls back to the default when the event or vp is null, for example before setup.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean =
        safeLet(event, vp, event?.y, vp?.height) { motionEvent, vp, y, h ->
            handleTouch(motionEvent, vp, y, h)
        } ?: super.onInterceptTouchEvent(event)

    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
    }

    /**
     * Takes the first child as the pager only once and throws IllegalArgumentException if it is
     * not a RecyclerView; a null setClipping leaves every clipping flag unchanged.
     */
    fun setup(setClipping: Boolean? = null, offscreenPageLimit: Int = 3) {
        if (this.vp == null) {
            val s = children.firstOrNull()
            val pager = s as? RecyclerView ?: throw IllegalArgumentException("ViewPagerWrapper requires a RecyclerView child element!")
            this.vp = pager
        }

        setClipping?.let {
            this.clipToPadding = it
            this.clipToOutline = it
            this.clipChildren = it
            this.vp?.clipToPadding = it
            this.vp?.clipToOutline = it
            this.vp?.clipChildren = it
        }
    }
}
