/*
 * Holds one page of the order list response: paging counters, a next reference and the orders
 * themselves.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/**
 * Order list response
 */
@Keep
class OrderListNetworkDraleLorDTO {
    var total: Int? = null
    var start: Int? = null
    var count: Int? = null
    var next: String? = null
    var data: List<OrderDraleLorDTO>? = null
}
