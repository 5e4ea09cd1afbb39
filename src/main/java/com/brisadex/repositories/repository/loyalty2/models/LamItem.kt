/*
 * Describes one content block: a required type string plus optional background color, title, text,
 * their appearances, media source with alt text, and nested accordion entries.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.common.TextAppearance

/**
 * A plain class rather than a data class, so equality compares references.
 */
@Keep
class LamItem(
    val type: String,
    val backgroundColor: String? = null,
    val title: String? = null,
    val titleTextAppearance: TextAppearance? = null,
    val text: String? = null,
    val textTextAppearance: TextAppearance? = null,
    val mediaAltText: String? = null,
    val mediaSource: String? = null,
    val items: List<LamItemAccordionItem>? = null
) {

    /**
     * Pairs each constant with a string key; since type is a raw String, values outside these keys
     * still load.
     */
    @Keep
    enum class ItemType(val key: String) {
        PageHeader("pageHeader"),
        Accordion("accordion"),
        IconWithText("iconWithText"),
    }

}
