package com.brisadex.repositories.repository.recommendations.models

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.basket.order.OrderTrackingObject
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventRequestBody.WeldeVexEventItem.Properties.CartItem

fun Basket.cartItemsFromBasket(): List<CartItem> {
    return productItems.map {
        // The item price is the discounted item price when present, otherwise the plain price.
        CartItem(
            productId = it.sku,
            quantity = it.quantity,
            itemPrice = it.priceAfterItemDiscount ?: it.price
        )
    }
}

fun OrderTrackingObject.cartItemsFromOrder(): List<CartItem> {
    // Null productItems yields an empty list, never null.
    return productItems?.map {
        CartItem(
            productId = it.sku,
            quantity = it.quantity,
            itemPrice = it.priceAfterItemDiscount ?: it.price
        )
    } ?: emptyList()
}

/**
 * The item price is basePrice only, ignoring item discounts, unlike the two mappers above.
 */
fun List<BasketProductItem>.cartItemsFromProductItems(): List<CartItem> {
    return this.map {
        CartItem(
            productId = it.sku,
            quantity = it.quantity,
            itemPrice = it.basePrice
        )
    }
}
