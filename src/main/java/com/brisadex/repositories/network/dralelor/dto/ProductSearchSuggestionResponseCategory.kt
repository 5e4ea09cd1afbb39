package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/** One suggested category of a search suggestion answer. */
@Keep
class ProductSearchSuggestionResponseCategory {
    var id: String? = null
    var name: String? = null
    var parent_category_name: String? = null
}
