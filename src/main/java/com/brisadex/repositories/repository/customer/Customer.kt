/*
 * Customer record extended with its list of addresses.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

@Keep
class Customer(customerId: String) : CustomerTable(customerId) {
    /**
     * Stays nullable so null can be assigned, but the getter turns a stored null into an empty
     * list.
     */
    var addresses: List<CustomerAddress>? = listOf()
        get() = field ?: listOf()
}
