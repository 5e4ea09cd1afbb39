package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodsDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.dralelor.dto.toShippingMethods
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckoutFragment : BaseCheckout() {

    inner class ShippingMethodsLoader : BaseCheckout.ShippingMethodsTask() {
        public override suspend fun fetchShippingMethods(customer: Customer, basket: Basket, loyaltyCard: List<Any>?): ApiResponse<ShippingMethodsDraleLorDTO> {
            val response = draleLorApi.getShippingMethods(
                authToken = customer.authToken,
                basketId = basket.basketId,
                shipmentId = basket.shipments.firstOrNull()?.shipmentId ?: "me",
                clientId = "app",
                includeEdd = getIncludeEdd().get(),
            )

            // A missing gift-wrapped item, site preferences or matching wrap option returns the
            // response as is, with no basket refetch.
            val giftWrapProduct = basket.productItems.firstOrNull { it.giftWrapping } ?: return response

            val sitePreferences: SitePreferences = withContext(Dispatchers.Default) {
                ObserveBasketValueAction.getSitePreferences()
            } ?: return response
            val giftWrapOption = sitePreferences.giftWrapOptions?.firstOrNull { it.productID == giftWrapProduct.sku } ?: return response

            // No shipping method knows the selected gift wrap yet, so the basket is fetched again
            val shippingMethodResponseIsIncomplete = response.body
                ?.shippingMethods
                ?.firstOrNull { it.giftWrapID.contains(giftWrapOption.id) } == null
            // When no returned method lists the basket's gift wrap option, the basket is marked
            // updating and fetched again. The original response is still returned unchanged.
            if (shippingMethodResponseIsIncomplete) {
                setBasketUpdating(true)
                withContext(Dispatchers.Default) {
                    ObserveBasketStatusAction.fetchBasket(forceFetch = true)
                }
            }
            return response
        }

        protected fun validateShippingMethods(customer: Customer, response: ApiResponse<ShippingMethodsDraleLorDTO>, loyaltyCard: List<Any>?): Boolean {
            // The store is cleared first, so a response without a body leaves it empty. The method
            // always returns true.
            shippingMethodsStore.clear()

            response.body?.toShippingMethods()?.shippingMethods?.let { shippingMethods ->
                getSettingsRepository().setIncludeEdd(!shippingMethods.any { it.additionaMethodConfiguration?.eddDisabled == true })
                shippingMethodsStore.setShippingMethods(shippingMethods)
            }

            return true
        }

        protected override suspend fun fetchCachedMethods(customer: Customer): Any? {
            return shippingMethodsStore.loadCached()
        }

        override fun validateResponse(
            customer: Customer,
            response: ApiResponse<ShippingMethodsDraleLorDTO>,
            loyaltyCard: Any?,
        ): Boolean {
            // A null loyaltyCard passes through. A non-null value that is not a List throws
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            return validateShippingMethods(customer, response, loyaltyCard as List<Any>?)
        }
    }

    inner class GiftWrapItemRemover : BaseCheckout.BasketOperation() {
        public override suspend fun removeGiftWrapItem(
            customer: Customer,
            basket: Basket,
            shippingMethod: Basket?,
        ): ApiResponse<Basket> {
            // Only the first gift-wrapped item is removed. With none, or a null removal result,
            // ApiResponse.fromValue() is returned.
            val GW = basket.productItems.firstOrNull { it.giftWrapping } ?: return ApiResponse.fromValue()
            return draleLorApi.removeBasketItem(customer.authToken, basket.basketId, GW.itemId) ?: ApiResponse.fromValue()
        }
    }

    inner class GiftWrapRemovalTask : BaseCheckout.BasketOperation() {
        override suspend fun removeGiftWrapItem(customer: Customer, basket: Basket, shippingMethod: Basket?): ApiResponse<Basket> {
            val GW = basket.productItems.firstOrNull { it.giftWrapping } ?: return ApiResponse.fromValue()
            return draleLorApi.removeBasketItem(customer.authToken, basket.basketId, GW.itemId) ?: ApiResponse.fromValue()
        }
    }
}
