/*
 * Immutable engagement message content tied to a token collection symbol and module name.
 */
package app.content

/**
 * status and image fields are nullable without defaults, so each must be passed explicitly.
 */
data class EngagementMessage(
        val id: Int = 0,
        val tokenCollectionSymbol: String,
        val moduleName: String,
        val moduleId: String? = null,
        val title: String,
        val subtitle: String,
        val description: String,
        val status: String?,
        val imageUrl: String?,
        val imageAlt: String?,
        val firstLinkAlt: String? = null,
        val firstLinkText: String? = null,
        val firstLinkItemUrl: String? = null
)
