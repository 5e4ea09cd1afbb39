/*
 * Runs a PayPal checkout for an existing order. loadOrderWithBasket creates a PayPal order from
 * the basket and stores its id. placeOrder then sends that id and the basket totals to the order
 * repository, asks for the PayPal order again, and submits the payment once PayPal reports
 * COMPLETED. Each step returns LiveData<DataResource<*>> and is chained with switchMap, so LOADING
 * passes through as loading, and any other non-success or missing data ends the chain as an error.
 * Callers must set basket, orderEntity and locale before starting.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import app.locator2.RepositoryLocator
import app.paypal.model.CapturePaypalOrderResponse
import app.paypal.model.UpdatePaypalOrderRequest
import app.basket.payment.SubmitOrderUseCase
import checkout2.OrderIdSource
import checkout2.PayPalOrderMapper
import checkout2.PayPalOrderDetails
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.getPaymentMethod
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.basket.payment.PaymentPayPalDetails
import com.brisadex.repositories.repository.order.paypal.PayPalStatus
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import di.koin.FactoryStrategyHolder

class PaypalPaymentViewModel(
    private val makePaypalPaymentUseCase: PayPalOrderMapper,
    private val getOrderIdUseCase: OrderIdSource,
    private val submitOrderUseCase: SubmitOrderUseCase
) : ViewModel() {

    /**
     * Read by loadOrderWithBasket and buildPaymentAndSubmit; when null, the submitted amount and
     * method fall back to PayPal-derived values.
     */
    var basket: Basket? = null
    var orderEntity: OrderEntity? = null
    var environment: PaypalCountryConfiguration.Enviroment? = null

    /**
     * When set, this selects PAYPAL_EXPRESS in placeOrder and its id takes precedence over
     * paypalOrderId.
     */
    var paypalOrderResponse: PaypalOrderResponse? = null

    /**
     * Filled from the created PayPal order; stays "" if no order id came back.
     */
    var paypalOrderId: String = ""
        private set

    var checkoutToken: String? = null
        private set

    var locale: String = ""

    /**
     * Set only after PayPal reports COMPLETED, from the first capture of the first purchase unit.
     */
    var captureId: String = ""
        private set


    /**
     * If orderEntity's orderId or the basket is missing, this returns a LiveData that emits only
     * an error and makes no request.
     */
    fun loadOrderWithBasket(): LiveData<DataResource<*>> {
        val orderId = orderEntity?.orderId ?: return liveData<DataResource<*>> { emit(DataResource.error<Any>("Order ID is null")) }
        val basketData = basket ?: return liveData<DataResource<*>> { emit(DataResource.error<Any>("Order ID is null")) }
        return makePaypalPaymentUseCase.createPayPalOrder(basketData, orderId).map {
            // This runs on every emission, including ones without data, so both fields end up
            // holding the id from the latest emission.
            checkoutToken = (it.data as PayPalOrderDetails?)?.orderId
            paypalOrderId = (it.data as PayPalOrderDetails?)?.orderId ?: ""

            it
        }
    }

    /**
     * A successful order update moves on to capturePaypalOrder with the PayPal order id chosen in
     * placeOrder.
     */
    private fun handleUpdatedOrder(orderId: String, response: DataResource<*>): LiveData<DataResource<*>> {
        return when (response.status) {
            DataResource.Status.LOADING -> DataResource.loading<Any>().asLiveData()
            DataResource.Status.SUCCESS -> {
                capturePaypalOrder(orderId)
            }
            else -> {
                DataResource.error<Any>().asLiveData()
            }
        }
    }

    /**
     * Calls updatePaypalOrder with the PayPal order id and locale. The result decides whether the
     * order is submitted.
     */
    fun capturePaypalOrder(paypalResponseOrderId: String): LiveData<DataResource<*>> {
        return RepositoryLocator.instance.getOrderRepository().updatePaypalOrder(paypalResponseOrderId, locale).switchMap {
            handlePaypalOrderResponse(it)
        }
    }

    /**
     * Only a non-null response whose status is COMPLETED moves on to submission. Any other PayPal
     * status counts as an error.
     */
    private fun handlePaypalOrderResponse(response: DataResource<*>): LiveData<DataResource<*>> {
        return when (response.status) {
            DataResource.Status.LOADING -> DataResource.loading<Any>().asLiveData()
            DataResource.Status.SUCCESS -> {
                val updatedOrder = response.data as PaypalOrderResponse?
                if (updatedOrder != null) {
                    when (updatedOrder.status) {
                        PayPalStatus.COMPLETED -> {
                            buildPaymentAndSubmit(updatedOrder)
                        }
                        else -> DataResource.error<Any>().asLiveData()
                    }
                } else {
                    DataResource.error<Any>().asLiveData()
                }
            }
            else -> {
                DataResource.error<Any>().asLiveData()
            }
        }
    }

    private fun buildPaymentAndSubmit(response: PaypalOrderResponse): LiveData<DataResource<*>> {
        // Fallback amount: unparsable purchase unit values count as 0
        val total = response.purchase_units.sumOf {
            try {
                it.amount.value.toDouble()
            } catch (e: Exception) {
                0.0
            }
        }
        captureId = response.purchase_units.getOrNull(0)?.payments?.captures?.getOrNull(0)?.id ?: ""
        // The basket amounts take precedence, so the PayPal sum is used only when the basket is
        // null or both of its totals are null.
        val amount = basket?.totalSubtracted ?: basket?.orderTotal ?: total
        // Falls back to PAYPAL when there is no basket or no payment method type for it.
        val method = (basket?.let { getPaymentMethod(it) }?.type ?: PaymentMethodType.PAYPAL).name
        val payment = PaymentDetails(
            PaymentPayPalDetails(
                amount = amount,
                paymentMethodId = method,
                transactionId = captureId,
                requestId = response.id ?: "",
                payerid = response.payer.payer_id,
                null
            )
        )
        return submitOrderUseCase.execute(payment).switchMap {
            mapSubmittedOrder(response, it)
        }
    }

    /**
     * On success, this copies the PayPal response fields and adds the OrderEntity returned by the
     * submission, if any.
     */
    private fun mapSubmittedOrder(response: PaypalOrderResponse, it: DataResource<*>): LiveData<DataResource<*>> {
        return when(it.status) {
            DataResource.Status.LOADING -> DataResource.loading<Any>().asLiveData()
            DataResource.Status.SUCCESS -> {
                DataResource.success(CapturePaypalOrderResponse(
                    id = response.id,
                    intent = response.intent,
                    accessToken = response.accessToken,
                    payer = response.payer,
                    purchase_units = response.purchase_units,
                    links = response.links,
                    status = response.status,
                    orderEntity = it.data as OrderEntity?
                )).asLiveData()
            }
            else -> {
                DataResource.error<Any>().asLiveData()
            }
        }
    }

    fun placeOrder(): LiveData<DataResource<*>> {
        // If neither source holds an id, the request is sent with "".
        val orderId = paypalOrderResponse?.id ?: paypalOrderId
        // Returns an error without calling the repository when there is no orderEntity.
        val orderEntity = orderEntity ?: return DataResource.error<Any>().asLiveData()
        // An existing PayPal response means the express checkout flow
        val type = if (paypalOrderResponse == null) {
            PaymentMethodType.PAYPAL
        } else {
            PaymentMethodType.PAYPAL_EXPRESS
        }
        // The locale is sent as payPalClientMetaDataId. Each total is null when basketSummary is
        // null.
        return RepositoryLocator.instance.getOrderRepository().updateOrder(
            updatePaypalOrderRequest = UpdatePaypalOrderRequest(
                orderId = getOrderIdUseCase.getOrderId(orderEntity),
                paypalOrderId = orderId,
                paymentMethodType = type,
                payPalClientMetaDataId = locale,
                currency = orderEntity.basketSummary?.currency,
                productTotal = orderEntity.basketSummary?.productTotal,
                productSubtotal = orderEntity.basketSummary?.productSubtotal,
                shippingTotal = orderEntity.basketSummary?.shippingTotal,
                orderTotal = orderEntity.basketSummary?.orderTotal,
                taxTotal = orderEntity.basketSummary?.taxTotal
            )
        ).switchMap {
            handleUpdatedOrder(orderId, it)
        }
    }

    companion object {
        class ViewModelFactory  : ViewModelProvider.NewInstanceFactory() {

            /**
             * Builds this view model with dependencies from FactoryStrategyHolder. Any other class
             * is passed to the default factory.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(PaypalPaymentViewModel::class.java)) {
                    return PaypalPaymentViewModel(
                        makePaypalPaymentUseCase = FactoryStrategyHolder.getService<PayPalOrderMapper>(),
                        getOrderIdUseCase = FactoryStrategyHolder.getService<OrderIdSource>(),
                        submitOrderUseCase = FactoryStrategyHolder.getService<SubmitOrderUseCase>()
                    ) as T
                }
                return super.create(modelClass)
            }
        }
    }
}
