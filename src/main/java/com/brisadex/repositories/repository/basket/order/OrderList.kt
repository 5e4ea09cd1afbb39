/*
 * Bundles a list of order entities with page and order counts, which default to an empty list and
 * zero.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
class OrderList(var orderEntities: List<OrderEntity> = listOf(),
                var pages: Int = 0,
                var ordersCount: Int = 0)
