package com.brisadex.repositories.repository.shop.categories

import androidx.annotation.Keep

/** One refinement (attribute name and value) a category applies to its product search. */
@Keep
class ImplicitSearchConfigRefinement(
    var name: String? = null,
    var value: String? = null
)
