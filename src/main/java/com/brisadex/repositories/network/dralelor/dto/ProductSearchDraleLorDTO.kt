/*
 * Holds a page of search hits with their paging figures; count, start and total are strings, not
 * numbers.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductSearchDraleLorDTO {
    var count: String? = null
    var hits: Array<SearchProductResponse>? = null
    var start: String? = null
    var total: String? = null
}
