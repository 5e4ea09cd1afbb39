/*
 * Adds a coupon code to the customer's basket through the fragment's draleLor client, then hands
 * the returned basket to the fragment.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CouponDraleLorDTO
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.network.ApiResponse

class AddCouponAction(
    private val fragment: CheckoutFragment,
    private val code: String,
) : BasketOperation() {

    /**
     * The cast requires a non-null input; a null input fails here before any request is sent.
     */
    override suspend fun execute(customer: Customer, basket: Basket, input: Basket?): Any? = addCouponToBasket(customer, basket, input as Basket)

    private suspend fun addCouponToBasket(customer: Customer, basket: Basket, input: Basket): Any? {
        val response = fragment.draleLor.addCouponToBasket(
            authorization = customer.authToken,
            coupon = CouponDraleLorDTO().also { it.code = code },
            basketId = basket.basketId,
        ) as ApiResponse<*>

        // A null body is passed on as null.
        fragment.setBasketFromResponse(response.body as BasketDraleLorDTO?)

        return response
    }
}
