/*
 * Pairs a section with its item type; either value may be null.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class ContentElement(val itemType: ValleVanItemType?, val element: ContentItem?)
