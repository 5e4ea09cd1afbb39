/*
 * Builds Coil cache keys for android.resource URIs that append the current night-mode bits, so
 * light and dark renderings of one resource cache separately; other schemes return null and get no
 * key.
 */
package app.resourcekey

import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class ResourceUriKeyer : Keyer<Uri> {
    override fun key(
        data: Uri, options: Options
    ) = createResourceKey(data, options)

    fun createResourceKey(
        data: Uri,
        options: Options
    ): String? {
        if (data.scheme == "android.resource") {
            val resources = options.context.resources
            val resourceId = (
                resources.configuration
            ).uiMode and Configuration.UI_MODE_NIGHT_MASK

            return "$data:$resourceId"
        } else {
            return null
        }
    }
}
