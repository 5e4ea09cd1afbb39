/*
 * Draws the image through the controller's matrix and lets the controller see each touch before
 * the normal view handling does.
 */
package com.brisadex.brisadex.common.view.zoomabledraweeview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import com.facebook.drawee.view.SimpleDraweeView

/** A drawee image the user can pinch to zoom; its controller holds the transform it is drawn with. */
class ZoomableDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    val zoomableController: ZoomableController = DefaultZoomableController(context)

    override fun onDraw(canvas: Canvas) {
        // save and restoreToCount keep the zoom from reaching anything drawn on the canvas
        // afterwards.
        val saveCount = canvas.save()
        canvas.concat(zoomableController.transform)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (zoomableController.onTouchEvent(event)) {
            // Stops a scrolling parent from taking over the pinch.
            parent?.requestDisallowInterceptTouchEvent(true)
            invalidate()
            return true
        }
        // Claiming ACTION_DOWN keeps the gesture's later events coming here, such as a second
        // finger.
        return super.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
    }
}
