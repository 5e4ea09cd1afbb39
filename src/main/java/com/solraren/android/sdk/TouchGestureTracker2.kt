/*
 * Turns single-pointer touches into gesture events: actions go to a GenericGestureDetector, whose
 * results return through onGestureResult and reach eventListener stamped with the last ACTION_DOWN
 * time.
 */
package com.solraren.android.sdk

import android.app.Application
import android.view.MotionEvent

internal class TouchGestureTracker2(
    application: Application,
    private val systemInstantiable: SystemClock2,
    private val genericGestureDetector: GenericGestureDetector
) : GenericGestureDetector.ThemeColorResolver {

    /**
     * Builds a GenericGestureDetector from the same application and clock.
     */
    constructor(application: Application, systemInstantiable: SystemClock2) : this(
        application, systemInstantiable,
        GenericGestureDetector(
            application,
            systemInstantiable
        )
    )

    init {
        // Registers this tracker so the detector's results reach onGestureResult.
        genericGestureDetector.setListener(this)
    }

    private var touchStartTime = 0L
    var eventListener: GestureEventListener? = null

    fun onTouchEvent(event: MotionEvent) {
        // Multi-touch gestures are ignored
        if (event.pointerCount > 1) return
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartTime = systemInstantiable.currentTimeMillis()
                // Resetting first keeps an earlier, unfinished gesture out of the new one.
                genericGestureDetector.reset()
                genericGestureDetector.onActionDown(event)
            }
            MotionEvent.ACTION_UP -> genericGestureDetector.onActionUp(event)
            MotionEvent.ACTION_MOVE -> genericGestureDetector.onActionMove(event)
            else -> genericGestureDetector.reset()
        }
    }

    override fun onGestureResult(result: CustomerSupportHintBinding) {
        when (result.type) {
            // Only these result types produce an event; all others are dropped, as is any result
            // while eventListener is null.
            6,
            8,
            9,
            10 -> GestureEvent(touchStartTime, result)
            else -> null
        }?.run {
            eventListener?.onGestureEvent(this)
        }
    }
}
