/*
 * Shows a loading layout and submits the order once, the first time the view is created. It builds
 * an EstimatedDeliveryLiveDataProvider from an injected OrderRepository and LiveDataProvider, runs
 * it in the background and observes the result. The companion's helpers take the fragment
 * explicitly and send each status to the hosting PaymentProviderActivity as a log line and then a
 * success or failure call. The orderSubmitted flag is the only state that decides whether a
 * submission starts.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import app.analytics4.PageType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.basket.order.OrderEntity
import app.ui.binding.ProgressDetailBinding as FragmentGiftCardCheckoutBinding
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.resources.withData
import app.basket.delivery.LiveDataProvider
import di.koin.FactoryStrategyHolder
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.checkout3.OrderRepository
import app.payment.ui.PaymentViewModel
import app.basket.payment.EstimatedDeliveryLiveDataProvider

/**
 * Checkout page for gift card payments. Submits the order once the view is created and reports
 * the result to the hosting PaymentProviderActivity.
 */
class GiftCardCheckoutFragment : BaseToolbarFragment() {

	companion object {

		/**
		 * The order is serialized to JSON with the shared Gson instance and stored in the
		 * arguments under "keyOrder", so it survives the fragment being recreated.
		 */
		fun newInstance(orderEntity: OrderEntity): GiftCardCheckoutFragment {

			val fragment = GiftCardCheckoutFragment()

			val keyOrder = "keyOrder"
			val jsonOrder = gsonInstance.toJson(orderEntity)
			fragment.arguments = bundleOf(keyOrder to jsonOrder)

			return fragment
		}

		/**
		 * Scoping to the activity means this fragment shares one PaymentViewModel with its host
		 * activity rather than owning a private one.
		 */
		private fun createViewModel(fragment: GiftCardCheckoutFragment): PaymentViewModel {
			val activity = fragment.requireActivity()
			return ViewModelProvider(activity).get(PaymentViewModel::class.java)
		}

		/**
		 * A null resource has no status, so it falls into the else branch along with ERROR and
		 * reaches handleOrderFailure as null.
		 */
		private fun onSubmitStatus(fragment: GiftCardCheckoutFragment, resource: DataResource<OrderEntity>?) {

			when (resource?.status) {
				DataResource.Status.LOADING -> {
					fragment.getPaymentProviderActivity()?.addLog("SUBMIT GIFTCARD ORDER >>> LOADING")
				}
				DataResource.Status.SUCCESS -> {
					// The SUCCESS case is split in two: an order goes to onSubmitSuccess, and the
					// error lambda goes to onSubmitError, which logs that no order came back.
					resource.withData(
						 { onSubmitSuccess(fragment, it) },
						 { status, error -> onSubmitError(fragment, resource, status, error) }
					)
				}
				else -> {
					fragment.getPaymentProviderActivity()?.addLog("SUBMIT GIFTCARD ORDER >>> ERROR")
					fragment.getPaymentProviderActivity()?.handleOrderFailure(resource)
				}
			}
		}

		private fun onSubmitSuccess(fragment: GiftCardCheckoutFragment, submittedOrder: OrderEntity) {

			fragment.getPaymentProviderActivity()?.addLog("SUBMIT GIFTCARD ORDER >>> SUCCESS")
			fragment.getPaymentProviderActivity()?.handleOrderSuccess(submittedOrder)
		}

		private fun onSubmitError(fragment: GiftCardCheckoutFragment, resource: DataResource<OrderEntity?>, status: DataResource.Status, error: DataResource.ResourceError?) {

			fragment.getPaymentProviderActivity()?.addLog("SUBMIT GIFTCARD ORDER >>> ERROR: NO ORDER")
			fragment.getPaymentProviderActivity()?.handleOrderFailure(resource)
		}
	}

	private var binding: FragmentGiftCardCheckoutBinding? = null
	private var orderSubmitted = false
	/**
	 * Being lazy, the activity is only required on first access, which must happen while the
	 * fragment is attached.
	 */
	private val viewModel: PaymentViewModel by lazy { createViewModel(this) }

	/**
	 * requireActivity throws when the fragment is detached; a host of another type yields null,
	 * and every caller then skips its log and result calls.
	 */
	private fun getPaymentProviderActivity(): PaymentProviderActivity? {
		return requireActivity() as? PaymentProviderActivity?
	}

	private fun observeSubmitOrder() {

		// Each lookup is cast safely and then passed to checkInstance before the !! below
		// dereferences it.
		val orderRepository = FactoryStrategyHolder.factoryStrategy.getInstance(OrderRepository::class.java) as? OrderRepository
		FactoryStrategyHolder.checkInstance(orderRepository, OrderRepository::class.java)
		val liveDataProvider = FactoryStrategyHolder.factoryStrategy.getInstance(LiveDataProvider::class.java) as? LiveDataProvider
		FactoryStrategyHolder.checkInstance(liveDataProvider, LiveDataProvider::class.java)
		val estimatedDeliveryLiveDataProvider = EstimatedDeliveryLiveDataProvider(orderRepository!!, liveDataProvider!!)

		// The observer casts each emission to DataResource<OrderEntity> unchecked before handing
		// it, with this fragment, to the static handler.
		estimatedDeliveryLiveDataProvider.execute(null)
			.loadInBackground()
			.observe { resource: DataResource<*> -> onSubmitStatus(this, resource as DataResource<OrderEntity>) }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		// fragment_loading is inflated, so the screen only shows progress while the submission
		// runs.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loading, container, false)

		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The submission starts here, once per fragment instance.
		if (!orderSubmitted) {
			orderSubmitted = true
			observeSubmitOrder()
		}
	}

	override fun getScreenModel(): PageType {
		return PageType.CHECKOUT
	}

	override fun getScreenName(): String {
		// For example, a mandator country of "DE" is lowercased and yields "/de/GiftCardCheckout".
		val countryCode = RepositoryLocator.settingsRepository.getMandator().country
		val code = countryCode.lowercase()
		return "/$code/GiftCardCheckout"
	}

	override fun getScreenId(): String {
		return "GiftCardCheckout"
	}
}
