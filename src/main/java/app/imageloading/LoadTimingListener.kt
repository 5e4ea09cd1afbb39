/*
 * Measures the milliseconds between a controller's submit and its final image being set, and
 * passes that span to an optional timing listener.
 */
package app.imageloading

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.debug.listener.ImageLoadingTimeListener

class LoadTimingListener(private val listener: ImageLoadingTimeListener?) : BaseControllerListener<Any>() {
    private var startTime: Long = -1
    private var endTime: Long = -1

    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        endTime = System.currentTimeMillis()
        // The elapsed time is end minus start in wall-clock milliseconds. With a null listener
        // nothing is reported, but endTime is still recorded.
        listener?.onFinalImageSet(endTime - startTime)
    }

    override fun onSubmit(id: String, imageInfo: Any?) {
        startTime = System.currentTimeMillis()
    }
}
