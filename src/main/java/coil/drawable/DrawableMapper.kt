package coil.drawable

import J7.a_2
import K7.e_2
import K7.g_2
import android.graphics.drawable.Drawable

/**
 * Maps images that wrap a [Drawable] to that drawable.
 */
class DrawableMapper : a_2 {

    /**
     * Only g_2 images wrap a drawable. b returns null for every other image.
     */
    override fun a(image: e_2): Boolean {
        return image is g_2
    }

    override fun b(image: e_2): Drawable? {
        return (image as? g_2)?.z1()
    }
}
