/*
 * Removes a coupon from the basket, first resolving the coupon code to its basket item id, and
 * returns the raw client response.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.customer.Customer

class RemoveCouponAction(
    private val fragment: CheckoutFragment,
    private val code: String,
) : BasketOperation() {

    override suspend fun execute(customer: Customer, basket: Basket, input: Basket?): Any? = removeCoupon(customer, basket, input as Basket)

    private suspend fun removeCoupon(customer: Customer, basket: Basket, input: Basket): Any? {
        val coupon = basket.coupons.firstOrNull { it.code == code }
        // Example: code SAVE10 on a coupon with itemId c1 sends c1; if no coupon matches, SAVE10
        // itself is sent.
        val itemId = coupon?.itemId ?: code

        return fragment.draleLor.removeCouponFromBasket(
            authorization = customer.authToken,
            basketId = basket.basketId,
            couponId = itemId,
        )
    }
}
