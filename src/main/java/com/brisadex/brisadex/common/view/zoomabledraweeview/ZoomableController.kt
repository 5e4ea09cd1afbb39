package com.brisadex.brisadex.common.view.zoomabledraweeview

import android.content.Context
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/** Turns pinch gestures into the transform a ZoomableDraweeView draws its image with. */
interface ZoomableController {

    /** Told when a gesture starts, changes and ends the transform; the matrix is the live one. */
    interface ZoomableTransformListener {
        fun onTransformStarted(transform: Matrix)
        fun onTransformChanged(transform: Matrix)
        fun onTransformEnded(transform: Matrix)
    }

    val transform: Matrix

    fun setTransformListener(listener: ZoomableTransformListener?)

    fun onTouchEvent(event: MotionEvent): Boolean

    /** Caps the zoom at this many times the image's own size. */
    fun setMaxScaleFactor(maxScaleFactor: Float)

    /** Replaces the transform, e.g. to restore an earlier zoom. */
    fun setTransform(newTransform: Matrix) {
        transform.set(newTransform)
    }
}

/** Pinch zoom around the fingers' focus, kept between the image's own size and MAX_SCALE times it. */
class DefaultZoomableController(context: Context) : ZoomableController, ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override val transform = Matrix()
    private var listener: ZoomableController.ZoomableTransformListener? = null
    private val detector = ScaleGestureDetector(context, this)
    private val values = FloatArray(9)
    private var maxScale = MAX_SCALE

    override fun setMaxScaleFactor(maxScaleFactor: Float) {
        maxScale = maxScaleFactor
    }

    override fun setTransformListener(listener: ZoomableController.ZoomableTransformListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return detector.isInProgress
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        listener?.onTransformStarted(transform)
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        transform.getValues(values)
        val scale = values[Matrix.MSCALE_X]
        val factor = (scale * detector.scaleFactor).coerceIn(1f, maxScale) / scale
        transform.postScale(factor, factor, detector.focusX, detector.focusY)
        listener?.onTransformChanged(transform)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        listener?.onTransformEnded(transform)
    }

    companion object {
        const val MAX_SCALE = 3f
    }
}
