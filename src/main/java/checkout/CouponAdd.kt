/*
 * Applies a coupon code to the basket through the API, refreshes the repository's stored basket
 * from the reply, and returns the whole response.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CouponDraleLorDTO
import com.brisadex.repositories.repository.customer.Customer

internal class CouponAdd(private val repository: BasketRepositoryImpl, private val couponCode: String) : BaseCheckout.BasketOperation() {

    override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?): Any {
        // The code is wrapped in a new coupon DTO with only its code set, and is sent exactly as
        // given, with no trimming.
        val result = repository.draleLorApi().addCouponToBasket(customer.authToken, basket.basketId, CouponDraleLorDTO().also { it.code = couponCode })
        repository.setBasketFromResponse(result.body as BasketDraleLorDTO?)
        return result
    }
}
