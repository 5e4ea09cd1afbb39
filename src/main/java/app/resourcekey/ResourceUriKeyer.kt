package app.resourcekey

import app.pipeline.config.ResourceUri
import app.pipeline.request.ContextHolder
import app.pipeline.util.ConfigurationFormatter

/**
 * Caches keys only for android.resource URIs; any other scheme gets no key.
 */
class ResourceUriKeyer : CacheKeyer {
    override fun createKey(
        data: Any, options: ContextHolder
    ) = createResourceKey(data as ResourceUri, options)

    fun createResourceKey(
        data: ResourceUri,
        options: ContextHolder
    ): String? {
        if (data.scheme == "android.resource") {
            val resources = options.context.resources
            val resourceId = ConfigurationFormatter.format(
                resources.configuration
            )

            // The key appends the formatted configuration, so the same URI gets different keys
            // under different configurations.
            return "$data:$resourceId"
        } else {
            return null
        }
    }
}
