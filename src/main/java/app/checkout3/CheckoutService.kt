/*
 * Defines checkout steps as inner classes that each call one backend endpoint and then persist or
 * clear local order and store data based on the response. Steps built on CheckoutStepBase get the
 * loaded entity, payment input, customer and basket, and either return the response directly or
 * pass it through executeStep. The ShippingMethodsTask and BasketOperation steps call the API
 * through runWithBasket or invoke. Most steps pair a loader (loadEntity, loadValue or loadCached)
 * that reads the cached entity with a result handler (onResult or handleResponse) that writes a
 * repository. AppointmentDetailsStep has neither a loader nor a handler.
 */
package app.checkout3

import app.errors.toApiError
import checkout.BaseCheckout
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.CCStoreDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CCStoreMapper
import com.brisadex.repositories.network.dralelor.dto.OrderDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentMethodDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentMethodMapper
import com.brisadex.repositories.network.dralelor.dto.toOrderEntity
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.order.CCStore
import de.renrifen.mad.core.network.ApiResponse
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodResponse
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodsDraleLorDTO

class CheckoutService : BaseCheckout() {

    /**
     * Cancels the current order through executeStep and, on result, empties the order repository;
     * only invoke's entity, customer and basket are used, input and args are ignored.
     */
    inner class CancelOrderStep : CheckoutStepBase<OrderEntity>() {

        override suspend fun invoke(
            entity: OrderEntity?,
            input: PaymentDetails?,
            customer: Customer,
            b: Basket,
            args: OrderEntity?
        ): ApiResponse = cancelOrder(entity, input, customer, b, args)

        suspend fun cancelOrder(
            entity: OrderEntity?,
            input: PaymentDetails?,
            customer: Customer,
            b: Basket,
            args: OrderEntity?
        ): ApiResponse {
            val apiResponse = executeStep("Order cancelled", customer, entity, b)
            // Without an error the body is wrapped in a new successful response
            return if (apiResponse.toApiError() == null) ApiResponse.Factory.fromValue(apiResponse.body) else apiResponse
        }

        protected open fun onCancelled(
            customer: Customer,
            apiResponse: ApiResponse,
            entity: OrderEntity?
        ): Boolean {
            // The repository is cleared whatever the response holds, and the handler always
            // reports true.
            repositories.orderRepository.clear()
            return true
        }
        override suspend fun loadEntity(customer: Customer) = repositories.orderRepository.load()

        override fun onResult(
            customer: Customer,
            result: ApiResponse,
            entity: OrderEntity?
        ) = onCancelled(customer, result, entity)
    }

    /**
     * When validatePayment is false, no payment methods are fetched and the selected method counts
     * as valid, so createOrder is called at once.
     */
    inner class PaymentMethodStep(private val validatePayment: Boolean): CheckoutStepBase<OrderEntity>() {
        /**
         * Set by submitPayment on every path that reaches the end, including failed order
         * creation, and read by onSubmitted to copy product sources; null before the first submit.
         */
        private var basket: Basket? = null

        override suspend fun invoke(
            entity: OrderEntity?,
            input: PaymentDetails?,
            customer: Customer,
            b: Basket,
            args: OrderEntity?
        ): ApiResponse = submitPayment(entity, input, customer, b, args)

        suspend fun submitPayment(
            entity: OrderEntity?,
            input: PaymentDetails?,
            customer: Customer,
            b: Basket,
            args: OrderEntity?
        ): ApiResponse {
            // With validation off, fromValue() with no argument is built and its body is never
            // read, because validPaymentMethod is fixed to true in that branch.
            val apiResponse = when (validatePayment) {
                false -> ApiResponse.Factory.fromValue()
                true -> draleLorApi.getPaymentMethods(customer.authToken, b.basketId, null, b.riskCheckResultCode)
            }
            val validPaymentMethod = when (validatePayment) {
                false -> true
                // Valid only if the mapped payment methods hold one whose type equals
                // selectedMethod().type. For example, methods of types A and B with B selected
                // give true, while a null body, a null mapping or selected type C give false.
                true -> (apiResponse.body as PaymentMethodDraleLorDTO?)
                    ?.let { PaymentMethodMapper.toPaymentMethods(it) }
                    ?.firstOrNull { pm -> pm.type == selectedMethod().type }
                    ?.let { _ -> true }
                    ?: false
            }

            // An invalid method yields an error response without calling createOrder; otherwise
            // the order is created from a JSON body holding only basket_id.
            val response: ApiResponse = when {
                validPaymentMethod.not() -> ApiResponse.fromError<PaymentMethodDraleLorDTO>(
                    error = "paymentMethod is not valid"
                )

                else -> draleLorApi.createOrder(customer.authToken, JsonObject().apply {
                    addProperty("basket_id", b.basketId)
                })
            }

            this@PaymentMethodStep.basket = b
            // A successful response is returned untouched; a failing one goes to executeStep with
            // its error text and with the order entity mapped from its body, or null when the body
            // is null.
            return when {
                response.isSuccessful -> response
                else -> executeStep(
                    response.error,
                    customer,
                    (response.body as OrderDraleLorDTO?)?.toOrderEntity(localeProvider.locale),
                    b
                )
            }
        }

        protected open fun onSubmitted(customer: Customer, apiResponse: ApiResponse, entity: OrderEntity?): Boolean {
            repositories.orderRepository.clear()
            // The repository is cleared before mapping, so a null or unmappable body leaves no
            // stored order and the handler returns false.
            val order: OrderEntity = (apiResponse.body as OrderDraleLorDTO?)
                ?.toOrderEntity(localeProvider.locale) ?: return false
            // Take over the product source of the matching basket items
            order.basketSummary?.productItems?.forEach {
                // An order item whose sku has no match in the stored basket, or with no stored
                // basket, gets a null productSource.
                it.productSource = basket?.productItems?.find { item -> item.sku == it.sku }?.productSource
            }
            order.historyOrder = false
            repositories.orderRepository.save(order)
            return true
        }
        override suspend fun loadEntity(customer: Customer) = orderRepository().load()

        override fun onResult(
            customer: Customer,
            result: ApiResponse,
            entity: OrderEntity?
        ) = onSubmitted(customer, result, entity)
    }

