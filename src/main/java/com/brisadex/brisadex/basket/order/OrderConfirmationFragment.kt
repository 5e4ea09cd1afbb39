/*
 * Shows the order-confirmation screen at the end of checkout, filling its title and subtitle from
 * the order number and customer name in the arguments, and switching the header to an
 * account-registration offer for guest customers. The up, back and action-button exits all make
 * the same decision. If the user is not logged in and has not skipped recently, an app-rating
 * dialog is shown; otherwise the activity is finished and the basket is refreshed. Closing the
 * dialog stores a skip record, which later rating checks read back. The refreshed basket is then
 * reported to cart tracking.
 */
package com.brisadex.brisadex.basket.order

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics4.PageType
import app.ui.binding.OverlayBaseBinding
import app.cart.adapter.BaseCartFragment
import checkout4.checkoutViewModel
import com.brisadex.brisadex.CustomerViewModel
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.SettingsRepository
import androidx.core.content.ContextCompat
import de.renrifen.mad.core.extensions.diff
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.isLoading
import de.renrifen.mad.core.resources.livedata.loadInBackground
import deeplink.DeepLink
import util.observeWithCancel
import app.locator2.RepositoryLocator
import app.parcel.CheckoutStep
import analytics2.Analytics.CartTracking
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class OrderConfirmationFragment : BaseCartFragment() {

    companion object {
        /**
         * The customer name key is only written when a name is given.
         */
        fun newInstance(orderNumber: String, customerName: String?): OrderConfirmationFragment {
            val args = Bundle()
            args.putString("orderNumberKey", orderNumber)
            if (customerName != null) {
                args.putString("orderCustomerNameKey", customerName)
            }
            val fragment = OrderConfirmationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenId() = "orderconfirmation"
    override val screenStep = CheckoutStep.CONFIRMATION
    override fun getScreenModel() = PageType.ORDER_CONFIRMATION

    override fun getScreenName(): String
        = "/" + RepositoryLocator.getSettingsRepository().getMandator().country.lowercase(Locale.ROOT) + "/orderconfirmation"

    private var binding: OverlayBaseBinding? = null

    private val viewModel: CustomerViewModel by viewModels { CustomerViewModel.Companion.ViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.cart_title_order_confirmation))
    }

    /**
     * On enter, the confirmation animation is wrapped in an AnimationSet, and the screen's step is
     * posted to the checkout view model only when it ends, so the step indicator changes after the
     * animation. Exits use the base animation with enter passed as false.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (enter) {
            val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.confirmation_animation)

            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    checkoutViewModel?.selectedStep?.postValue(screenStep)
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })

            return AnimationSet(true).apply {
                addAnimation(animation)
            }
        }
        return super.onCreateAnimation(transit, false, nextAnim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding lives from here until onDestroyView, where it is nulled so the destroyed
        // view is not kept; this is why every later access uses safe calls.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_confirmation, container, false)
        binding?.supportView?.setContentHidden(true)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setNavigationIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close))
        setSubtitle(getString(R.string.cart_subtitle_order_confirmation))
        // Checkout navigation is disabled again on every resume while this screen shows.
        checkoutViewModel?.navigationEnabled?.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString with a default returns "" when the key is absent, so let always runs.
        arguments?.getString("orderNumberKey", "")?.let {
            binding?.subtitleView?.text = it
        }

        // With no name argument the default "" is used, so the personalised title is still set,
        // with an empty name.
        arguments?.getString("orderCustomerNameKey", "")?.let {
            binding?.titleView?.text = getString(R.string.cart_title_order_confirmation_personalized, it)
        }

        // Only guest customers change the header; see showGuestActions.
        observe(viewModel.customer) { customer -> showGuestActions(customer) }

        binding?.animationView?.playAnimation()

        binding?.actionButton?.setOnClickListener { onContinueClicked(it) }
    }

    /**
     * Returning true consumes the event whichever branch runs, so the host does no default up
     * handling.
     */
    override fun onUpPressed(): Boolean {
        if (shouldShowRatingPrompt()) {
            showRatingDialog()
        } else {
            finishAndLoadBasket()
        }
        return true
    }

    override fun onBackPressed(): Boolean {
        if (shouldShowRatingPrompt()) {
            showRatingDialog()
        } else {
            finishAndLoadBasket()
        }
        return true
    }

    private fun showGuestActions(customer: Customer?) {
        // Any other auth type, or a null customer, leaves the layout's default header and
        // container visibility untouched.
        if (customer?.authType == AuthType.GUEST) {
            binding?.header?.apply {
                actionButton.setText(getString(R.string.details_button_create_account))
                actionButton.setOnClickListener(::openRegistration)
                titleView.setText(getString(R.string.cart_content_guest_registration_title))
                subtitleView.setText(getString(R.string.cart_subtitle_order_confirmation_register))
                binding?.container?.visibility = View.VISIBLE
            }
        }
    }

    private fun openRegistration(view: View) {
        DeepLink(DeepLink.Host.REGISTRATION)
            .addQueryParameter("regSourceId", "APP2002")
            .open(requireContext())
    }

    private fun onContinueClicked(view: View) {
        if (shouldShowRatingPrompt()) {
            showRatingDialog()
        } else {
            finishAndLoadBasket()
        }
    }

    /**
     * Logged-in users never get the prompt. A missing skip record always yields true. A different
     * major part yields true. Otherwise the result is true only after more than 121 whole days.
     * Example: stored "4.12.3" against "4.40.0" gives "4" and "4", so the date decides, and a skip
     * 100 days ago returns false. Any exception while reading the record returns true.
     */
    private fun shouldShowRatingPrompt(): Boolean {
        val settingsRepository = RepositoryLocator.getSettingsRepository()
        if (settingsRepository.isLoggedIn()) {
            return false
        }

        val lastSkip = settingsRepository.getAppRatingLastSkip()
        if (lastSkip == null) {
            return true
        } else {
            val appVersion = lastSkip.version
            val skipDate = lastSkip.skipDate

            try {
                // Only the major version part is compared
                val subVersion = "4.40.0"
                val dotIndex = subVersion.indexOf('.')
                // An index of -1 (no dot) or 0 (leading dot) keeps the whole string as the
                // compared part.
                val appRawVersion = if (dotIndex <= 0) subVersion else subVersion.substring(0, dotIndex)

                val lastSkipDotIndex = appVersion.indexOf('.')
                val skipRawVersion = if (lastSkipDotIndex <= 0) appVersion else appVersion.substring(0, lastSkipDotIndex)

                if (appRawVersion != skipRawVersion) {
                    return true
                }

                // toDays truncates the millisecond difference from diff to whole days, so 121 days
                // and some hours still counts as 121.
                val diffInDays = TimeUnit.MILLISECONDS.toDays(Date().diff(skipDate))
                return diffInDays > 121L

            } catch (e: Exception) {
                return true
            }
        }
    }

    /**
     * The negative button has no listener of its own. Any way of closing the dialog, including
     * after the positive button, triggers the dismiss listener, so the skip is recorded and the
     * activity finishes in every case.
     */
    private fun showRatingDialog() {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.cart_confirmation_mobile_rating_title)
                .setMessage(R.string.cart_confirmation_mobile_rating_message)
                .setPositiveButton(R.string.cart_confirmation_mobile_rating_go, ::onRatingConfirmed)
                .setNegativeButton(R.string.cart_confirmation_mobile_rating_reject, null)
                .setOnDismissListener(::onRatingDismissed)
                .show()
    }

    /**
     * Marks rating as completed before opening the store; the dismiss listener still runs
     * afterwards and also stores a skip record.
     */
    private fun onRatingConfirmed(dialog: DialogInterface, id: Int) {
        RepositoryLocator.getSettingsRepository().setAppRatingCompleted(true)
        openAppStore()
    }

    private fun onRatingDismissed(dialog: DialogInterface) {
        // The stored version is this fixed string, the same one shouldShowRatingPrompt compares
        // against.
        RepositoryLocator.getSettingsRepository().setAppRatingLastSkip(SettingsRepository.AppRatingLastSkip("4.40.0", Date()))
        finishAndLoadBasket()
    }

    private fun openAppStore() {
        // The market scheme is opened with this app's package name; if no activity handles it, the
        // exception is swallowed and nothing is shown.
        val uri = Uri.parse("market://details?id=" + requireContext().packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // no store installed
        }
    }

    private fun finishAndLoadBasket() {
        // The activity is finished before the basket reload is observed, so the reload is observed
        // without a lifecycle until it leaves LOADING.
        activity?.finish()

        // The cancel call stops observation at the first non-loading resource.
        // publishBasketSummary still runs for every emission, including loading ones, so tracking
        // can be sent more than once.
        observeWithCancel(RepositoryLocator.getBasketService().refreshBasket().loadInBackground()) { resource, cancel ->
            if (!resource.isLoading) cancel()
            publishBasketSummary(resource)
        }
    }

    private fun publishBasketSummary(resource: DataResource<Basket>?) {
        val basket = resource?.data
        // Items without a price are skipped; a missing basket or item list gives 0.0.
        val price = basket?.productItems?.mapNotNull { it.price }?.sum() ?: 0.0

        // A shipment without a method contributes "". No shipments or no basket yields listOf(""),
        // so this list is never empty.
        val shippingIds = basket?.shipments
            ?.map { it.shippingMethod?.id ?: "" }
            ?.takeIf { it.isNotEmpty() }
            ?: listOf("")

        // A null coupon list becomes listOf(""), but an empty coupon list stays empty, unlike the
        // shipping ids.
        val couponCodes = basket?.coupons?.map { it.code } ?: listOf("")

        CartTracking.sendBasketAttribution(
            value = price,
            shippingMethodIds = shippingIds,
            couponCodes = couponCodes,
            customParams = null
        )
    }
}
