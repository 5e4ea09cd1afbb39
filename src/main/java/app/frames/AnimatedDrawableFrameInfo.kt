/*
 * Adapts an AnimatedDrawableBackend to the AnimatedImageInfo interface by forwarding each size,
 * frame-count, duration and loop query unchanged to the backend given at construction. It keeps no
 * state of its own, so its answers change only if the backend's answers change.
 */
package app.frames

import app.animation.AnimatedImageInfo
import app.animated.AnimatedDrawableBackend

internal class AnimatedDrawableFrameInfo (

        private val backend: AnimatedDrawableBackend

    ) : AnimatedImageInfo {


    override fun getWidth(): Int {
        return backend.getWidth()
    }

    override fun getHeight(): Int {
        return backend.getHeight()
    }

    override fun getFrameCount(): Int {
        return backend.getFrameCount()
    }

    override fun getDurationMs(): Int {
        return backend.getDurationMs()
    }

    override fun getFrameDurationMs(frameNumber: Int): Int {
        return backend.getFrameDurationMs(frameNumber)
    }

    override fun getLoopCount(): Int {
        return backend.getLoopCount()
    }

}
