/*
 * Asks each wrapped resolver in the order given and returns the first non-null resolution, or null
 * when none answers.
 */
package com.solraren.android.sdk

internal class CompositeResolver(vararg resolvers: ExternalResolver) : ExternalResolver {

    private val resolvers = resolvers.toList()

    override fun resolve(request: ExternalResolver.Request): ExternalResolution? {
        for (resolver in resolvers) {
            resolver.resolve(request)?.let {
                return it
            }
        }
        return null
    }
}
