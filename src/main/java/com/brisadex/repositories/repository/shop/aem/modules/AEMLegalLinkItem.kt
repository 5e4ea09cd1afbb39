/*
 * Holds one legal link; only text and target are non-null.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep

@Keep
class AEMLegalLinkItem(
    val text: String,
    val textId: String?,
    val iconUrl: String?,
    val target: String,
    val marketingId: String?
)
