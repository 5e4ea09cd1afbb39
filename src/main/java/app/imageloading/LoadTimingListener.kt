package app.imageloading

import android.graphics.drawable.Animatable
import app.listener.BaseListener

/**
 * Reports wall-clock milliseconds from the latest onLoadStarted; startTime stays -1 until that
 * call.
 */
class LoadTimingListener(private val listener: TimingCallback?) : BaseListener() {
    private var startTime: Long = -1
    private var endTime: Long = -1

    override fun onLoadFinished(id: String, imageInfo: Any?, animatable: Animatable?) {
        endTime = System.currentTimeMillis()
        listener?.onLoadTimed(endTime - startTime)
    }

    override fun onLoadStarted(id: String, imageInfo: Any?) {
        startTime = System.currentTimeMillis()
    }
}
