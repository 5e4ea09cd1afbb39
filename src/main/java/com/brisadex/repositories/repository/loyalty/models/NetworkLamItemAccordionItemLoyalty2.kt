/*
 * Maps a network accordion entry into the domain LamItemAccordionItem. The entry is dropped (null)
 * when its text or title is missing, while both text appearances carry over even when null.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.common.TextAppearance
import com.brisadex.repositories.repository.loyalty2.models.LamItemAccordionItem

/**
 * Entry of a LAM item with type = Accordion
 */
@Keep
data class NetworkLamItemAccordionItemLoyalty2(
    /**
     * Optional
     */
    val text: String? = null,

    /**
     * Optional
     */
    val textTextAppearance: TextAppearance? = null,

    /**
     * Optional
     */
    val title: String? = null,

    /**
     * Optional
     */
    val titleTextAppearance: TextAppearance? = null
) {
    /**
     * Text is checked before title, but a null in either gives the same null result, so the order
     * of the checks does not change the outcome.
     */
    fun toLamItemAccordionItem(): LamItemAccordionItem? {
        val nullCheckedText = text ?: return null

        val nullCheckedTitle = title ?: return null

        return LamItemAccordionItem(
            text = nullCheckedText,
            title = nullCheckedTitle,
            textTextAppearance = textTextAppearance,
            titleTextAppearance = titleTextAppearance
        )
    }
}
