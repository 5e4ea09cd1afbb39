package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/** One refinement (attribute name and value) a navigation category applies to its search. */
@Keep
class NetworkNavigationImplicitSearchConfigRefinement {
    var name: String? = null
    var value: String? = null
}
