/*
 * Runs a Google Pay checkout through Adyen components inside a fragment. The basket and Adyen
 * config arrive as JSON arguments, are restored into a fragment-scoped view model in onCreate, and
 * the view model is asked to start Google Pay. When it publishes a Google Pay configuration, the
 * fragment attaches a component to the layout and requests an order. Order success or failure goes
 * to the hosting PaymentProviderActivity. A redirect action builds a RedirectComponent, whose
 * returning intent comes back through the activity-scoped view model's onPaymentResult. Three view
 * model flags each drive an alert dialog whose OK button finishes the activity.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.adyen.checkout.components.core.ActionComponentCallback
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.brisadex.brisadex.R
import com.brisadex.brisadex.basket.order.OrderConfirmationFragment
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.toEnvironment
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.order.OrderEntity
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.main.withEnterExitAnimations
import app.payment.ui.PaymentViewModel
import app.ui.binding.PaymentComponentBinding
import util.observeWithCancel
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.distinct
import de.renrifen.mad.core.navigation.TransactionOptions
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import org.json.JSONObject

class PaymentHandler : BaseToolbarFragment() {

    companion object {
        /**
         * Both objects are stored as Gson JSON strings under "keyBasket" and "keyAdyenConfig".
         * onCreate reads them back with the same keys, so the keys in both places must stay
         * identical.
         */
        fun newInstance(basket: Basket, adyenConfig: AdyenConfig): PaymentHandler {
            val paymentActionFragment = PaymentHandler()
            paymentActionFragment.arguments = bundleOf(
                "keyBasket" to gsonInstance.toJson(basket),
                "keyAdyenConfig" to gsonInstance.toJson(adyenConfig),
            )
            return paymentActionFragment
        }
    }

    /**
     * Set in onCreateView. startGooglePay reaches it with safe calls, so if the view does not
     * exist the component is created but never attached.
     */
    private var binding: PaymentComponentBinding? = null
    /**
     * This view model is scoped to the fragment and outlives view recreation. It holds the basket,
     * the config and both Adyen components.
     */
    private val viewModel: GooglePayViewModel by viewModels {
        GooglePayViewModel.Companion.GooglePayViewModelFactory(requireActivity().application)
    }
    /**
     * Shared with the host activity. The fragment only uses it to register and clear the
     * onPaymentResult callback.
     */
    private val activityViewModel: PaymentViewModel by lazy { ViewModelProvider(requireActivity()).get(PaymentViewModel::class.java) }
    /**
     * The dialogs are kept so that a false flag or onDestroy can dismiss them.
     */
    private var firstDialog: AlertDialog? = null
    private var secondDialog: AlertDialog? = null
    private var thirdDialog: AlertDialog? = null

    /**
     * Returns null when the host is another activity type, which turns logging and order handling
     * into no-ops. requireActivity throws if the fragment is detached.
     */
    private fun getPaymentActivity(): PaymentProviderActivity? {
        return requireActivity() as? PaymentProviderActivity
    }

    /**
     * Does nothing when adyenConfig is null. The component is stored in the view model so that
     * handleRedirectResult can later feed it the returning intent. Its details go to
     * submitAdditionalDetails, and its errors abort the payment.
     */
    private fun handleRedirectAction(actionObject: String){
        getPaymentActivity()?.addLog("HANDLE REDIRECT")

        viewModel.adyenConfig?.let { adyenConfig ->
            val environment = adyenConfig.toEnvironment()
            val redirectConfiguration = RedirectConfiguration.Builder(environment, adyenConfig.clientId).build()
            viewModel.redirectComponent = RedirectComponent.PROVIDER.get(requireActivity(), redirectConfiguration, object : ActionComponentCallback {
                override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
                    viewModel.submitAdditionalDetails(actionComponentData)
                }
                override fun onError(componentError: ComponentError) {
                    viewModel.abortPayment()
                }
            })
            RedirectComponent.getReturnUrl(requireActivity())
            // actionObject must be the JSON of a redirect action. JSONObject throws JSONException
            // on text that cannot be parsed.
            val redirectAction = RedirectAction.SERIALIZER.deserialize(JSONObject(actionObject))
            viewModel.redirectComponent?.handleAction(redirectAction, requireActivity())
        }
    }

    /**
     * Start Google Pay.
     * Creates Google Pay component and interacts with it via callback.
     *
     * @param activity caller activity.
     * @param googlePayConfiguration config.
     */
    private fun startGooglePay(activity: ComponentActivity, googlePayConfiguration: GooglePayConfiguration) {
        // An Adyen PaymentMethod whose only field set is the type, taken from the app's own
        // GOOGLE_PAY enum value.
        val paymentMethod = PaymentMethod().also {
            it.type = com.brisadex.repositories.repository.basket.PaymentMethod.GOOGLE_PAY.method
        }

        val googlePayComponent = GooglePayComponent.PROVIDER.get(activity, paymentMethod, googlePayConfiguration, object : ComponentCallback<GooglePayComponentState> {
            override fun onSubmit(state: GooglePayComponentState) {
                // Invalid states are dropped silently, so nothing is submitted until the component
                // reports a valid state.
                if (state.isValid) {
                    viewModel.onGooglePayComponentState(state)
                }
            }

            override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
                /* no additional details*/
            }

            override fun onError(componentError: ComponentError) {
                viewModel.abortPayment()
            }
        })
        // Besides serving later calls, a non-null component here is the marker that onCreateView
        // checks to avoid creating a second order.
        viewModel.googlePayComponent = googlePayComponent
        binding?.paymentView?.attach(googlePayComponent, requireActivity())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If an argument is missing, the property becomes null. safeLet below then skips starting
        // Google Pay.
        viewModel.basket = arguments?.getString("keyBasket")?.let { gsonInstance.safeFromJson(it, Basket::class.java) }
        viewModel.adyenConfig = arguments?.getString("keyAdyenConfig")?.let { gsonInstance.safeFromJson(it, AdyenConfig::class.java) }

        // These observers use the fragment itself as owner, so they survive view recreation.
        // distinctUntilChanged prevents repeated true values from stacking dialogs. Each new true
        // still builds a fresh dialog and overwrites the field.
        viewModel.loading.distinctUntilChanged().observe(this) { isLoading ->
            if (isLoading) {
                firstDialog = AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.error_default_message))
                    .setPositiveButton(R.string.ok) { _, _ -> requireActivity().finish() }
                    .show()
            } else {
                firstDialog?.dismiss()
            }
        }

        viewModel.invalidShippingAddress.distinctUntilChanged().observe(this) { isInvalid ->
            if (isInvalid) {
                secondDialog = AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.google_pay_invalid_address_check))
                    .setPositiveButton(R.string.ok) { _, _ -> requireActivity().finish() }
                    .show()
            } else {
                secondDialog?.dismiss()
            }
        }

        viewModel.shippingMethodUnavailable.distinctUntilChanged().observe(this) { isUnavailable ->
            if (isUnavailable) {
                thirdDialog = AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.google_pay_no_shipping_check))
                    .setPositiveButton(R.string.ok) { _, _ -> requireActivity().finish() }
                    .show()
            } else {
                thirdDialog?.dismiss()
            }
        }

        // Runs only when both the basket and the config are non-null. It runs again on every
        // onCreate, including recreation.
        safeLet(viewModel.basket, viewModel.adyenConfig) { basket, adyenConfig ->
            viewModel.startGooglePay(basket, adyenConfig)
        }
        // The host activity passes the redirect result intent here. Null intents are ignored.
        activityViewModel.onPaymentResult = { intent ->
            intent?.let{
                getPaymentActivity()?.addLog("ADYEN THREE DS CALLBACK INTENT RECEIVED AND PASSED TO ADYEN INPUT")
                viewModel.handleRedirectResult(it)
            }
        }
    }

    override fun onDestroy() {
        firstDialog?.dismiss()
        secondDialog?.dismiss()
        thirdDialog?.dismiss()
        // Replaced with a no-op so that the activity no longer calls into this fragment's view
        // model after destruction.
        activityViewModel.onPaymentResult = {}
        super.onDestroy()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adyen_google_pay_checkout, container, false)

        // Observers registered here use viewLifecycleOwner, so they are removed with the view and
        // re-added when the view is inflated again. On failure, the activity receives a callback
        // that resets the order.
        viewModel.resourceLive.distinct().observe(viewLifecycleOwner) { resource ->
            resource?.let { getPaymentActivity()?.handleOrderFailure(it){ viewModel.resetOrder() } }
        }

        viewModel.orderLive.distinct().observe(viewLifecycleOwner) { order: OrderEntity? ->
            order?.let {
                // The success callback reloads the basket, clears the back stack and shows the
                // confirmation screen. The screen gets omsOrderId when it is present and falls
                // back to orderId, and it shows the billing name, which may be null.
                getPaymentActivity()?.handleOrderSuccess(order) {
                    viewModel.reloadBasket()
                    clearStack(TransactionOptions.Templates.NONE.build())
                    replaceFragment(
                        OrderConfirmationFragment.newInstance(
                            order.omsOrderId ?: order.orderId,
                            order.billingAddress?.fullName
                        ),
                        TransactionOptions.Templates.withEnterExitAnimations(
                        ).build()
                    )
                }

            }

        }
        // Each new action string starts a redirect component.
        viewModel.actionObjectLive.distinct().observe(viewLifecycleOwner){ action ->
            action?.let { handleRedirectAction(action) }
        }
        observeWithCancel(viewModel.googlePayConfiguration) { googlePayConfig, cancel ->
            googlePayConfig?.let {
                // The cancel runs first so this block acts only on the first non-null
                // configuration of this view. The view model keeps its configuration when the view
                // is recreated and hands it to the new view at once, so a component already in the
                // view model means an earlier view requested the order: the new view gets its own
                // component but no second order is created.
                cancel()
                val orderRequested = viewModel.googlePayComponent != null
                startGooglePay(requireActivity(), it)
                // The order is requested only when a basket was restored.
                if (!orderRequested) viewModel.basket?.let { basket -> viewModel.createOrder(basket) }
            }
        }
        // Null if binding was not set.
        return binding?.root
    }

    override fun getScreenModel(): PageType {
        return PageType.CHECKOUT
    }

    override fun getScreenName(): String {
        // For example, a mandator language of "DE" gives "/de/GooglePayCheckout".
        return "/${RepositoryLocator.settingsRepository.getMandator().language.lowercase()}/GooglePayCheckout"
    }

    override fun getScreenId(): String {
        return "GooglePayCheckout"
    }
}
