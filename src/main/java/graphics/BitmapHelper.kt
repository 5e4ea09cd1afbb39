package graphics

import android.graphics.Bitmap

import resources.BitmapResource

object BitmapHelper {
    // Hands the referenced bitmap to the sink, enabling alpha first when the sink asks for it.
    @JvmStatic
    fun applyBitmap(sink: BitmapSink?, resource: BitmapResource?): Boolean {
        // Returns false when either argument is null; otherwise true after the sink receives the
        // bitmap.
        return if (sink != null && resource != null) {
            val bitmap = resource.get() as Bitmap
            if (sink.needsAlpha()) {
                bitmap.setHasAlpha(true)
            }
            sink.onBitmapReady(bitmap)
            true
        } else {
            false
        }
    }
}
