/*
 * Implements OrderRepository over the shop API, the CIAM API and the PayPal API, with every call
 * wrapped by load, which emits loading and then either success with the mapped body or an error.
 * createOrder keeps the placed order in currentOrder. submitOrder, loadOrder and cancelOrder read
 * it, and clearOrder, clearSession and a successful cancelOrder drop it. The appointment flow
 * shares appointmentDate: getStoreAvailability or getAppointment sets it, and getStoreTimes and
 * bookAppointment then send it, so those two must come after. Likewise createOrder must succeed
 * before submitOrder, which otherwise answers "no order placed".
 */
package com.brisadex.repositories.repository.order

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.checkout3.OrderRepository
import app.checkout3.OrderType
import com.brisadex.repositories.network.dralelor.dto.CCStoreDraleLorDTO
import app.model3.AppointmentResult
import com.brisadex.repositories.network.dralelor.dto.toBasket
import app.paypal.model.UpdatePaypalOrderRequest
import com.brisadex.repositories.network.dralelor.dto.toPaymentMethodsResponseExtended
import com.brisadex.repositories.network.dralelor.dto.toPaymentMethodsResponseFromJson
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import app.network.api.CiamApi
import app.network.api.DraleLorApi
import app.network.api.PaypalApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.OrderDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toCCStore
import com.brisadex.repositories.network.dralelor.dto.toOrderEntity
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.basket.payment.ThreeDSDetails
import com.brisadex.repositories.repository.order.paypal.PaypalOrder
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import de.renrifen.mad.core.network.gson.gsonInstance
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.Dispatchers
import store.toBaseStore

/**
 * The orders placed from the customer's basket (shop API orders), their payment, the click &
 * collect stores and appointments, and the PayPal order of a basket.
 */
