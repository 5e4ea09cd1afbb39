/*
 * Lists the sorting options a search offers, each with an id and a label, plus their total as a
 * string.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductSearchSortingOptionDraleLorDTO {
    var sorting_options: List<SortingOption>? = null
    var total: String? = null

    @Keep
    class SortingOption {
        var id: String? = null
        var label: String? = null
    }
}
