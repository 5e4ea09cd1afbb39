/*
 * Wraps a single store that carries only its ID; both levels are required and immutable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class MinimizedAvailabilityStoreResponse(
    val store: Store
) {
    @Keep
    class Store(
        val id: String
    )
}
