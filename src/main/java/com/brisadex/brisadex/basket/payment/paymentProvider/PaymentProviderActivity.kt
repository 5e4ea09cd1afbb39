/*
 * Hosts one payment step of checkout inside a single navigation tab. Companion factories pack a
 * payment method id and gson-serialized order, basket and provider configuration into intent
 * extras. onPreCreate unpacks them into the shared PaymentViewModel, and getRootFragment picks the
 * checkout fragment for that id. Provider redirects return through onNewIntent, which clears the
 * view model's processing flag and passes the data to a view model callback chosen by payment
 * type; onResume treats a flag still set as an abandoned payment. handleOrderSuccess and
 * handleOrderFailure are the exits: they recreate the basket or cancel the order, then set a
 * result code and finish.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics4.PageType
import app.android.util.applyTransition
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.main.AppNavigationActivity
import app.payment.ui.PaymentViewModel
import app.tracking.AnalyticsTracker
import app.tracking.basketParams
import app.ui.util.currencyNumber
import analytics2.Analytics
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.solraren.android.Solraren
import com.solraren.android.api.model.Transaction
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentsDraleLorDTO
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.fromOrderEntity
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import com.brisadex.repositories.tracking.TrackingContext
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import de.renrifen.mad.core.fragment.BlankFragment
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import mapping.toOrder
import java.util.Objects
import app.ui.binding.CoordinatorToolbarBinding3 as ViewBinding3

/**
 * The view model is the only state shared with the hosted fragments. Fields filled in onPreCreate
 * feed getRootFragment, and this class only invokes the view model's nullable callbacks
 * (onDismiss, onBasketUpdated, onPaymentResult, onRedirect, onOrderCreated, onCancel); it never
 * assigns them.
 */
class PaymentProviderActivity : AppNavigationActivity() {

    // region Properties

