/*
 * Carries one tile of a content stream page as the network returns it, with every field nullable
 * so that any of them may be absent; the appearance and position fields reuse common styling
 * types.
 */
package com.brisadex.repositories.repository.content.stream

import androidx.annotation.Keep
import com.brisadex.repositories.repository.common.ButtonAppearance
import com.brisadex.repositories.repository.common.TextAppearance
import com.brisadex.repositories.repository.common.TextPosition

/**
 * The androidx Keep annotation tells code shrinking to keep this class and its member names, so
 * they are not stripped or renamed.
 */
@Keep
data class ContentStreamPageTileNetwork(
    val id: String?,
    val type: String?,
    val cgid: String?,
    val columnSpan: Int?,
    val image: String?,
    val video: String?,
    val width: Int?,
    val height:Int?,
    val title: String?,
    val subtitle: String?,
    val cta: String?,
    val teaser: String?,
    val date: String?,
    val marketingid: String?,
    val titleTextAppearance: TextAppearance?,
    val subTitleTextAppearance: TextAppearance?,
    val textPosition: TextPosition?,
    val ctaAppearance: ButtonAppearance?
)
