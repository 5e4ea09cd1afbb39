/*
 * Records touches as per-pointer traces of timestamps and integer coordinates and passes them to
 * EventsProvidersManager. TouchEventSource calls onTouchEvent, which appends to the pointerTraces
 * map held by TouchProcessor, keyed by pointer id. On ACTION_UP or ACTION_CANCEL every trace is
 * handed over at once and the map is reset. Other actions store that call's list in pendingEvents
 * and, if the throttler allows, post this Runnable, whose run hands the list over.
 */
package com.solraren.android.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.SparseArray
import android.view.MotionEvent

internal class TouchEventRecorder(
    private val application: Application,
    private val systemClock: SystemClock,
    private val throttler: Throttler,
    private val touchEventSource: TouchEventSource,
    private val touchProcessor: TouchProcessor,
    private val eventsProvidersManager: EventsProvidersManager,
) : TouchListener, Runnable, Stoppable, Application.ActivityLifecycleCallbacks {

    /**
     * Written by onTouchEvent and read by run; a posted run sees the latest stored list, not the
     * one present when it was posted.
     */
    private var pendingEvents: ArrayList<BaseEvent>? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        touchEventSource.register(this)
    }

    /**
     * Synchronized, like run, so pendingEvents is not read and written at the same time.
     */
    @Synchronized override fun onTouchEvent(
        motionEvent: MotionEvent,
    ) {
        val timestamp = systemClock.currentMillis()
        // offsetLocation shifts every pointer by the primary pointer's raw-minus-local gap, e.g.
        // rawX 500 and x 100 add 400, so a second pointer at x 150 becomes 550; it changes the
        // caller's event.
        if (motionEvent.pointerCount > 1) {
            // apply an offset to go from local display coordinates to absolute coordinates
            motionEvent.offsetLocation(motionEvent.rawX - motionEvent.x, motionEvent.rawY - motionEvent.y)
            for (pointerIndex in 0 until motionEvent.pointerCount) {
                val pointerId = motionEvent.getPointerId(pointerIndex)
                // toInt truncates, so 12.9 becomes 12.
                val xCoordinate = motionEvent.getX(pointerIndex).toInt()
                val yCoordinate = motionEvent.getY(pointerIndex).toInt()
                (touchProcessor.pointerTraces[pointerId] ?: PointerTrace()).apply {
                    timestamps.add(timestamp)
                    xCoordinates.add(xCoordinate)
                    yCoordinates.add(yCoordinate)
                }.also {
                    // Putting the trace back is needed when it was newly created; re-putting an
                    // existing one changes nothing.
                    touchProcessor.pointerTraces.put(pointerId, it)
                }
            }
        } else { // there is only one pointer, so the index is 0
            val pointerId = motionEvent.getPointerId(0)
            // With one pointer, rawX and rawY already give absolute coordinates, so no offset is
            // applied.
            val xCoordinate = motionEvent.rawX.toInt()
            val yCoordinate = motionEvent.rawY.toInt()
            (touchProcessor.pointerTraces[pointerId] ?: PointerTrace()).apply {
                timestamps.add(timestamp)
                xCoordinates.add(xCoordinate)
                yCoordinates.add(yCoordinate)
            }.also {
                touchProcessor.pointerTraces.put(pointerId, it)
            }
        }

        val pendingEvents = ArrayList<BaseEvent>()

        if (motionEvent.actionMasked == MotionEvent.ACTION_UP
            || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL
        ) {
            for (index in 0 until touchProcessor.pointerTraces.size()) {
                val pointerTrace = touchProcessor.pointerTraces.valueAt(index)
                pendingEvents.add(pointerTrace)
            }
            // A fresh map makes the next gesture start new traces, while the handed-over traces
            // stay in pendingEvents.
            touchProcessor.pointerTraces = SparseArray()
        }

        // send events immediately if it's the final event of the interaction, otherwise post
        // them through the throttler
        if (motionEvent.actionMasked == MotionEvent.ACTION_UP
            || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL
        ) {
            for (event in pendingEvents) {
                eventsProvidersManager.addEvent(event)
            }
        } else {
            this.pendingEvents = pendingEvents
            // Strict comparison: with interval 100 and lastPostTime 1000, a time of 1100 skips
            // posting and 1101 posts.
            if (throttler.systemClock.currentMillis() - throttler.lastPostTime > throttler.interval) {
                throttler.lastPostTime = throttler.systemClock.currentMillis()
                throttler.handler.post(this)
            }
        }
    }

    @Synchronized
    override fun run() {
        pendingEvents?.run {
            for (event in this) {
                eventsProvidersManager.addEvent(event)
            }
        }
    }

    override fun stop() {
        application.unregisterActivityLifecycleCallbacks(this)
        touchEventSource.unregister(this)
    }

    override fun onActivityPaused(activity: Activity) {
        touchEventSource.unregister(this)
    }

    override fun onActivityResumed(activity: Activity) {
        touchEventSource.register(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {}
    override fun onActivityDestroyed(activity: Activity) {}

}
