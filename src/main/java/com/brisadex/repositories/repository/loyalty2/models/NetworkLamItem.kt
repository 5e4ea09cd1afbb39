/*
 * Converts a deserialized network item into a LamItem whose required fields depend on its type
 * key: a page header needs a title, an icon-with-text item needs text and a media source, and an
 * accordion needs at least one child that converts. Otherwise, including an unknown type, the
 * result is null.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.common.TextAppearance

@Keep
class NetworkLamItem {
    /**
     * The setters are private, so code outside this class can only read these fields.
     */
    var backgroundColor: String? = null
        private set
    var items: List<NetworkLamItemAccordionItem>? = null
        private set
    var mediaAltText: String? = null
        private set
    var mediaSource: String? = null
        private set
    var text: String? = null
        private set
    var textTextAppearance: TextAppearance? = null
        private set
    var title: String? = null
        private set
    var titleTextAppearance: TextAppearance? = null
        private set
    var type: String? = null
        private set

    fun toLamItem(): LamItem? {
        // Copies the mutable property into a local so the value that is compared is the same one
        // passed to the constructor.
        val type = type
        if (type == LamItem.ItemType.PageHeader.key) {
            return title?.let { nonNullTitle ->
                LamItem(
                    type = type,
                    backgroundColor = backgroundColor,
                    title = nonNullTitle,
                    titleTextAppearance = titleTextAppearance,
                )
            }
        }

        if (type == LamItem.ItemType.IconWithText.key) {
            return text?.let { nonNullText ->
                mediaSource?.let { nonNullMediaSource ->
                    LamItem(
                        type = type,
                        text = nonNullText,
                        textTextAppearance = textTextAppearance,
                        mediaAltText = mediaAltText,
                        mediaSource = nonNullMediaSource,
                    )
                }
            }
        }

        if (type == LamItem.ItemType.Accordion.key) {
            // Keeps only children whose own conversion succeeds: three children with one lacking a
            // title give a list of two, and if none convert, the empty list becomes null.
            return items
                ?.fold(mutableListOf<LamItemAccordionItem>()) { accumulator, item ->
                    item.toLamItemAccordionItem()?.let { nonNullItem ->
                        accumulator.add(nonNullItem)
                    }
                    accumulator
                }
                ?.takeIf { it.isNotEmpty() }
                ?.let { nonNullItems ->
                    LamItem(
                        type = type,
                        items = nonNullItems,
                    )
                }
        }

        return null
    }

}