class OrderRepositoryImpl(
    private val api: DraleLorApi,
    private val ciamApi: CiamApi,
    private val paypalApi: PaypalApi,
    private val mandator: () -> Mandator,
    private val accessToken: () -> String?,
    private val basketId: () -> String?,
    /** The app's link back into PaymentProviderActivity (RedirectComponent.getReturnUrl), the PayPal approval's return and cancel. */
    private val returnUrl: String,
    /** Makes the customer's next basket (BasketRepository.createBasket), as PaymentProviderActivity.handleOrderSuccess does after an order. */
    private val newBasket: () -> Unit,
) : OrderRepository {

    /**
     * The chosen store time as the screens hold it; in this class only clearSession writes it,
     * resetting it to null.
     */
    override val selectedTime = MutableLiveData<StoreTime?>(null)

    /**
     * Set by getStoreAvailability when its request starts, or by getAppointment when a matching
     * date is found; getStoreTimes sends it as an empty string while it is null.
     */
    private var appointmentDate: String? = null

    /**
     * Read again on every call, so a token change applies to the next request; without a token an
     * empty string is sent.
     */
    private val auth get() = accessToken().orEmpty()

    /**
     * Runs on the IO dispatcher once the LiveData is observed. Success needs both a successful
     * response and a non-null body, and map may still return null, giving success without data. On
     * failure the response's error is used, else "networkTransactionError".
     */
    private fun <R, T> load(call: suspend () -> ApiResponse<R>, map: suspend (R) -> T?): LiveData<DataResource<T>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading())
        val response = call()
        val body = response.body
        emit(if (response.isSuccessful && body != null) DataResource.success(map(body)) else DataResource.error(response.error ?: "networkTransactionError"))
    }

    /**
     * The brand code is read from the current mandator when the body is mapped, not when the call
     * is made.
     */
    override fun getOrder(orderId: String): LiveData<DataResource<OrderEntity>> =
        load({ api.getOrder(auth, orderId) }) { it.toOrderEntity(mandator().getBrandCode()) }

    /**
     * Mapped the same way as getOrder, so the QR code arrives inside the returned OrderEntity.
     */
    override fun getOrderReturnQrCode(orderId: String): LiveData<DataResource<OrderEntity>> =
        load({ api.getOrderReturnQrCode(auth, orderId) }) { it.toOrderEntity(mandator().getBrandCode()) }

    /**
     * Pays the placed order: each gift card is submitted, then its payment instrument gets the payment details; the
     * transaction is the PayPal capture for PayPal, else the order number.
     */
    override fun submitOrder(paymentDetails: PaymentDetails?, prediction: EstimatedDeliveryDatePrediction?): LiveData<DataResource<OrderEntity>> =
        load({
            // Precondition: createOrder has stored an order; otherwise this error response becomes
            // the emitted error and no request is sent.
            val order = currentOrder ?: return@load ApiResponse.fromError<OrderDraleLorDTO>("no order placed")
            // Each present detail block writes amount and payment_method_id, and
            // JsonObject.addProperty replaces an existing key, so when several are given the later
            // block's values win (order: Adyen, PayPal, Google Pay, redirect).
            val payment = JsonObject().apply {
                paymentDetails?.adyenDetails?.let {
                    // the card pays its payment instrument's amount (the order total less the gift cards); the order total while it has none
                    val cardAmount = order.paymentInstruments.orEmpty().firstOrNull { instrument -> instrument.paymentInstrumentId == order.paymentInstrumentId }?.amount
                    // Example: order total 100.00 with a 30.00 gift card leaves the card
                    // instrument at 70.00, which is sent; if no instrument matches
                    // order.paymentInstrumentId, the basket summary's order total is sent.
                    addProperty("amount", cardAmount ?: order.basketSummary?.orderTotal)
                    addProperty("payment_method_id", "CREDIT_CARD")
                    addProperty("c_encryptedCreditCardNumber", it.encryptedCreditCardNumber)
                    addProperty("c_encryptedCreditCardExpirationMonth", it.encryptedCreditCardExpirationMonth)
                    addProperty("c_encryptedCreditCardExpirationYear", it.encryptedCreditCardExpirationYear)
                    addProperty("c_encryptedCreditCardSecurityCode", it.encryptedCreditCardSecurityCode)
                    addProperty("c_adyenCardBrand", it.adyenCardBrand)
                    // A stored card is referenced by its id only when one is set; a newly entered
                    // card sends just the encrypted fields.
                    if (it.storedPaymentMethodId.isNotEmpty()) addProperty("customer_payment_instrument_id", it.storedPaymentMethodId)
                    add("payment_card", JsonObject().apply { addProperty("holder", it.holderName); addProperty("card_type", it.cardType) })
                }
                paymentDetails?.payPalDetails?.let {
                    addProperty("amount", it.amount)
                    addProperty("payment_method_id", it.paymentMethodId)
                    addProperty("c_isDebitCard", false)
                    addProperty("c_paypalTransactionID", it.transactionId)
                    addProperty("c_paymentRequestID", it.requestId)
                }
                paymentDetails?.googlePayDetails?.let {
                    addProperty("amount", it.amount)
                    addProperty("payment_method_id", it.paymentMethodId)
                    addProperty("c_googlePayToken", it.cGooglePayToken)
                }
                paymentDetails?.redirectDetails?.let {
                    addProperty("amount", it.amount)
                    addProperty("payment_method_id", it.paymentMethodId)
                    addProperty("c_paymentOption", it.cPaymentOption)
                    addProperty("c_redirectResult", it.cRedirectResult.orEmpty())
                }
            }
            // Gift cards other than the order's own instrument are submitted first, each with an
            // empty body. The first failure is returned as the result, so the main payment is then
            // never submitted. Example: gift A, gift B and card C (the order's instrument) submit
            // A, B, then C with the payment body.
            order.paymentInstruments.orEmpty().filter { PaymentMethodType.fromId(it.paymentMethodId) == PaymentMethodType.GIFT_CARD && it.paymentInstrumentId != order.paymentInstrumentId }
                .forEach { card -> api.submitOrder(auth, order.orderId, order.orderId, card.paymentInstrumentId.orEmpty(), JsonObject()).let { if (!it.isSuccessful) return@load it } }
            // The first argument is the PayPal transaction id when PayPal details are present,
            // else the order id.
            api.submitOrder(auth, paymentDetails?.payPalDetails?.transactionId ?: order.orderId, order.orderId, order.paymentInstrumentId.orEmpty(), payment)
        }) { it.toOrderEntity(mandator().getBrandCode()) }

    /**
     * The order placed by createOrder, written in load's mapping on the IO dispatcher; null means
     * no order is in progress.
     */
    private var currentOrder: OrderEntity? = null

    /**
     * basket_id comes from the current basket supplier at call time; on success the mapped order
     * becomes currentOrder.
     */
    override fun createOrder(): LiveData<DataResource<OrderEntity>> =
        load({ api.createOrder(auth, JsonObject().apply { addProperty("basket_id", basketId()) }) }) {
            it.toOrderEntity(mandator().getBrandCode()).also { order -> currentOrder = order }
        }

    /**
     * Reloads the known order by its id without replacing currentOrder; with none stored it places
     * a new one via createOrder.
     */
    override fun loadOrder(): LiveData<DataResource<OrderEntity>> =
        currentOrder?.let { order -> load({ api.getOrder(auth, order.orderId) }) { it.toOrderEntity(mandator().getBrandCode()) } } ?: createOrder()

    /**
     * Marks the current order cancelled (an empty id when none is stored); currentOrder is dropped
     * only on success, since the mapping runs only then.
     */
    override fun cancelOrder(): LiveData<DataResource<OrderEntity>> =
        load({ api.updateOrder(auth, currentOrder?.orderId.orEmpty(), JsonObject().apply { addProperty("status", "cancelled") }) }) {
            currentOrder = null
            it.toOrderEntity(mandator().getBrandCode())
        }

    /**
     * Drops the order locally only: no server call and, unlike clearSession, no new basket.
     */
    override fun clearOrder() {
        currentOrder = null
    }

    override fun clearSession() {
        // the placed order took the shop's basket: the customer's next basket, made on the main thread (its loader observes there)
        if (currentOrder != null) Handler(Looper.getMainLooper()).post { newBasket() }
        // Cleared after the check above, which needs the placed order to decide whether a new
        // basket is due.
        currentOrder = null
        appointmentDate = null
        // postValue, because clearSession may run off the main thread; observers see null only
        // once the main thread applies it.
        selectedTime.postValue(null)
    }

    /**
     * Uses the order id carried by the request, not currentOrder, and stores the PayPal order id,
     * metadata id and payment method on the shop order.
     */
    override fun updateOrder(updatePaypalOrderRequest: UpdatePaypalOrderRequest): LiveData<DataResource<OrderEntity>> =
        load({
            api.updateOrder(auth, updatePaypalOrderRequest.orderId, JsonObject().apply {
                addProperty("c_paypalOrderId", updatePaypalOrderRequest.paypalOrderId)
                addProperty("c_paypalClientMetadataId", updatePaypalOrderRequest.payPalClientMetaDataId)
                addProperty("c_paymentMethodId", updatePaypalOrderRequest.paymentMethodType.id)
            })
        }) { it.toOrderEntity(mandator().getBrandCode()) }

    /**
     * Sends the same request as getAdyenPaymentMethods; the two differ only in how the body is
     * parsed.
     */
    override fun loadPaymentMethods(basket: Basket, refresh: Boolean): LiveData<DataResource<PaymentMethodsApiResponseExtended>> =
        load({ api.getPaymentMethods(auth, basket.basketId, basket.orderType, null) }) { it.toPaymentMethodsResponseFromJson() }

    override fun getAdyenPaymentMethods(basket: Basket): LiveData<DataResource<PaymentMethodsApiResponseExtended>> =
        load({ api.getPaymentMethods(auth, basket.basketId, basket.orderType, null) }) { it.toPaymentMethodsResponseExtended() }

    /**
     * Without an order yet, the basket id stands in as the invoice id and no payer email is sent.
     */
    override fun requestPaypalOrder(basket: Basket, clientMetadataId: String): LiveData<DataResource<PaypalOrderResponse>> =
        createPayPalOrder(basket, basket.basketId, "")

    /**
     * The PayPal answer is passed through unmapped.
     */
    override fun fetchPaypalOrder(paypalOrderId: String, clientMetadataId: String): LiveData<DataResource<PaypalOrderResponse>> =
        load({ paypalApi.getOrder(paypalOrderId, clientMetadataId) }) { it }

    /**
     * The API takes longitude before latitude, and the search is limited to the mandator's
     * country; each result is built by toBaseStore into a new CCStore.
     */
    override fun findStores(latitude: Double, longitude: Double): LiveData<DataResource<List<CCStore>>> =
        load({ api.getVelraLixStores(longitude, latitude, true, mandator().country) }) { dto ->
            dto.data.orEmpty().map { toBaseStore(it) { CCStore() } as CCStore }
        }

    /**
     * Builds one CAPTURE purchase unit referencing the basket and invoiced to orderId.
     */
    override fun createPayPalOrder(basket: Basket, orderId: String, providerEmail: String): LiveData<DataResource<PaypalOrderResponse>> =
        load({
            paypalApi.createOrder(JsonObject().apply {
                addProperty("intent", "CAPTURE")
                add("purchase_units", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("reference_id", basket.basketId)
                        addProperty("invoice_id", orderId)
                        // what PayPal pays: its payment instrument's amount (the order total less the gift cards); the order total while it has none
                        val paypalAmount = basket.paymentInstruments.firstOrNull { PaymentMethodType.fromId(it.paymentMethodId) == PaymentMethodType.PAYPAL }?.amount
                        add("amount", JsonObject().apply {
                            addProperty("currency_code", basket.currency)
                            // Formatted with the US locale so the decimal separator is a point,
                            // e.g. 49.5 becomes "49.50"; the fallback order is PayPal instrument
                            // amount, basket order total, then 0.00.
                            addProperty("value", String.format(java.util.Locale.US, "%.2f", paypalAmount ?: basket.orderTotal ?: 0.0))
                        })
                    })
                })
                // The payer is prefilled only when an email is given.
                if (providerEmail.isNotEmpty()) add("payer", JsonObject().apply { addProperty("email_address", providerEmail) })
                // The approval pages use the mandator's locale, and PayPal returns to returnUrl
                // plus /paypal/return or /paypal/cancel.
                add("application_context", gsonInstance.toJsonTree(PaypalOrder.ApplicationContext(mandator().locale.toLanguageTag(), PaypalOrder.UserAction.CONTINUE,
                    "$returnUrl/paypal/return", "$returnUrl/paypal/cancel", PaypalOrder.ShippingPreference.GET_FROM_FILE)))
            })
        }) { it }

    /**
     * Captures the approved PayPal order; metaId may be null.
     */
    override fun updatePaypalOrder(paypalOrderId: String, metaId: String?): LiveData<DataResource<PaypalOrderResponse>> =
        load({ paypalApi.captureOrder(paypalOrderId, metaId) }) { it }

    override fun getStoreById(storeId: String): LiveData<DataResource<CCStore>> =
        load({ api.getStoreDetails(storeId, false) }) { it.toCCStore() }

    /**
     * Sets the store and order type on the basket's shipping address and answers with the updated
     * basket.
     */
    override fun getDeliveryStores(storeId: String, deliveryType: OrderType): LiveData<DataResource<Basket>> =
        load({
            api.updateShipment(auth, basketId().orEmpty(), SHIPMENT_ID, JsonObject().apply {
                add("shipping_address", JsonObject().apply {
                    addProperty("c_storeID", storeId)
                    addProperty("c_ocOrderType", deliveryType.orderType)
                })
            })
        }) { it.toBasket(mandator().getBrandCode()) }

    override fun getStoreDelivery(storeId: String): LiveData<DataResource<List<StoreDate>>> =
        load({
            // Only methods of the storeAppointment kind are asked for; a failure stops here with
            // its error and status code.
            val methods = api.getShippingMethods(auth, basketId().orEmpty(), SHIPMENT_ID, "storeAppointment")
            if (!methods.isSuccessful) return@load ApiResponse.fromError<CCStoreDraleLorDTO>(methods.error, methods.code)
            // Express dates are requested only when the basket offers the express try-on method.
            val express = methods.body?.shippingMethods?.any { it.id == "ShipToStore_tryOn_express" } == true
            api.getStoreDetails(storeId, express)
        }) { it.toCCStore().appointmentDates }

    /**
     * appointmentDate is stored before the response arrives, so it stays set even when this
     * request fails.
     */
    override fun getStoreAvailability(storeId: String, appointmentDate: String): LiveData<DataResource<CCStore>> =
        load({ this.appointmentDate = appointmentDate; api.getStoreForAppointment(storeId, appointmentDate) }) { it.toCCStore() }

    /**
     * The appointment id is matched against each date's customObject; with no match the result is
     * success with null data and appointmentDate is left unchanged.
     */
    override fun getAppointment(storeId: String, appointmentId: String): LiveData<DataResource<StoreDate>> =
        load({ api.getStoreDetails(storeId, false) }) { dto ->
            dto.toCCStore().appointmentDates.firstOrNull { it.customObject == appointmentId }?.also { appointmentDate = appointmentId }
        }

    /**
     * Relies on the date stored by getStoreAvailability or getAppointment.
     */
    override fun getStoreTimes(storeId: String): LiveData<DataResource<List<StoreTime>?>> =
        load({ api.getStoreForAppointment(storeId, appointmentDate.orEmpty()) }) { it.toCCStore().appointmentTimes }

    /**
     * The result is built from the arguments, not from the response, and appears only when the
     * shipment update succeeds.
     */
    override fun bookAppointment(storeId: String, timeId: String, express: Boolean): LiveData<DataResource<AppointmentResult>> =
        load({
            api.updateShipment(auth, basketId().orEmpty(), SHIPMENT_ID, JsonObject().apply {
                addProperty("c_storeID", storeId)
                addProperty("c_appointmentDate", appointmentDate)
                addProperty("c_appointmentTime", timeId)
                addProperty("c_isExpress", express)
            })
        }) { AppointmentResult(storeId, timeId, express) }

    /**
     * Completes a 3-D Secure payment; the payment data is sent as the first argument and the
     * redirect and challenge values go in the body.
     */
    override fun submitOrderWithDetails(order: OrderEntity, details: ThreeDSDetails, paymentMethodType: PaymentMethodType): LiveData<DataResource<OrderEntity>> =
        load({
            api.submitOrder(auth, details.paymentData.orEmpty(), order.orderId, order.paymentInstrumentId.orEmpty(), JsonObject().apply {
                addProperty("payment_method_id", paymentMethodType.id)
                addProperty("c_redirectResult", details.redirectResult)
                addProperty("c_md", details.md)
                addProperty("c_paRes", details.pares)
                addProperty("c_holderName", details.holderName)
            })
        }) { it.toOrderEntity(mandator().getBrandCode()) }

    /**
     * Fetches up to STORE_COUNT stores at coordinates 0,0 and filters them locally and
     * case-insensitively by name, address, city or postal code; an empty query keeps every store
     * with any of these fields set.
     */
    override fun findStores(query: String): LiveData<DataResource<List<CCStore>>> =
        load({ api.getStores(0, STORE_COUNT, 0.0, 0.0) }) { dto ->
            dto.data.orEmpty().map { toBaseStore(it) { CCStore() } as CCStore }.filter { store ->
                listOf(store.name, store.address, store.city, store.postalCode).any { it?.contains(query, ignoreCase = true) == true }
            }
        }

    /**
     * Translates the order number through CIAM for the mandator's country and language, awaiting
     * the call before mapping.
     */
    override fun getSfccOrderNumber(orderNumber: String): LiveData<DataResource<String>> =
        load({ mandator().let { ciamApi.translateOrderNumber(it.dralelorServerCountry, it.language, orderNumber).await() } }) { it.translatedOrderNo }

    companion object {
        /**
         * Sent as the shipment id of the basket's shipment in every shipment call.
         */
        private const val SHIPMENT_ID = "me"
        /**
         * The number of stores fetched for the local text search.
         */
        private const val STORE_COUNT = 200
    }
}
