/*
 * Builds a ContentElement from one story JSON entry. It resolves the item type with
 * ValleVanItemType.fromTypeOrName, then decodes the nested element object into the ContentItem
 * subclass mapped to that type. Types with no branch of their own decode as a plain ContentItem.
 */
package com.brisadex.repositories.repository.content.stories

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import de.renrifen.mad.core.network.gson.safeFromJson
import java.lang.reflect.Type

/**
 * Nested elements are decoded with the Gson passed to the constructor, and the context argument is
 * ignored.
 */
internal class StoryElementJsonReader(private val gson: Gson) : JsonDeserializer<ContentElement?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ContentElement {
        // A null json gives a null object, so the result holds the type resolved from the
        // placeholder and a null element. JSON that is not an object makes asJsonObject throw.
        val jsonObject = json?.asJsonObject
        // className wins over itemType; if neither is present, the placeholder "_UNKNOWN" is
        // passed to fromTypeOrName.
        val typeString = jsonObject?.get("className")?.asString
            ?: jsonObject?.get("itemType")?.asString
            ?: "_UNKNOWN"
        val type = ValleVanItemType.fromTypeOrName(typeString)

        // A missing element key leaves item null while the resolved type is still returned, so the
        // result can be typed but empty.
        val item: ContentItem? = jsonObject?.get("element")?.let { it ->
            when (type) {
                ValleVanItemType.FOOTER_CROSSSALE -> gson.safeFromJson(it, ContentFooterCrosssale::class.java)
                ValleVanItemType.FOOTER_SLIDESHOW -> gson.safeFromJson(it, ContentFooterImageSlideShow::class.java)
                ValleVanItemType.HEADER_IMAGE -> gson.safeFromJson(it, ContentHeaderImage::class.java)
                ValleVanItemType.HEADER_VIDEO -> gson.safeFromJson(it, ContentHeaderVideo::class.java)
                ValleVanItemType.CONTENT_VIDEO -> gson.safeFromJson(it, ContentVideo::class.java)
                ValleVanItemType.CONTENT_IMAGE -> gson.safeFromJson(it, ContentImage::class.java)
                ValleVanItemType.HUB_EDITORIAL_TEASER -> gson.safeFromJson(it, HubEditorialTeaser::class.java)
                ValleVanItemType.HUB_QUOTE -> gson.safeFromJson(it, HubQuote::class.java)
                ValleVanItemType.HUB_RELATED -> gson.safeFromJson(it, HubRelated::class.java)
                ValleVanItemType.HUB_TEXT_SECTION -> gson.safeFromJson(it, HubTextSection::class.java)
                ValleVanItemType.TEASER_IMAGE -> gson.safeFromJson(it, TeaserImage::class.java)
                ValleVanItemType.CHAPTER_TITLE -> gson.safeFromJson(it, ChapterTitle::class.java)
                else -> gson.safeFromJson(it, ContentItem::class.java)
            }
        }

        return ContentElement(
            itemType = type,
            element = item
        )
    }
}
