/*
 * Hosts Adyen card entry for one order. The factory stores the order, payment-methods response,
 * config and selected method as JSON strings in the arguments, and onCreate restores them into
 * AdyenPaymentViewModel and asks it to load a card configuration. When that configuration arrives,
 * a CardComponent is built into the payment view and the pay button is wired to the view model.
 * The view model's LiveData then drives the screen: loading toggles the button, a failure or a
 * finished order goes to PaymentProviderActivity, and a redirect action string starts an Adyen
 * RedirectComponent. The return intent comes back through the activity-scoped PaymentViewModel and
 * is forwarded to the view model.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import app.analytics4.PageType
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.AdyenPaymentBinding
import com.adyen.checkout.card.BinLookupData
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.core.ActionComponentCallback
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.toEnvironment
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.distinct
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import app.locator2.RepositoryLocator
import logging.Logger
import app.main.BaseToolbarFragment
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.payment.ui.PaymentViewModel
import util.observeWithCancel

class AdyenCheckoutFragment : BaseToolbarFragment(), KoinComponent {
    /**
     * Injected through Koin with this class as the parameter.
     */
    private val logger: Logger by inject { parametersOf(AdyenCheckoutFragment::class.java) }
    /**
     * Fragment-scoped and built by its factory; it holds the restored arguments, the card state
     * and the redirect component that the callbacks below read and write.
     */
    private val viewModel: AdyenPaymentViewModel by viewModels { AdyenPaymentViewModel.Companion.AdyenViewModelFactory() }

    /**
     * Scoped to the activity, so the activity and this fragment share one instance; lazy because
     * requireActivity only works once the fragment is attached.
     */
    private val resultViewModel: PaymentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PaymentViewModel::class.java)
    }

    /**
     * Exists only between onCreateView and onDestroyView; every use goes through ?. so callbacks
     * that fire without a view do nothing.
     */
    private var binding: AdyenPaymentBinding? = null

    companion object {
        /**
         * Each value is turned into a JSON string so the bundle holds only strings; onCreate reads
         * them back under the same four keys, so a key changed here must change there too.
         */
        fun newInstance(
            orderEntity: OrderEntity,
            paymentMethodsApiResponse: PaymentMethodsApiResponse,
            adyenConfig: AdyenConfig,
            selectedPaymentMethod: PaymentMethodType
        ): AdyenCheckoutFragment {
            return AdyenCheckoutFragment().apply {
                arguments = bundleOf(
                    "keyOrder" to gsonInstance.toJson(orderEntity),
                    "keyPaymentMethodResponse" to gsonInstance.toJson(paymentMethodsApiResponse),
                    "keyAdyenConfig" to gsonInstance.toJson(adyenConfig),
                    "keySelectedPaymentMethod" to gsonInstance.toJson(selectedPaymentMethod)
                )
            }
        }
    }

    /* -------------------------------------------------------------------------
     * Lifecycle
     * ------------------------------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key leaves the matching view model field null.
        viewModel.order = arguments?.getString("keyOrder")
            ?.let { gsonInstance.safeFromJson<OrderEntity>(it) }

        viewModel.paymentMethods = arguments?.getString("keyPaymentMethodResponse")
            ?.let { gsonInstance.safeFromJson<PaymentMethodsApiResponse>(it) }

        viewModel.adyenConfig = arguments?.getString("keyAdyenConfig")
            ?.let { gsonInstance.safeFromJson<AdyenConfig>(it) }

        viewModel.paymentMethodType = arguments?.getString("keySelectedPaymentMethod")
            ?.let { gsonInstance.safeFromJson<PaymentMethodType>(it) }

        // Intents delivered through the shared PaymentViewModel reach onIntentReceived.
        resultViewModel.onPaymentResult = ::onIntentReceived
        // The result arrives through cardConfig, which onCreateView observes.
        viewModel.loadCardConfiguration()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adyen_checkout, container, false)

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and added
        // again when it is recreated.
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)

        viewModel.resourceState.distinct().observe(viewLifecycleOwner, ::onResourceChanged)

        viewModel.orderState.distinct().observe(viewLifecycleOwner, ::onOrderChanged)

        viewModel.redirectUrl.distinct().observe(viewLifecycleOwner, ::onRedirectActionChanged)

        // The callback gets a cancel function; onCardConfigChanged calls it on the first non-null
        // config, so the card component is attached only once.
        viewModel.cardConfig.observeWithCancel(::onCardConfigChanged)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getScreenModel() = PageType.CHECKOUT

    override fun getScreenName(): String {
        // Built from the mandator's country in lower case, e.g. country "DE" gives
        // "/de/AdyenCheckout".
        val lang = RepositoryLocator.instance.settingsRepository.getMandator().country.lowercase()
        return "/$lang/AdyenCheckout"
    }

    override fun getScreenId(): String = "AdyenCheckout"

    /* -------------------------------------------------------------------------
     * Redirect Handling
     * ------------------------------------------------------------------------- */

    private fun handleRedirect(actionObject: String) {
        getPaymentActivity()?.addLog("HANDLE REDIRECT")

        // Without a config the action is dropped and no redirect starts.
        viewModel.adyenConfig?.let { config ->
            val environment = config.toEnvironment()

            val redirectConfiguration = RedirectConfiguration.Builder(environment, config.clientId)
                .build()

            // Kept on the view model, which is where handleRedirectResult later receives the
            // return intent.
            viewModel.redirectComponent = RedirectComponent.PROVIDER.get(
                requireActivity(),
                redirectConfiguration,
                object : ActionComponentCallback {
                    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
                        viewModel.onActionComponentData(actionComponentData)
                    }

                    // Redirect errors and card errors both end in postError.
                    override fun onError(componentError: ComponentError) {
                        viewModel.postError()
                    }
                })

            RedirectComponent.getReturnUrl(requireActivity())
            // actionObject must be JSON text for a redirect action; JSONObject throws on malformed
            // text and nothing here catches it.
            val redirectAction = RedirectAction.SERIALIZER.deserialize(JSONObject(actionObject))
            viewModel.redirectComponent?.handleAction(redirectAction, requireActivity())

        }
    }

    /* -------------------------------------------------------------------------
     * Card Component
     * ------------------------------------------------------------------------- */

    private fun attachCardComponent() {
        // Builds only when both the payment methods and the current config value are non-null.
        safeLet(viewModel.paymentMethods, viewModel.cardConfig.value) { paymentMethods, cardConfig ->
            buildCardComponent(paymentMethods, cardConfig)
        }
    }

    private fun setupClickListener() {
        // Wired only after a config has arrived, from onCardConfigChanged.
        binding?.button?.setOnClickListener(::onPayClicked)
    }

    /* -------------------------------------------------------------------------
     * Helpers
     * ------------------------------------------------------------------------- */

    private fun getPaymentActivity() = requireActivity() as? PaymentProviderActivity

    /* -------------------------------------------------------------------------
     * Extracted callbacks / helpers
     * ------------------------------------------------------------------------- */

    private fun onIntentReceived(intent: Intent?) {
        // A null intent, or one arriving after this fragment is detached, is ignored, so nothing
        // reaches Adyen.
        if (intent != null && isAdded) {
            getPaymentActivity()?.addLog("ADYEN THREE DS CALLBACK INTENT RECEIVED AND PASSED TO ADYEN INPUT")
            viewModel.handleRedirectResult(intent)
        }
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
        // A null value counts as not loading.
        binding?.button?.loading = isLoading == true
    }

    private fun onResourceChanged(resource: DataResource<*>?) {
        // Null resources are ignored; any other is handed to the activity as an order failure.
        resource?.let { getPaymentActivity()?.handleOrderFailure(it) }
    }

    private fun onOrderChanged(order: OrderEntity?) {
        // A non-null order is reported to the activity as a success.
        order?.let { getPaymentActivity()?.handleOrderSuccess(it) }
    }

    private fun onRedirectActionChanged(redirectAction: String?) {
        // Each new action string builds a fresh redirect component, replacing the one held on the
        // view model.
        redirectAction?.let { handleRedirect(it) }
    }

    private fun onCardConfigChanged(
        cardConfig: CardConfiguration?,
        cancel: () -> Unit
    ) {
        // Cancels first, so later config emissions cannot attach a second component or listener.
        cardConfig?.let {
            cancel()
            attachCardComponent()
            setupClickListener()
        }
    }

    private fun buildCardComponent(
        paymentMethodResponse: PaymentMethodsApiResponse,
        cardConfig: CardConfiguration
    ) {
        val componentCallback = object : ComponentCallback<CardComponentState> {
            override fun onSubmit(state: CardComponentState) {
                onCardSubmit(state)
            }

            override fun onError(componentError: ComponentError) {
                viewModel.postError()
            }

            override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
                logger.info { "onAdditionalDetails: $actionComponentData" }
            }

            override fun onStateChanged(state: CardComponentState) {
                onCardStateChanged(state)
            }
        }

        // A stored "scheme" method wins over a new one: if the response has both, the one-click
        // path is used. If neither exists, no component is built and the payment view stays empty.
        val storedCardPaymentMethod = paymentMethodResponse.storedPaymentMethods?.firstOrNull {
            it.type == "scheme"
        }

        val cardPaymentMethod = paymentMethodResponse.paymentMethods?.firstOrNull {
            it.type == "scheme"
        }

        val componentProvider = CardComponent.PROVIDER

        val cardComponent: CardComponent? = if (storedCardPaymentMethod != null) {
            // One-click Adyen Payment
            componentProvider.get(
                requireActivity(),
                storedCardPaymentMethod, cardConfig, componentCallback
            )
        } else if (cardPaymentMethod != null) {
            // Regular Adyen payment
            componentProvider.get(requireActivity(), cardPaymentMethod, cardConfig, componentCallback)
        } else {
            null
        }

        cardComponent?.apply {
            // Reports brand detection for the entered card number.
            setOnBinLookupListener { binLookupDataList ->
                onBinLookupResult(binLookupDataList)
            }

            // Attached with the view's lifecycle owner so the component is tied to this view
            // instance.
            binding?.paymentView?.let { paymentView ->
                paymentView.attach(this, viewLifecycleOwner)
            }
        }
    }

    private fun onBinLookupResult(binLookupDataList: List<BinLookupData>) {
        binLookupDataList.forEach { binLookupData ->
            logger.info { detectedBrandMessage(binLookupData) }
        }

        // Only reliable results decide dual branding. Two reliable entries set shouldSendCardBrand
        // to true. Two entries with one reliable set it to false, and because the list size is 2,
        // the log says no brands.
        val reliableResults = binLookupDataList.filter { it.isReliable }
        val shouldUseDualBrand = reliableResults.size > 1
        viewModel.shouldSendCardBrand = shouldUseDualBrand

        if (shouldUseDualBrand) {
            // Logs every brand in the list, including any unreliable ones.
            val brands = binLookupDataList.map { it.brand }
            logger.info { dualBrandMessage(brands) }
        } else {
            // Checks the full list size, not the reliable count, so a single unreliable result
            // still logs as a single brand.
            if (binLookupDataList.size == 1) {
                logger.info { singleBrandMessage(binLookupDataList) }
            } else {
                logger.info { noBrandMessage() }
            }
        }
    }

    private fun detectedBrandMessage(binLookupData: BinLookupData) =
        "Detected card brand: ${binLookupData.brand}" + "Reliable: ${binLookupData.isReliable}"

    private fun dualBrandMessage(brands: List<String?>) = "Detected dual brands: $brands"

    private fun singleBrandMessage(binLookupDataList: List<BinLookupData>) =
        "Detected single brand: ${binLookupDataList[0].brand}"

    private fun noBrandMessage() = "No brands detected"

    private fun onPayClicked(view: View) {
        // The keyboard closes first. Nothing is submitted while the view model has no
        // adyenCreditCard.
        closeKeyboard(binding?.root)
        viewModel.adyenCreditCard?.let { adyenCreditCard ->
            viewModel.submitAdyenCreditCard(adyenCreditCard)
            viewModel.submitAdyenCard()
        }
    }

    private fun onCardStateChanged(state: CardComponentState) {
        // The button is enabled only while the card state is valid; the loading state is set
        // separately by onLoadingChanged.
        binding?.button?.isEnabled = state.isValid
        // Passes every state change on to the view model.
        viewModel.onCardStateChanged(state)
    }

    private fun onCardSubmit(state: CardComponentState) {
    }
}
