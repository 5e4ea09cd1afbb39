/*
 * Optional search settings for a category: refinements, a category ID and three flags, each null
 * unless given.
 */
package com.brisadex.repositories.repository.shop.categories

import androidx.annotation.Keep

@Keep
class ImplicitSearchConfig(
    var refinements: Array<ImplicitSearchConfigRefinement>? = null,
    var categoryID: String? = null,
    var new: Boolean? = null,
    var overwrite: Boolean? = null,
    var sale: Boolean? = null
)
