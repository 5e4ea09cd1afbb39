package com.brisadex.repositories.repository.shop.categories

import androidx.annotation.Keep

/** One ancestor of a category, from the root down. */
@Keep
data class CategoryTreeItem(
    val type: String? = null,
    val categoryId: String? = null,
    val name: String? = null
)
