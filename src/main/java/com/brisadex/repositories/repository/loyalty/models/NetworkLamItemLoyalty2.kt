/*
 * Converts a network LAM item into a domain LamItem, choosing the shape by matching its type
 * string against the ItemType keys. The fields have private setters, so code outside the class can
 * only read them. Each recognized type keeps only the fields it uses, requires some of them and
 * sets the rest to null. An unknown or null type, or a missing required field, yields null instead
 * of an item.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.common.TextAppearance
import com.brisadex.repositories.repository.loyalty2.models.LamItem

/**
 * LAM item
 */
@Keep
class NetworkLamItemLoyalty2 {

    var type: String? = null
        private set

    var backgroundColor: String? = null
        private set

    var title: String? = null
        private set

    var titleTextAppearance: TextAppearance? = null
        private set

    var text: String? = null
        private set

    var textTextAppearance: TextAppearance? = null
        private set

    var mediaAltText: String? = null
        private set

    var mediaSource: String? = null
        private set

    var items: List<NetworkLamItemAccordionItemLoyalty2>? = null
        private set

    fun toLamItem(): LamItem? {
        // Copies the mutable property into a local so that the matching and the constructor call
        // both see one stable value.
        val type = type
        return when (type) {
            // A page header needs only a title; its background colour and title appearance pass
            // through as they are.
            LamItem.ItemType.PageHeader.key -> {
                val nullCheckedTitle = title ?: return null

                LamItem(
                    type = type,
                    backgroundColor = backgroundColor,
                    title = nullCheckedTitle,
                    titleTextAppearance = titleTextAppearance,
                    text = null,
                    textTextAppearance = null,
                    mediaAltText = null,
                    mediaSource = null,
                    items = null
                )
            }
            // Icon with text needs both text and a media source, while alt text and text
            // appearance may be null.
            LamItem.ItemType.IconWithText.key -> {
                val nullCheckedText = text ?: return null

                val nullCheckedMediaSource = mediaSource ?: return null

                LamItem(
                    type = type,
                    backgroundColor = null,
                    title = null,
                    titleTextAppearance = null,
                    text = nullCheckedText,
                    textTextAppearance = textTextAppearance,
                    mediaAltText = mediaAltText,
                    mediaSource = nullCheckedMediaSource,
                    items = null
                )
            }
            LamItem.ItemType.Accordion.key -> {
                // Invalid entries are dropped one by one, and a null or fully emptied list makes
                // the whole item null. Example: three entries where one lacks a title give an
                // accordion of two.
                val nullCheckedItems = items
                    ?.mapNotNull { it.toLamItemAccordionItem() }
                    ?.takeIf {
                        it.isNotEmpty()
                    }
                    ?: return null

                LamItem(
                    type = type,
                    backgroundColor = null,
                    title = null,
                    titleTextAppearance = null,
                    text = null,
                    textTextAppearance = null,
                    mediaAltText = null,
                    mediaSource = null,
                    items = nullCheckedItems
                )
            }
            else -> null
        }
    }
}
