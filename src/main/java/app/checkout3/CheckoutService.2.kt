package app.checkout3

import checkout.BaseCheckout
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.CCStoreDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CCStoreMapper
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodResponse
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodsDraleLorDTO
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.order.CCStore
import de.renrifen.mad.core.network.ApiResponse

/**
 * Checkout steps built on the BaseCheckout task types. They are inner classes so they can reach
 * the service's API and repositories.
 */
class CheckoutService() : BaseCheckout() {

    inner class StoreShippingStep(val storeId: String) : BaseCheckout.ShippingMethodsTask<CCStore>() {
        override suspend fun runWithBasket(customer: Customer, basket: Basket, store: CCStore?): Any? {
            return applyStoreAppointment(customer, basket, store);
        }

        suspend fun applyStoreAppointment(customer : Customer, basket: Basket, store: CCStore?): Any? {
            // Only the first shipment is used. An empty shipment list or a missing shipment id
            // ends the step with an error response, and no request is made.
            val shipment = basket.shipments.firstOrNull() ?: return ApiResponse.fromError("no shipping method existing")
            val shipmentId = shipment.shipmentId ?: return ApiResponse.fromError("no shipping method existing")
                val response = draleLorApi().getShippingMethods(
                    customer.authToken,
                    basket.basketId,
                    shipmentId,
                    "storeAppointment"
                )
            // A failed methods lookup is returned converted, so store details are never fetched
            // after it.
            if (!response.isSuccessful) {
                return response.convert()
            }
            val shippingResp: ShippingMethodsDraleLorDTO? = response.body as ShippingMethodsDraleLorDTO?
            val methods = shippingResp?.shippingMethods;
            // The express flag is true only when the returned methods contain this id. A null body
            // or a null list gives false.
            val express: ShippingMethodResponse? = methods?.firstOrNull { it.id == "ShipToStore_tryOn_express" }
            return draleLorApi().getStoreDetails(storeId, express != null)
        }

        /**
         * Returns false when the body is null or the mapper yields null, and nothing is stored in
         * that case.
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
         * The cached store is looked up by this step's storeId, not by the store argument.
         */
        override suspend fun loadCached(customer: Customer): CCStore? {
            return storeRepository().get(storeId);
        }

        override fun handleResponse(customer: Customer, response: ApiResponse, store: CCStore?): Boolean {
            return saveStore(customer, response, store);
        }
    }

    inner class OrderEntityStep(val orderId: String) : BaseCheckout.ShippingMethodsTask<OrderEntity>() {
        override suspend fun runWithBasket(customer: Customer, basket: Basket, entity: OrderEntity?): Any? {
            return updateOrderEntity(customer, basket, entity);
        }

        /**
         * The response is processed before it is returned. The basket and entity arguments are not
         * used here.
         */
        suspend fun updateOrderEntity(customer : Customer, basket: Basket, entity: OrderEntity?): Any? {
            val response = draleLorApi().getOrderEntity(customer.authToken, orderId)
            processOrderResponse(response);
            return response;
        }

        /**
         * Always reports success once the response is saved under this step's orderId.
         */
        protected open fun saveOrder(customer: Customer, apiResponse: ApiResponse, entity: OrderEntity?): Boolean {
            saveOrderResponse(orderId, apiResponse)
            return true
        }

        override suspend fun loadCached(customer: Customer): OrderEntity? {
            return orderRepository().get(orderId);
        }

        override fun handleResponse(customer: Customer, response: ApiResponse, entity: OrderEntity?): Boolean {
            return saveOrder(customer, response, entity);
        }
    }

    inner class AppointmentDetailsStep(private val phone: String?, private val details1: String?, private val details2: String?, private val details3: String?
    ) : BaseCheckout.BasketOperation<Basket>() {
        override suspend fun runWithBasket(customer: Customer, basket: Basket, basket1: Basket?): Any? {
            return applyAppointmentDetails(customer, basket, basket1);
        }

        /**
         * Gson writes a null phone as JSON null, while null details are sent as empty strings.
         * Details4 is always sent empty.
         */
        suspend fun applyAppointmentDetails(customer : Customer, basket: Basket, basket1: Basket?): Any? {
            val data = JsonObject();
            data.addProperty("c_ocAppointmentPhone", phone)
            data.addProperty("c_ocAppointmentDetails1", details1 ?: "")
            data.addProperty("c_ocAppointmentDetails2", details2 ?: "")
            data.addProperty("c_ocAppointmentDetails3", details3 ?: "")
            data.addProperty("c_ocAppointmentDetails4", "")
            return draleLorApi().updateBasket(customer.authToken, basket.basketId, data)
        }
    }

}
