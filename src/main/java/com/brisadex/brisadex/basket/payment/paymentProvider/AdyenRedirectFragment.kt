/*
 * Runs the redirect step of an Adyen payment inside a PaymentProviderActivity. The order, payment
 * method and Adyen config travel as JSON strings in the fragment arguments, are decoded in
 * onCreate into PaymentRedirectViewModel, and only then is the view model's startRedirect called.
 * That view model is built with the activity-scoped PaymentViewModel. An action string it emits on
 * actionUrl is deserialized into a RedirectAction and handled by a RedirectComponent, whose
 * callbacks report back to the view model. Order and resource results are forwarded to the hosting
 * activity as success or failure.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import app.analytics4.PageType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FragmentAdyenRedirectCheckoutBinding as RootLayoutBinding
import com.adyen.checkout.components.core.ActionComponentCallback
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.components.core.internal.provider.ActionComponentProvider
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.adyen.checkout.redirect.internal.ui.RedirectDelegate
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.toEnvironment
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import de.renrifen.mad.core.livedata.distinct
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import java.util.Locale
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import org.json.JSONObject
import app.payment.ui.PaymentViewModel

class AdyenRedirectFragment : BaseToolbarFragment() {

    private var binding: RootLayoutBinding? = null

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity gets
     * the same instance; requireActivity throws if this is first read while detached.
     */
    private val sharedViewModel: PaymentViewModel by lazy { createSharedViewModel() }
    private val viewModel: PaymentRedirectViewModel
            by viewModels { createViewModelFactory() }

    /**
     * Yields null when hosted by any other activity, in which case order results and failures are
     * silently dropped.
     */
    private fun getPaymentActivity(): PaymentProviderActivity? {
        return requireActivity() as? PaymentProviderActivity
    }

    private fun createSharedViewModel(): PaymentViewModel {
        val factory = ViewModelProvider(requireActivity())
        return factory[PaymentViewModel::class.java]
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return PaymentRedirectViewModel.Companion.PaymentRedirectViewModelFactory(sharedViewModel)
    }

    companion object {

        private const val keyOrder = "keyOrder"
        private const val keySelectedPaymentMethod = "keySelectedPaymentMethod"
        private const val keyAdyenConfig = "keyAdyenConfig"

        /**
         * Each value is stored as a gson JSON string under its key and decoded again in onCreate.
         */
        fun newInstance(
            orderEntity: OrderEntity,
            selectedPaymentMethod: PaymentMethodType,
            adyenConfig: AdyenConfig
        ): AdyenRedirectFragment {
            return AdyenRedirectFragment().apply {
                arguments = bundleOf(
                    keyOrder to gsonInstance.toJson(orderEntity),
                    keySelectedPaymentMethod to gsonInstance.toJson(selectedPaymentMethod),
                    keyAdyenConfig to gsonInstance.toJson(adyenConfig)
                )
            }
        }
    }

    private fun startRedirect(actionObject: String) {
        // Without a decoded config no component is created and the action is ignored.
        val adyenConfig = viewModel.adyenConfig ?: return
        val environment = adyenConfig.toEnvironment()
        val clientKey = adyenConfig.clientId

        val configuration = RedirectConfiguration.Builder(
            environment, clientKey
        ).build()

        val provider: ActionComponentProvider<RedirectComponent, RedirectConfiguration, RedirectDelegate>
        = RedirectComponent.PROVIDER

        // The component is kept on the view model. Additional details go to
        // submitAdditionalDetails, and every component error is reported the same way, as an
        // unknown error.
        viewModel.redirectComponent = provider.get(requireActivity(), configuration,
        object : ActionComponentCallback {
            override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
                viewModel.submitAdditionalDetails(actionComponentData)
            }

            override fun onError(componentError: ComponentError) {
                viewModel.postUnknownError()
            }
        })

        RedirectComponent.getReturnUrl(requireActivity())

        val serializer = RedirectAction.SERIALIZER
        // JSONObject throws if the emitted string is not valid JSON.
        val action = serializer.deserialize(JSONObject(actionObject))
        action.paymentData = ""

        viewModel.redirectComponent?.handleAction(action, requireActivity())
    }

    /**
     * Any non-null resource that arrives here is handed on as an order failure.
     */
    private fun handleResource(resource: DataResource<*>?) {
        resource ?: return
        getPaymentActivity()?.handleOrderFailure(resource)
    }

    private fun handleOrder(entity: OrderEntity?) {
        entity ?: return
        getPaymentActivity()?.handleOrderSuccess(entity)
    }

    /**
     * A null action string emitted on actionUrl is ignored instead of starting a redirect.
     */
    private fun handleActionObject(actionObject: String?) {
        if (actionObject == null) return
        startRedirect(actionObject)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument leaves the matching field null.
        viewModel.order = arguments?.getString(keyOrder)?.let { entity ->
            gsonInstance.safeFromJson(entity, OrderEntity::class.java)
        }

        viewModel.paymentMethod = arguments?.getString(keySelectedPaymentMethod)?.let { paymentMethod ->
            gsonInstance.safeFromJson(paymentMethod, PaymentMethodType::class.java)
        }

        viewModel.adyenConfig = arguments?.getString(keyAdyenConfig)?.let { adyenConfig ->
            gsonInstance.safeFromJson(adyenConfig, AdyenConfig::class.java)
        }

        // Must stay after the three assignments above, so the view model sees the decoded values.
        viewModel.startRedirect()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<RootLayoutBinding>(
            inflater, R.layout.fragment_adyen_redirect_checkout, container, false
        )

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-added when it is recreated.
        viewModel.resourceData.distinct().observe(viewLifecycleOwner) { data ->
            handleResource(resource = data)
        }

        viewModel.orderData.distinct().observe(viewLifecycleOwner) { entity ->
            handleOrder(entity = entity)
        }

        viewModel.actionUrl.distinct().observe(viewLifecycleOwner) { actionUrl ->
            handleActionObject(actionUrl)
        }

        return binding?.root
    }

    override fun getScreenModel(): PageType {
        return PageType.CHECKOUT
    }

    override fun getScreenId(): String {
        return "AdyenRedirectCheckout"
    }

    override fun getScreenName(): String {
        // The mandator's country code forms the path, e.g. "DE" gives "/de/AdyenRedirectCheckout".
        val sysCode: String =
            RepositoryLocator.getSettingsRepository().getMandator().country
        val currentPageName = "/%s/AdyenRedirectCheckout"
            .format(sysCode.lowercase(Locale.ROOT))
        return currentPageName
    }
}
