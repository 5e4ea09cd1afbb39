package com.brisadex.repositories.repository.recommendations.models

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.basket.order.OrderTrackingObject
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventRequestBody.WeldeVexEventItem.Properties.CartItem

fun Basket.cartItemsFromBasket(): List<CartItem> {
    return productItems.map {
        // Value is the discounted item price when present, otherwise the plain price.
        CartItem(
            sku = it.sku,
            quantity = it.quantity,
            value = it.priceAfterItemDiscount ?: it.price
        )
    }
}

fun OrderTrackingObject.cartItemsFromOrder(): List<CartItem> {
    // Null productItems yields an empty list, never null.
    return productItems?.map {
        CartItem(
            sku = it.sku,
            quantity = it.quantity,
            value = it.priceAfterItemDiscount ?: it.price
        )
    } ?: emptyList()
}

/**
 * Value is basePrice only, ignoring item discounts, unlike the two mappers above.
 */
fun List<BasketProductItem>.cartItemsFromProductItems(): List<CartItem> {
    return this.map {
        CartItem(
            sku = it.sku,
            quantity = it.quantity,
            value = it.basePrice
        )
    }
}
