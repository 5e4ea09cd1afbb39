/*
 * Runs redirect payments for Afterpay and the Klarna types in two submissions. startRedirect sends
 * the first order. The action URL in the first flash that has a non-empty actionObject is
 * published through actionUrl. The redirect's returning Intent reaches redirectComponent through
 * the provider view model's onBasketUpdated. The component's output is then sent with
 * submitAdditionalDetails, and an order whose flashes report success is published through
 * orderData. The three LiveData values are mutually exclusive, because each post sets one and
 * clears the other two. Callers set order, paymentMethod and redirectComponent before
 * startRedirect.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout.BasketRepository
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.redirect.RedirectComponent
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.basket.payment.PaymentRedirectDetails
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import di.koin.FactoryStrategyHolder
import app.checkout3.OrderRepository
import app.payment.ui.PaymentViewModel
import app.basket.payment.SubmitOrderUseCase
import util.observeWithCancel

class PaymentRedirectViewModel(
	private val providerViewModel: PaymentViewModel,
	private val orderRepository: OrderRepository,
	private val basketRepository: BasketRepository,
	private val submitOrderUseCase: SubmitOrderUseCase
) : ViewModel() {


	/**
	 * Carries the failing resource for the UI; it is null whenever an action URL or an order is
	 * being shown.
	 */
	private val resourceLiveData = MutableLiveData<DataResource<*>?>(null)
	val resourceData: LiveData<DataResource<*>?>
		get() = resourceLiveData

	private val orderLiveData = MutableLiveData<OrderEntity?>(null)
	val orderData: LiveData<OrderEntity?>
		get() = orderLiveData

	private val actionUrlLiveData = MutableLiveData<String?>(null)
	val actionUrl: LiveData<String?>
		get() = actionUrlLiveData


	var redirectComponent: RedirectComponent? = null
	var order: OrderEntity? = null
	var paymentMethod: PaymentMethodType? = null
	var adyenConfig: AdyenConfig? = null


	/**
	 * Payment types outside the listed five return early, with no callback registered and no order
	 * submitted.
	 */
	fun startRedirect() {

		// Only redirect based payment methods are handled here
		when(paymentMethod) {
			PaymentMethodType.AFTERPAY,
			PaymentMethodType.KLARNA_PAYNOW,
			PaymentMethodType.KLARNA_SLICEIT,
			PaymentMethodType.KLARNA_PAYLATER,
			PaymentMethodType.KLARNA_SLICEIT_US -> {
			}
			else -> {
				return
			}
		}

		// The callback is registered before submitting so that a redirect result arriving later is
		// already routed to redirectComponent.
		providerViewModel.onBasketUpdated = { intent -> handleRedirectResult(intent) }

		submitOrder()
	}

	private fun forwardIntent(intent: Intent) {
		redirectComponent?.handleIntent(intent)
	}

	/**
	 * The fourth PaymentRedirectDetails field is left empty here; submitAdditionalDetails fills it
	 * with the redirect result.
	 */
	private fun submitOrder() {

		val paymentMethodType = paymentMethod
		val totalAmount = order?.basketSummary?.orderTotal

		if(totalAmount == null || paymentMethodType?.name == null) {

			postError(DataResource.Factory.error<OrderEntity>(null))

			return
		}

		val paymentDetails = PaymentDetails(
			paymentMethodType,
			PaymentRedirectDetails(totalAmount, paymentMethodType.name, "", "")
		)

		submitOrderUseCase.execute(paymentDetails)
			.loadInBackground()
			.observeWithCancel { resource, cancel -> onSubmitResult(resource as DataResource<OrderEntity?>, cancel) }
	}

	fun submitAdditionalDetails(actionComponentData: ActionComponentData) {

		val jsonDetails = actionComponentData.details
		val paymentMethodType = paymentMethod
		val orderTotal = order?.basketSummary?.orderTotal

		if(jsonDetails == null || orderTotal == null || paymentMethodType?.name == null) {

			postError(DataResource.Factory.error<OrderEntity>(null))

			return
		}

		// The redirect component's details must contain a "redirectResult" entry, which is passed
		// on as the fourth detail field.
		val redirectResult = jsonDetails.getString("redirectResult")

		// For any other payment type the details are null.
		val paymentDetails: PaymentDetails? = when(paymentMethodType) {
			PaymentMethodType.AFTERPAY,
			PaymentMethodType.KLARNA_PAYNOW,
			PaymentMethodType.KLARNA_SLICEIT,
			PaymentMethodType.KLARNA_PAYLATER,
			PaymentMethodType.KLARNA_SLICEIT_US -> {
				PaymentDetails(
					paymentMethodType,
					PaymentRedirectDetails(orderTotal, paymentMethodType.name, "", redirectResult)
				)
			}
			else -> {
				null
			}
		}


		submitOrderUseCase
			.execute(paymentDetails)
			.loadInBackground()
			.observeWithCancel { resource, cancel -> onActionResult(resource as DataResource<OrderEntity?>, cancel) }
	}

	/**
	 * cancel runs on the first SUCCESS or ERROR, so the observer handles one terminal result;
	 * LOADING keeps it observing.
	 */
	private fun onSubmitResult(resource: DataResource<OrderEntity?>, cancel: () -> Unit) {
		when (resource.status) {
			DataResource.Status.LOADING -> {
				// Ignore
			}
			DataResource.Status.SUCCESS -> {
				cancel()
				handleFlashAction(resource)
			}
			DataResource.Status.ERROR -> {
				cancel()
				postError(resource)
			}
		}
	}

	private fun onActionResult(resource: DataResource<OrderEntity?>, cancel: () -> Unit) {
		when (resource.status) {
			DataResource.Status.LOADING -> {
				// Ignore
			}
			DataResource.Status.SUCCESS -> {
				cancel()
				handleOrderResource(resource)
			}
			DataResource.Status.ERROR -> {
				cancel()
				postError(resource)
			}
		}
	}

	/**
	 * For example, if the first flash has an empty actionObject and the second has one, the second
	 * one's URL is shown; if none has one, the whole resource is posted as an error.
	 */
	private fun handleFlashAction(resource: DataResource<OrderEntity?>) {

		val flashes = resource.data

		val actionUrl = flashes?.flashes?.flash?.firstOrNull { !it.details?.actionObject.isNullOrEmpty() }
			?.details?.actionObject

		if(actionUrl == null) {
			postError(resource)
			return
		}

		showActionUrl(actionUrl)
	}

	/**
	 * Success needs both order data and at least one flash whose details report success == true;
	 * anything else is an error.
	 */
	private fun handleOrderResource(resource: DataResource<OrderEntity?>?) {

		val order = resource?.data
		if(order == null) {
			postError(resource)
			return
		}

		if(hasSuccessfulFlash(order)) {
			postOrder(order)
		} else {
			postError(resource)
		}
	}

	private fun handleRedirectResult(intent: Intent?) {
		if (intent != null) {
			forwardIntent(intent)
		}
	}

	/**
	 * LiveData.value must be set on the main thread, which applies to all three post helpers.
	 */
	private fun showActionUrl(url: String) {
		actionUrlLiveData.value = url
		resourceLiveData.value = null
		orderLiveData.value = null
	}

	private fun postOrder(order: OrderEntity) {
		orderLiveData.value = order
		resourceLiveData.value = null
		actionUrlLiveData.value = null
	}

	private fun postError(resource: DataResource<*>?) {
		resourceLiveData.value = resource
		orderLiveData.value = null
		actionUrlLiveData.value = null
	}

	/**
	 * Lets the UI report a failure outside the submit flow, using the same null-data error shape
	 * as the guard checks.
	 */
	fun postUnknownError() {

		val resource: DataResource<*> = DataResource.Factory.error<OrderEntity>(null)

		postError(resource)
	}

	private fun hasSuccessfulFlash(flashes: OrderEntity): Boolean {
		val success = flashes.flashes?.flash?.firstOrNull { it.details?.success == true }

		return (success != null)
	}

	companion object {

		/**
		 * The factory resolves the use case and repositories through FactoryStrategyHolder and
		 * builds a PaymentRedirectViewModel whatever modelClass is requested, casting it unchecked
		 * to T.
		 */
		class PaymentRedirectViewModelFactory(private val providerViewModel: PaymentViewModel) : ViewModelProvider.NewInstanceFactory() {
			override fun <T : ViewModel> create(modelClass: Class<T>): T {

				val orderRepository = FactoryStrategyHolder.factoryStrategy.getInstance(OrderRepository::class.java) as? OrderRepository
				FactoryStrategyHolder.checkInstance(orderRepository, OrderRepository::class.java)

				val basketRepository = FactoryStrategyHolder.factoryStrategy.getInstance(BasketRepository::class.java) as? BasketRepository
				FactoryStrategyHolder.checkInstance(basketRepository, BasketRepository::class.java)

				val submitOrderUseCase = FactoryStrategyHolder.factoryStrategy.getInstance(SubmitOrderUseCase::class.java) as? SubmitOrderUseCase
				FactoryStrategyHolder.checkInstance(submitOrderUseCase, SubmitOrderUseCase::class.java)

				return PaymentRedirectViewModel(providerViewModel, orderRepository!!, basketRepository!!, submitOrderUseCase!!) as T
			}
		}
	}
}
