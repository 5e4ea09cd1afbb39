package graphics

import android.graphics.Bitmap

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.transformation.BitmapTransformation

object BitmapHelper {
    // Hands the referenced bitmap to the sink, enabling alpha first when the sink asks for it.
    @JvmStatic
    fun applyBitmap(sink: BitmapTransformation?, resource: CloseableReference<Bitmap>?): Boolean {
        // Returns false when either argument is null; otherwise true after the sink receives the
        // bitmap.
        return if (sink != null && resource != null) {
            val bitmap = resource.get() as Bitmap
            if (sink.modifiesTransparency()) {
                bitmap.setHasAlpha(true)
            }
            sink.transform(bitmap)
            true
        } else {
            false
        }
    }
}
