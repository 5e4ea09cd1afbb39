package coil.drawable

import com.facebook.imagepipeline.drawable.DrawableFactory
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableXml
import android.graphics.drawable.Drawable

/**
 * Maps images that wrap a [Drawable] to that drawable.
 */
class DrawableMapper : DrawableFactory {

    /**
     * Only CloseableXml images wrap a drawable. createDrawable returns null for every other image.
     */
    override fun supportsImageType(image: CloseableImage): Boolean {
        return image is CloseableXml
    }

    override fun createDrawable(image: CloseableImage): Drawable? {
        return (image as? CloseableXml)?.buildDrawable()
    }
}
