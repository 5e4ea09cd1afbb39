/*
 * Converts stored engagement message entities into the app's EngagementMessage model field by
 * field. The only renamed field is firstLinkUrl, which becomes firstLinkItemUrl, and toModels
 * keeps the list order.
 */
package engagement.mapping

import app.content.EngagementMessage
import com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity

fun EngagementMessageEntity.toModel(): EngagementMessage = EngagementMessage(
    id = id,
    tokenCollectionSymbol = tokenCollectionSymbol,
    moduleName = moduleName,
    moduleId = moduleId,
    title = title,
    subtitle = subtitle,
    description = description,
    status = status,
    imageUrl = imageUrl,
    imageAlt = imageAlt,
    firstLinkItemUrl = firstLinkUrl
)

fun List<EngagementMessageEntity>.toModels(): List<EngagementMessage> =
    map { it.toModel() }
