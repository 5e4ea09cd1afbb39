package app.aem.mapping

import com.brisadex.repositories.network.aem.dto.UnlockResponse
import com.brisadex.repositories.repository.loyalty3.models.UnlockLevelEntity

/**
 * Keeps item order, yields an empty list for no items, and carries the description over.
 */
fun UnlockResponse.toUnlockLevelEntities(): List<UnlockLevelEntity> {
    return this.pageResult.items.map {
        UnlockLevelEntity(
            level = it.level,
            title = it.title,
            subtitle = it.subtitle,
            description = it.description
        )
    }
}