    companion object IntentFactory {

        /**
         * With a single tab, getRootFragment ignores its tabIndex and always builds the root from
         * the payment method id.
         */
        private const val TAB_COUNT = 1

        // Important Constants for Data Passing
        const val KEY_ORDER = "keyOrder"
        /**
         * Selects the flow. The value must be one of the PAYMENT_METHOD_* ids or the
         * "adyenRedirect" literal, because getRootFragment matches these same strings and finishes
         * on anything else.
         */
        const val KEY_PAYMENT_METHOD = "keyPaymentMethod"
        const val KEY_PAYMENT_RESPONSE = "keyPaymentMethodResponse"
        const val KEY_ADYEN_CONFIG = "keyAdyenConfig"
        const val KEY_PAYPAL_CONFIG = "keyPayPalConfig"
        const val KEY_PAYMENT_INSTRUMENTS = "adyenPaymentInstruments"
        const val KEY_SELECTED_PAYMENT_METHOD = "keySelectedPaymentMethod"
        const val KEY_BASKET = "keyBasket"
        const val KEY_PAYPAL_ORDER = "expressCheckoutResponse"
        const val KEY_SUBMITTED_ORDER_ID = "keySubmittedOrderID"

        // Intent Constants
        const val PAYMENT_METHOD_ADYEN = "adyen"
        const val PAYMENT_METHOD_GIFTCARD = "giftcard"
        const val PAYMENT_METHOD_PAYPAL = "paypal"
        const val PAYMENT_METHOD_GPAY = "googlePay"
        const val PAYMENT_METHOD_PAYPAL_EXPRESS = "paypal_express"

        /**
         * Result codes passed to setResult. The success code carries KEY_SUBMITTED_ORDER_ID in its
         * data intent. The canceled code is set only when order cancellation ends in a status
         * other than SUCCESS.
         */
        const val WAIT_FOR_SUCCESSFUL_ORDER = 0x094E
        const val WAIT_FOR_CANCELED_ORDER = 0x0AFD


        /**
         * Paypal express intent.
         *
         * @param context       the context
         * @param basket        the basket
         * @param paypalConfig  the paypal config
         */
        fun createPaypalExpressIntent(
            context: Context, basket: Basket, paypalConfig: PaypalCountryConfiguration.Enviroment
        ): Intent {
            val intent = Intent(context, PaymentProviderActivity::class.java)
            // There is no order yet in this flow. The selected method is stored as the enum's
            // toString() rather than gson JSON, but onPreCreate still passes it through
            // safeFromJson. The PayPal environment is required by getRootFragment's safeLet even
            // though PaypalExpressFragment only receives the basket, so leaving it out makes the
            // activity finish.
            intent.putExtras(
                bundleOf(
                    KEY_PAYMENT_METHOD to PAYMENT_METHOD_PAYPAL_EXPRESS,
                    KEY_BASKET to gsonInstance.toJson(basket),
                    KEY_PAYPAL_CONFIG to gsonInstance.toJson(paypalConfig),
                    KEY_SELECTED_PAYMENT_METHOD to PaymentMethodType.PAYPAL_EXPRESS.toString(),
                )
            )
            return intent
        }

        /**
         * Paypal intent.
         *
         * @param context       the context
         * @param orderEntity   the order
         * @param basket        the basket
         * @param paypalConfig  the paypal config
         * @param response      the paypal order, if any
         */
        fun createPaypalIntent(
            context: Context, orderEntity: OrderEntity, basket: Basket, paypalConfig: PaypalCountryConfiguration.Enviroment, response: PaypalOrderResponse?
        ): Intent {
            val intent = Intent(context, PaymentProviderActivity::class.java)
            // When response is null, KEY_PAYPAL_ORDER is stored as null. onPreCreate then skips
            // paypalOrder and leaves that view model field as it was.
            intent.putExtras(
                bundleOf(
                    KEY_PAYMENT_METHOD to PAYMENT_METHOD_PAYPAL,
                    KEY_ORDER to gsonInstance.toJson(orderEntity),
                    KEY_BASKET to gsonInstance.toJson(basket),
                    KEY_PAYPAL_CONFIG to gsonInstance.toJson(paypalConfig),
                    KEY_PAYPAL_ORDER to response?.let { gsonInstance.toJson(it) },
                )
            )
            return intent
        }

        /**
         * Adyen intent.
         *
         * @param context               the context
         * @param orderEntity           the order
         * @param adyenConfig           the config
         * @param paymentMethodResponse the payment methods response
         * @param selectedPaymentMethod the selected payment method
         */
        fun createAdyenIntent(
            context: Context,
            orderEntity: OrderEntity,
            adyenConfig: AdyenConfig,
            paymentMethodResponse: PaymentMethodsApiResponse,
            selectedPaymentMethod: PaymentMethodType
        ): Intent {
            val intent = Intent(context, PaymentProviderActivity::class.java)
            // All four payloads are needed: the Adyen branch of getRootFragment requires order,
            // config, payment methods response and type to parse, otherwise the activity finishes
            // behind a BlankFragment.
            intent.putExtras(
                bundleOf(
                    KEY_PAYMENT_METHOD to PAYMENT_METHOD_ADYEN,
                    KEY_ORDER to gsonInstance.toJson(orderEntity),
                    KEY_ADYEN_CONFIG to gsonInstance.toJson(adyenConfig),
                    KEY_PAYMENT_RESPONSE to gsonInstance.toJson(paymentMethodResponse),
                    KEY_SELECTED_PAYMENT_METHOD to gsonInstance.toJson(selectedPaymentMethod),
                )
            )
            return intent
        }

        /**
         * Adyen Redirect intent.
         *
         * @param context               the context
         * @param orderEntity           the order
         * @param selectedPaymentMethod the selected payment method
         * @param adyenConfig           the config
         */
        fun createAdyenRedirectIntent(
            context: Context,
            orderEntity: OrderEntity,
            selectedPaymentMethod: PaymentMethodType,
            adyenConfig: AdyenConfig
        ): Intent {
            val intent = Intent(context, PaymentProviderActivity::class.java)
            // The "adyenRedirect" id has no named constant and must stay identical to the branch
            // label in getRootFragment. No payment methods response is sent, and the redirect
            // branch does not ask for one.
            intent.putExtras(
                bundleOf(
                    KEY_PAYMENT_METHOD to "adyenRedirect",
                    KEY_ORDER to gsonInstance.toJson(orderEntity),
                    KEY_SELECTED_PAYMENT_METHOD to gsonInstance.toJson(selectedPaymentMethod),
                    KEY_ADYEN_CONFIG to gsonInstance.toJson(adyenConfig),
                )
            )
            return intent
        }

        /**
         * Giftcard intent.
         *
         * @param context                   the context
         * @param orderEntity               the order
         * @param selectedPaymentMethod     the selected payment method
         */
        fun createGiftcardIntent(
            context: Context,
            orderEntity: OrderEntity,
            selectedPaymentMethod: PaymentMethodType
        ): Intent {
            val intent = Intent(context, PaymentProviderActivity::class.java)
            // The gift card branch only needs the order. The selected method is still parsed into
            // paymentMethodType, where onNewIntent uses it for routing.
            intent.putExtras(
                bundleOf(
                    KEY_PAYMENT_METHOD to PAYMENT_METHOD_GIFTCARD,
                    KEY_ORDER to gsonInstance.toJson(orderEntity),
                    KEY_SELECTED_PAYMENT_METHOD to gsonInstance.toJson(selectedPaymentMethod)
                )
            )
            return intent
        }

        /**
         * GPay intent.
         *
         * @param context     the context
         * @param basket      the basket
         * @param adyenConfig the config
         */
        fun createGooglePayIntent(context: Context, basket: Basket, adyenConfig: AdyenConfig): Intent {
            val intent = Intent(context, PaymentProviderActivity::class.java)
            // This flow is basket-based like PayPal express, so no order is sent. The type is
            // GOOGLE_PAY's toString(), which makes onNewIntent hand results to onPaymentResult.
            intent.putExtras(
                bundleOf(
                    KEY_PAYMENT_METHOD to PAYMENT_METHOD_GPAY,
                    KEY_BASKET to gsonInstance.toJson(basket),
                    KEY_SELECTED_PAYMENT_METHOD to PaymentMethodType.GOOGLE_PAY.toString(),
                    KEY_ADYEN_CONFIG to gsonInstance.toJson(adyenConfig),
                )
            )
            return intent
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ViewBinding3

    /**
     * Lazy, so the ViewModelProvider lookup happens on first access in onPreCreate rather than
     * when the activity object is constructed.
     */
    private val viewModelHolder = lazy { ViewModelProvider(this).get(PaymentViewModel::class.java) }
    val viewModel by viewModelHolder

    // endregion


    // region LifeCycle


    override fun onPreCreate(saveInstanceState: Bundle?): Boolean {

        (saveInstanceState?.getString(KEY_PAYMENT_METHOD)
            ?: intent.extras?.getString(KEY_PAYMENT_METHOD))
            ?.let { viewModel.paymentMethodId = it }

        // paymentMethodId must be assigned before this check. When the check fails, the method
        // returns false after finish() instead of reaching super.onPreCreate, so none of the
        // payloads below are read.
        if (!viewModel.isPaymentMethodSupported()) {
            finish()
            return false
        }

        (saveInstanceState?.getString(KEY_ORDER)
            ?: intent.extras?.getString(KEY_ORDER))
            ?.let { gsonInstance.safeFromJson(it, OrderEntity::class.java) }
            ?.let { viewModel.order = it }

        (saveInstanceState?.getString(KEY_ADYEN_CONFIG)
            ?: intent.extras?.getString(KEY_ADYEN_CONFIG))
            ?.let { gsonInstance.safeFromJson(it, AdyenConfig::class.java) }
            ?.let { viewModel.adyenConfig = it }

        (saveInstanceState?.getString(KEY_PAYMENT_RESPONSE)
            ?: intent.extras?.getString(KEY_PAYMENT_RESPONSE))
            ?.let { gsonInstance.safeFromJson(it, PaymentMethodsApiResponse::class.java) }
            ?.let { viewModel.paymentMethodsResponse = it }

        (saveInstanceState?.getString(KEY_PAYMENT_INSTRUMENTS)
            ?: intent.extras?.getString(KEY_PAYMENT_INSTRUMENTS))
            ?.let { gsonInstance.safeFromJson(it, PaymentInstrumentsDraleLorDTO::class.java) }
            ?.let { viewModel.paymentInstruments = it }

        // Only the intent extras are parsed for the selected payment method
        saveInstanceState?.getString(KEY_SELECTED_PAYMENT_METHOD)
            ?: intent.extras?.getString(KEY_SELECTED_PAYMENT_METHOD)
                ?.let { gsonInstance.safeFromJson(it, PaymentMethodType::class.java) }
                ?.let { viewModel.paymentMethodType = it }

        (saveInstanceState?.getString(KEY_BASKET)
            ?: intent.extras?.getString(KEY_BASKET))
            ?.let { gsonInstance.safeFromJson(it, Basket::class.java) }
            ?.let { viewModel.basket = it }

        (saveInstanceState?.getString(KEY_PAYPAL_CONFIG)
            ?: intent.extras?.getString(KEY_PAYPAL_CONFIG))
            ?.let { gsonInstance.safeFromJson(it, PaypalCountryConfiguration.Enviroment::class.java) }
            ?.let { viewModel.paypalEnvironment = it }

        (saveInstanceState?.getString(KEY_PAYPAL_ORDER)
            ?: intent.extras?.getString(KEY_PAYPAL_ORDER))
            ?.let { gsonInstance.safeFromJson(it, PaypalOrderResponse::class.java) }
            ?.let { viewModel.paypalOrder = it }

        // Every extra above is looked up in the saved state first and in the launch intent only
        // when that key is absent. For example, a saved KEY_ORDER wins over the intent's order. A
        // missing key, or JSON that safeFromJson turns into null, leaves the view model field
        // unchanged, and getRootFragment's safeLet later notices the gap.
        return super.onPreCreate(saveInstanceState)
    }


    override fun onResume() {
        super.onResume()

        // onNewIntent clears isProcessing before the activity resumes, so a flag still set here
        // means the user came back without a redirect. onDismiss gets first chance; without it,
        // handleOrderFailure(null) tracks an error with null message and code and then cancels the
        // order.
        if (viewModel.isProcessing) {
            viewModel.onDismiss?.invoke() ?: handleOrderFailure(null)
        }
        // Cleared in both cases so that a later resume does not report the same dismissal twice.
        viewModel.isProcessing = false

    }


    override fun onCreateView() {
        // tabContainerId is taken from the inflated coordinator, so setContentView must run before
        // it is read.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_provider)
        setSupportActionBar(viewBinding.toolbar)
        tabContainerId = viewBinding.coordinator.id
    }


    // Handle back button manually
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and replaces the default back handling. Leaving
        // by back sets result code 9429 and finishes without cancelling the order or calling
        // handleOrderFailure.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(9429)
                finish()
            }
        })
    }


    /**
     * Each branch builds its fragment through safeLet, which yields null when any required view
     * model field is null. For example, id "paypal" with no parsed basket gives null, and the
     * fallback at the end runs.
     */
    override fun getRootFragment(tabIndex: Int): BaseNavigationFragment {
        // Extract the passed method id
        val rootFragment = when (viewModel.paymentMethodId) {
            PAYMENT_METHOD_ADYEN -> safeLet(
                viewModel.order,
                viewModel.adyenConfig,
                viewModel.paymentMethodsResponse,
                viewModel.paymentMethodType
            ) { order, config, response, paymentMethod ->
                AdyenCheckoutFragment.newInstance(order, response, config, paymentMethod)
            }

            PAYMENT_METHOD_PAYPAL -> safeLet(
                viewModel.order,
                viewModel.basket,
                viewModel.paypalEnvironment
            ) { order, basket, config ->
                PaypalCheckoutFragment.newInstance(order, basket, config, viewModel.paypalOrder)
            }

            PAYMENT_METHOD_PAYPAL_EXPRESS -> safeLet(
                viewModel.basket,
                viewModel.paypalEnvironment
            ) { basket, _ ->
                PaypalExpressFragment.newInstance(basket)
            }

            // The Google Pay flow is rooted in PaymentHandler, built from the basket and Adyen
            // config, rather than in one of the checkout fragments.
            PAYMENT_METHOD_GPAY -> safeLet(viewModel.basket, viewModel.adyenConfig) { basket, adyenConfig ->
                PaymentHandler.newInstance(basket, adyenConfig)
            }

            "adyenRedirect" -> safeLet(
                viewModel.order,
                viewModel.paymentMethodType,
                viewModel.adyenConfig
            ) { order, selectedPaymentMethod, adyenConfig ->
                AdyenRedirectFragment.newInstance(order, selectedPaymentMethod, adyenConfig)
            }

            // A plain let is used because the order is the only requirement here.
            PAYMENT_METHOD_GIFTCARD -> {
                viewModel.order?.let { order ->
                    GiftCardCheckoutFragment.newInstance(
                        order
                    )
                }
            }

            else -> null
        }

        // A fragment is still returned so the navigation base gets a root. finish() has already
        // been requested, so the BlankFragment is shown only briefly, if at all.
        return rootFragment ?: run {
            // Close this activity if an unsupported payment method is used
            finish()
            BlankFragment()
        }
    }


    override fun finish() {
        super.finish()
        // Runs after every finish, including the early ones in onPreCreate and getRootFragment, so
        // each exit slides down the same way.
        applyTransition(R.anim.keep_applicant_on_position, R.anim.slide_down)
    }


    /**
     * A redirect from a payment provider arrives here while this activity is already running.
     * Routing depends on paymentMethodType, not on paymentMethodId.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        addLog("NEW INTENT RECEIVED")
        Objects.toString(intent)
        // Mark that processing has finished
        viewModel.isProcessing = false

        // Intents without a data URI change nothing here apart from clearing the flag.
        intent.data?.let {
            val uriString = intent.dataString

            when (viewModel.paymentMethodType) {
                // Afterpay and the Klarna variants get the whole intent through onBasketUpdated. A
                // null callback is skipped silently.
                PaymentMethodType.AFTERPAY,
                PaymentMethodType.KLARNA_PAYLATER,
                PaymentMethodType.KLARNA_PAYNOW,
                PaymentMethodType.KLARNA_SLICEIT,
                PaymentMethodType.KLARNA_SLICEIT_US -> {
                    viewModel.onBasketUpdated?.invoke(intent)
                }

                // Card and Google Pay results also get the whole intent. When onPaymentResult is
                // null, the method returns, which ends it the same way the branch would.
                PaymentMethodType.GOOGLE_PAY,
                PaymentMethodType.CREDIT_CARD -> {
                    viewModel.onPaymentResult?.let { callback -> callback(intent) } ?: return
                }

                // PayPal express passes only the data string, to onRedirect, which receives the
                // provider's return URI.
                PaymentMethodType.PAYPAL_EXPRESS -> {
                    uriString?.let {
                        addLog("RECEIVED PAYPAL ANSWER, CAPTURING ORDER")
                        viewModel.onRedirect?.let { it(uriString) } ?: return
                    }
                }

                else -> {
                    // All other types, including plain PayPal and gift card, pass the data string
                    // to onOrderCreated. If dataString is null the branch does nothing.
                    uriString?.let {
                        addLog("RECEIVED PAYPAL ANSWER, CAPTURING ORDER")
                        viewModel.onOrderCreated?.let { callback -> callback(uriString) } ?: return
                    }

                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar up arrow goes through the same dispatcher, so it also sets result 9429
            // and finishes.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override val navIconResId: Int? get() {
        return R.drawable.ic_arrow_back
    }


    override val tabCount: Int get() {
        return TAB_COUNT
    }


    // endregion


    // region Process Result


    /*
    ERROR MANAGEMENT
     */
    /**
     * Handle failure when an order was placed. Logs and tracks the error
     * and cancels the order.
     *
     */
    fun handleOrderFailure(orderResource: DataResource<*>?, onComplete: (() -> Unit)? = null) {
        // The resource may be null, as in the onResume fallback. Each toApiError call is
        // null-safe, so the tracked message and code become null.
        addLog("ORDER FAILED >>> REASON: ${orderResource?.toApiError()}", true)

        // Tracking of error
        AnalyticsTracker.ErrorEvents.trackError(
            pageCategory = PageType.CHECKOUT.value,
            type = "PlaceOrder",
            message = orderResource?.toApiError()?.message,
            code = orderResource?.toApiError()?.code,
            context = TrackingContext.orderSummary
        )

        // Cancellation runs no matter why the order failed. The observer reacts to each status the
        // background load emits.
        observe(RepositoryLocator.orderRepository.cancelOrder().loadInBackground()) { resource ->
            when (resource?.status) {
                DataResource.Status.LOADING -> addLog("CANCEL ORDER >>> LOADING")
                // Only a successful cancellation of a PayPal order (checked by method id) triggers
                // onCancel. This path then finishes without setting a result code, unlike the
                // non-success path below.
                DataResource.Status.SUCCESS -> {
                    // When paying with PayPal, the payment is refunded as well
                    if (viewModel.paymentMethodId == PAYMENT_METHOD_PAYPAL) {
                        addLog("REFUND PAYPAL PAYMENT")
                        viewModel.onCancel?.invoke()
                    }

                    // A caller-supplied onComplete replaces finishing, so that caller decides when
                    // and how the activity ends.
                    if (onComplete != null) onComplete() else finish()
                }
                else -> {
                    // Any status other than LOADING or SUCCESS lands here, including a null
                    // resource. The activity reports WAIT_FOR_CANCELED_ORDER unless onComplete was
                    // given.
                    addLog("CANCEL ORDER >>> ${resource?.status?.name}")

                    if (onComplete != null) onComplete() else {
                        setResult(WAIT_FOR_CANCELED_ORDER)
                        finish()
                    }
                }
            }
        }

    }

    /**
     * Handle success when an order was placed. Logs the success, clears the order,
     * recreates the basket and tracks the purchase.
     *
     */
    fun handleOrderSuccess(orderEntity: OrderEntity, onComplete: (() -> Unit)? = null) {
        // Total and currency are read first, before clearOrder, so the Solraren transaction at the
        // end uses values taken from the passed entity.
        addLog("SUCCESSFUL ORDER")

        // Used for tracking
        val orderTotal = orderEntity.basketSummary?.orderTotal
        // Read from the passed entity for the Solraren transaction below.
        val orderCurrency = orderEntity.basketSummary?.currency

        // Clear the cached order
        RepositoryLocator.orderRepository.clearOrder()

        // Recreate basket
        addLog("RECREATE BASKET")
        // Only LOADING is told apart. Any other status, including an error or null, counts as done
        // and reports the order as successful, so a failed basket recreation does not change the
        // result.
        observe(RepositoryLocator.basketRepository.createBasket().loadInBackground()) { resource ->
            when (resource?.status) {
                DataResource.Status.LOADING -> addLog("RECREATE BASKET >>> LOADING")

                else -> {
                    addLog("RECREATE BASKET >>> ${resource?.status?.name}")

                    // Set result for successful order
                    if (onComplete != null) onComplete() else {
                        val intent = Intent().apply {
                            // The OMS id is preferred. For example, when omsOrderId is null the
                            // caller receives orderId instead.
                            putExtra(KEY_SUBMITTED_ORDER_ID, orderEntity.omsOrderId ?: orderEntity.orderId)
                        }
                        // The caller sees WAIT_FOR_SUCCESSFUL_ORDER only when no onComplete was
                        // passed. Otherwise onComplete alone runs after the basket finishes
                        // loading.
                        setResult(WAIT_FOR_SUCCESSFUL_ORDER, intent)
                        finish()
                    }
                }
            }
        }


        // Parse order for tracking
        val trackingOrder = fromOrderEntity(orderEntity)

        // Track purchase
        viewModel.trackPurchase(PageType.CHECKOUT, toOrder(orderEntity))

        // Track the order
        AnalyticsTracker.ECommerceEvents.trackPurchase(this@PaymentProviderActivity, trackingOrder)
        // These tracking calls do not wait for the basket observer: they run right after the
        // subscription is set up. The product parameters fall back to an empty map when the order
        // has no product items.
        Analytics.CheckoutTracking.trackPurchase(trackingOrder, trackingOrder.productItems?.basketParams() ?: emptyMap())

        // Track the order within Solraren
        safeLet(orderTotal?.toFloat(), orderCurrency?.currencyNumber()) { total, currency ->
            if (currency != -1 && RepositoryLocator.settingsRepository.isSolrarenTrackingAllowed()) {
                // Sent only when total and currency are both non-null, the currency number is not
                // -1, and Solraren is enabled in settings. For example, an orderTotal of
                // 59.95 is sent as 59.95f with the currency's number.
                Solraren.send(
                    Transaction.builder(total, currency).build()
                )
            }
        }
    }

    /**
     * Callers pass an error flag, as in handleOrderFailure, but the empty body ignores both
     * arguments, so none of the log messages in this class are recorded.
     */
    fun addLog(newLog: String, isError: Boolean = false) {
        // Intentionally does nothing
    }

    // endregion
}
