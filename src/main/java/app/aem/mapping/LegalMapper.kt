/*
 * Builds legal link items and legal text fields from an AEM legal page response. Both functions
 * return null when the page result or its items are missing, and otherwise return a list in item
 * order.
 */
package app.aem.mapping

import com.brisadex.repositories.network.aem.dto.AEMLegalResponse
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalLinkItem
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalTextField
import de.renrifen.mad.core.common.safeLet

fun AEMLegalResponse.toLegalLinkItems() = pageResult?.items?.let { items ->
    mutableListOf<AEMLegalLinkItem>().apply {
        // Items without both text and target are skipped, and the rest keep their order.
        items.forEach { item ->
            safeLet(item.text, item.target) { text, target ->
                add(AEMLegalLinkItem(text, item.textId, item.iconUrl, target, item.marketingId))
            }
        }
    }
}

fun AEMLegalResponse.toLegalTextFields() = pageResult?.items?.let { items ->
    mutableListOf<AEMLegalTextField>().apply {
        // Text fields from all items are flattened into one list. Items without text fields add
        // nothing, and fields without an id are skipped.
        items.forEach { item ->
            item.textFields?.forEach { field ->
                field.id?.let { add(AEMLegalTextField(it, field.textId, field.text)) }
            }
        }
    }
}