    /**
     * Loads one order by orderId through getOrder; the outer handleOrderResponse sees the
     * response, which is then returned unchanged, and the result handler stores it under orderId.
     */
    inner class ConfirmOrderStep(private val orderId: String) : ShippingMethodsTask<OrderEntity>() {

        override suspend fun invoke(
            customer: Customer,
            input: Basket?,
            args: OrderEntity?
        ): ApiResponse = confirmOrder(customer, input, args)

        suspend fun confirmOrder(
            customer: Customer,
            input: Basket?,
            args: OrderEntity?
        ): ApiResponse = draleLorApi.getOrder(customer.authToken, orderId).also {
            // The qualified this targets the enclosing CheckoutService; also() keeps the response
            // as the return value.
            this@CheckoutService.handleOrderResponse(it)
        }

        /**
         * storeOrder runs for every result, successful or not, and the handler always returns
         * true.
         */
        protected open fun onConfirmed(customer: Customer, apiResponse: ApiResponse, orderEntity: OrderEntity?): Boolean {
            storeOrder(orderId, apiResponse)
            return true
        }
        override suspend fun loadValue(customer: Customer) = orderRepository().find(orderId)

        override fun onResult(customer: Customer, result: ApiResponse, args: OrderEntity?): Boolean {
            return onConfirmed(customer, result, args)
        }
    }

    /**
     * Same flow as ConfirmOrderStep but reads from getOrderDetails.
     */
    inner class FetchOrderStep(private val orderId: String) : ShippingMethodsTask<OrderEntity>() {

        override suspend fun invoke(
            customer: Customer,
            input: Basket?,
            args: OrderEntity?
        ): ApiResponse = fetchOrder(customer, input, args)

        suspend fun fetchOrder(
            customer: Customer,
            b: Basket?,
            order: OrderEntity?
        ): ApiResponse = draleLorApi.getOrderDetails(customer.authToken, orderId).also {
            handleOrderResponse(it)
        }

        protected open fun onFetched(customer: Customer, apiResponse: ApiResponse, orderEntity: OrderEntity?): Boolean {
            storeOrder(orderId, apiResponse)
            return true
        }
        override suspend fun loadValue(customer: Customer) = orderRepository().find(orderId)

        override fun onResult(customer: Customer, result: ApiResponse, args: OrderEntity?): Boolean {
            return onFetched(customer, result, args)
        }
    }

    /**
     * Loads a click-and-collect store by storeId, with an optional date, and saves the mapped
     * store; the request carries no auth token.
     */
    inner class ClickCollectStoreStep(private val storeId: String, private val date: String?) : ShippingMethodsTask<CCStore>() {

        override suspend fun invoke(
            customer: Customer,
            input: Basket?,
            args: CCStore?
        ) = fetchStores(customer, input, args)

        suspend fun fetchStores(
            customer: Customer,
            b: Basket?,
            store: CCStore?
        ): ApiResponse {
            // The customer, basket and store arguments play no part in the request.
            return draleLorApi.getStoreForAppointment(storeId, date)
        }

        protected open fun onStoresLoaded(customer: Customer, apiResponse: ApiResponse, store: CCStore?): Boolean {
            // A null body or a mapping that returns null ends the handler with false and nothing
            // saved.
            val storeDto: CCStore = (apiResponse.body as CCStoreDraleLorDTO?)?.let { dto -> CCStoreMapper.toCCStore(dto) } ?: return false
            // Keep the appointment dates of the given store
            store?.appointmentDates?.let { dates ->
                storeDto.appointmentDates = dates
            }
            // The saved store is the freshly mapped one, carrying the appointment dates of the
            // passed store when those exist. When the passed store or its dates are null, the
            // mapped dates stay.
            storeRepository().save(storeDto)
            return true
        }

        override suspend fun loadValue(customer: Customer): CCStore? = storeRepository().find(storeId)

        override fun onResult(
            customer: Customer,
            result: ApiResponse,
            args: CCStore?
        ): Boolean {
            return onStoresLoaded(customer, result, args)
        }
    }

