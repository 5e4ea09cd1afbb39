/*
 * Wraps a nullable list of page items, which stays null unless set.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
class PageResultEntity(
    var items: List<PageResultItemEntity>? = null
)
