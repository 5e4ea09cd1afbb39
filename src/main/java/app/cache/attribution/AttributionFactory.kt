/*
 * Packs the context of one image load into a Fresco ControllerListener2.Extras object. The five
 * extras maps, caller tag, URI, scale type and sampling flag are copied as given, while viewport
 * size and focus point are derived from an optional Rect and PointF.
 */
package app.cache.attribution

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import com.facebook.fresco.ui.common.ControllerListener2

object AttributionFactory {
    @JvmStatic
    fun create(
        componentAttribution: Map<String, Any>,
        shortcutAttribution: Map<String, Any>,
        dataExtras: Map<String, Any>?,
        sourceExtras: Map<String, Any>?,
        bounds: Rect?,
        displayMode: String?,
        point: PointF?,
        imageExtras: Map<String, Any>?,
        tag: Any?,
        enabled: Boolean,
        uri: Uri?
    ): ControllerListener2.Extras {
        val attr = ControllerListener2.Extras()
        // Viewport size comes from the rect's extent, not its position: Rect(10, 20, 110, 70)
        // gives 100 by 50. A null rect leaves both viewport fields unset.
        if (bounds != null) {
            attr.viewportWidth = bounds.width()
            attr.viewportHeight = bounds.height()
        }
        attr.scaleType = displayMode
        if (point != null) {
            attr.focusX = point.x
            attr.focusY = point.y
        }
        attr.callerContext = tag
        attr.logWithHighSamplingRate = enabled
        attr.mainUri = uri
        attr.datasourceExtras = dataExtras
        attr.imageExtras = imageExtras
        attr.shortcutExtras = shortcutAttribution
        attr.componentExtras = componentAttribution
        attr.imageSourceExtras = sourceExtras
        return attr
    }
}
