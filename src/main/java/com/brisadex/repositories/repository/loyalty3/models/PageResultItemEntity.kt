/*
 * Holds one page item's nullable texts, background media and module name; as a plain class, it
 * compares by reference.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
class PageResultItemEntity(
    var title: String? = null,
    var description: String? = null,
    var backgroundImage: BackgroundImageEntity? = null,
    var backgroundVideo: BackgroundVideoEntity? = null,
    var moduleName: String? = null
)
