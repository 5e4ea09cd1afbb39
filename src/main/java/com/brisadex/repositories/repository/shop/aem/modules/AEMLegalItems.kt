/*
 * Holds legal links and text fields; id defaults to null and may be omitted.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep

@Keep
data class AEMLegalItems(
    val id: Int? = null,
    val linkItems: List<AEMLegalLinkItem>?,
    val textFields: List<AEMLegalTextField>?
)