    /**
     * Looks up the store details for storeId, asking for express data only when the basket's
     * shipment offers the express try-on method.
     */
    inner class StoreShippingStep(val storeId: String) : BaseCheckout.ShippingMethodsTask<CCStore>() {
        override suspend fun runWithBasket(customer: Customer, basket: Basket, store: CCStore?): Any? {
            return applyStoreAppointment(customer, basket, store);
        }

        suspend fun applyStoreAppointment(customer : Customer, basket: Basket, store: CCStore?): Any? {
            // Only the first shipment is checked; a basket with no shipments, or a first shipment
            // without an id, yields an error response before any request.
            val shipment = basket.shipments.firstOrNull() ?: return ApiResponse.fromError("no shipping method existing")
            val shipmentId = shipment.shipmentId ?: return ApiResponse.fromError("no shipping method existing")
                val response = draleLorApi().getShippingMethods(
                    customer.authToken,
                    basket.basketId,
                    shipmentId,
                    "storeAppointment"
                )
            // A failed shipping-method request is returned converted, and no store lookup follows.
            if (!response.isSuccessful) {
                return response.convert()
            }
            val shippingResp: ShippingMethodsDraleLorDTO? = response.body as ShippingMethodsDraleLorDTO?
            val methods = shippingResp?.shippingMethods;
            // Express is true only when a method with exactly this id is listed. A null body or a
            // null method list gives false, so the store is then fetched with false.
            val express: ShippingMethodResponse? = methods?.firstOrNull { it.id == "ShipToStore_tryOn_express" }
            return draleLorApi().getStoreDetails(storeId, express != null)
        }

        /**
         * Returns true only when the body is present and maps to a CCStore, which is then saved;
         * otherwise nothing is written and false comes back.
         */
        protected fun saveStore(customer: Customer, apiResponse: ApiResponse, store: CCStore?): Boolean {
            val body = apiResponse.body as CCStoreDraleLorDTO?
            if (body != null) {
                val ccstore = CCStoreMapper.toCCStore(body)
                if (ccstore != null) {
                    storeRepository().save(ccstore);
                    return true
                }
            }
            return false;
        }

        /**
         * Reads the cached store with get(storeId), unlike ClickCollectStoreStep, which uses find.
         */
        override suspend fun loadCached(customer: Customer): CCStore? {
            return storeRepository().get(storeId);
        }

        override fun handleResponse(customer: Customer, response: ApiResponse, store: CCStore?): Boolean {
            return saveStore(customer, response, store);
        }
    }

    /**
     * Fetches the order entity for orderId, hands the response to processOrderResponse, returns it
     * unchanged, and later stores it under orderId through saveOrderResponse.
     */
    inner class OrderEntityStep(val orderId: String) : BaseCheckout.ShippingMethodsTask<OrderEntity>() {
        override suspend fun runWithBasket(customer: Customer, basket: Basket, entity: OrderEntity?): Any? {
            return updateOrderEntity(customer, basket, entity);
        }

        suspend fun updateOrderEntity(customer : Customer, basket: Basket, entity: OrderEntity?): Any? {
            val response = draleLorApi().getOrderEntity(customer.authToken, orderId)
            processOrderResponse(response);
            return response;
        }

        protected open fun saveOrder(customer: Customer, apiResponse: ApiResponse, entity: OrderEntity?): Boolean {
            saveOrderResponse(orderId, apiResponse)
            // The handler reports true whatever the response holds.
            return true
        }

        override suspend fun loadCached(customer: Customer): OrderEntity? {
            return orderRepository().get(orderId);
        }

        override fun handleResponse(customer: Customer, response: ApiResponse, entity: OrderEntity?): Boolean {
            return saveOrder(customer, response, entity);
        }
    }

    /**
     * Writes appointment contact details onto the basket; there is no loader or result handler, so
     * the update response is only returned.
     */
    inner class AppointmentDetailsStep(private val phone: String?, private val details1: String?, private val details2: String?, private val details3: String?
    ) : BaseCheckout.BasketOperation<Basket>() {
        override suspend fun runWithBasket(customer: Customer, basket: Basket, basket1: Basket?): Any? {
            return applyAppointmentDetails(customer, basket, basket1);
        }

        suspend fun applyAppointmentDetails(customer : Customer, basket: Basket, basket1: Basket?): Any? {
            val data = JsonObject();
            // Gson stores a null phone as a JSON null, while null details are sent as empty
            // strings.
            data.addProperty("c_ocAppointmentPhone", phone)
            data.addProperty("c_ocAppointmentDetails1", details1 ?: "")
            data.addProperty("c_ocAppointmentDetails2", details2 ?: "")
            data.addProperty("c_ocAppointmentDetails3", details3 ?: "")
            // The fourth details field is always sent empty.
            data.addProperty("c_ocAppointmentDetails4", "")
            // The basket is updated by basketId with the built JSON; the basket1 argument is never
            // used.
            return draleLorApi().updateBasket(customer.authToken, basket.basketId, data)
        }
    }
}
