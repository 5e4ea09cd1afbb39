/*
 * Converts one accordion child into a LamItemAccordionItem, returning null unless both text and
 * title are present, while the text appearances are copied as they are. NetworkLamItem relies on
 * that null to drop the child.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.common.TextAppearance

@Keep
data class NetworkLamItemAccordionItem(
    val text: String? = null,
    val textTextAppearance: TextAppearance? = null,
    val title: String? = null,
    val titleTextAppearance: TextAppearance? = null,
) {

    fun toLamItemAccordionItem(): LamItemAccordionItem? {
        return text?.let { nonNullText ->
            title?.let { nonNullTitle ->
                LamItemAccordionItem(
                    text = nonNullText,
                    title = nonNullTitle,
                    textTextAppearance = textTextAppearance,
                    titleTextAppearance = titleTextAppearance,
                )
            }
        }
    }

}
