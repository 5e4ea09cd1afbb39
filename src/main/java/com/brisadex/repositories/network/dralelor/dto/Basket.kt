/*
 * Extends BasketTable with product, shipment and shipping item lists, each starting empty, and
 * marks the basket Serializable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Basket(basketId: String) : BasketTable(basketId = basketId), Serializable {
    var productItems: List<BasketProductItem> = listOf()
    var shipments: List<BasketShipment> = listOf()
    var shippingItems: List<BasketShippingItem> = listOf()
}
