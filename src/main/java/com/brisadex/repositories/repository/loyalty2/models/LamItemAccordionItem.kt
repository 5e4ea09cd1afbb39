/*
 * One accordion entry: title and text are required and reassignable, while their appearances may
 * be null.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.common.TextAppearance

@Keep
data class LamItemAccordionItem(
    var text: String,
    var title: String,
    val textTextAppearance: TextAppearance?,
    val titleTextAppearance: TextAppearance?
)
