/*
 * Reports whether any product item in a basket is flagged for gift wrapping.
 */
package app.cart.adapter

import com.brisadex.repositories.network.dralelor.dto.Basket

fun Basket.hasGiftWrappingItem(): Boolean {
    val productItem = productItems.find { it.giftWrapping }
    return productItem != null
}
