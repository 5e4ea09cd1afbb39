package app.cache.attribution

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import imageinfo.ImageInfo

object AttributionFactory {
    @JvmStatic
    fun create(
        componentAttribution: Map<String?, String?>,
        shortcutAttribution: Map<String?, String?>,
        dataExtras: Map<String?, String?>?,
        sourceExtras: Map<String?, String?>?,
        bounds: Rect?,
        displayMode: String?,
        point: PointF?,
        imageExtras: Map<String?, String?>?,
        tag: Any?,
        enabled: Boolean,
        uri: Uri?
    ): ImageInfo.Extras {
        // Fields whose source argument is null keep whatever default Extras gives them; they are
        // not cleared.
        val attr = ImageInfo.Extras()
        // Only the size of the bounds is kept, not its position. For example, Rect(10, 20, 110,
        // 70) gives boundsWidth 100 and boundsHeight 50.
        if (bounds != null) {
            attr.boundsWidth = bounds.width()
            attr.boundsHeight = bounds.height()
        }
        attr.displayMode = displayMode
        if (point != null) {
            attr.pointX = point.x
            attr.pointY = point.y
        }
        attr.tag = tag
        attr.enabled = enabled
        attr.uri = uri
        attr.dataExtras = dataExtras
        attr.imageExtras = imageExtras
        attr.shortcutAttribution = shortcutAttribution
        attr.componentAttribution = componentAttribution
        attr.sourceExtras = sourceExtras
        return attr
    }
}
