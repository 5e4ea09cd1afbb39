/*
 * Styled title text whose fields may all be null; Style lists five weights from LIGHT to
 * EXTRA_BOLD.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep

@Keep
data class AEMTitle(
    val text: String?,
    val style: Style?,
    val color: String?,
    val uppercase: Boolean?
) {
    @Keep
    enum class Style {
        LIGHT,
        NORMAL,
        MEDIUM,
        BOLD,
        EXTRA_BOLD
    }
}
