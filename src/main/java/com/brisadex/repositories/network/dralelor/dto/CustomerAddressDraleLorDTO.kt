/*
 * A page of customer addresses, with data holding the entries and total, count and start holding
 * the paging figures.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class CustomerAddressDraleLorDTO {
    var data: List<NetworkCustomerAddress>? = null
    var total: Int? = 0
    var count: Int? = 0
    var start: Int? = 0
}
